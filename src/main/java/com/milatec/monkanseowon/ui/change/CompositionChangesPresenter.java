package com.milatec.monkanseowon.ui.change;

import com.milatec.frame.ui.BasePresenter;

/**
 * 计件、提成-变更情况
 */
public abstract class CompositionChangesPresenter<T> extends BasePresenter<T> {

    /**
     * 请求计件、提成-变更情况
     * @param isProgress 是否显示过度动画
     */
    public abstract void initCompositionChanges(boolean isProgress);

    /**
     * 刷新计件、提成-变更情况
     */
    public abstract void refreshCompositionChanges();

    /**
     * 加载计件、提成-变更情况
     */
    public abstract void loadCompositionChanges();

    /**
     * 点击item进入变更详情
     */
    public abstract void clickCompositionChanges(int position);

    /**
     * 点击选择
     */
    public abstract void clickChecked(int position);

    /**
     * 点击全选
     */
    public abstract void clickAllChecked(boolean isChecked);

    /**
     * 点击签收
     */
    public abstract void sign(int position);

    /**
     * 确认签收
     */
    public abstract void confirmSign();

    /**
     * 点击去支付
     */
    public abstract void payment();

    /**
     * 根据传进来的type切换数据
     */
    public abstract void changeType(String type);

    /**
     * 点击上传
     */
    public abstract void clickUpload();
}
