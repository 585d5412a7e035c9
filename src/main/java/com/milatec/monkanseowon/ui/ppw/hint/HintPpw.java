/*
 * A confirm/cancel hint popup built on BasePpw. The BasePpw constructor inflates the hint layout,
 * reads isChangeAlpha and then calls initView, which wires both buttons to this class. setData
 * fills in the message text, and show centres the popup over a view and dims the window to half
 * alpha. Any click reports to the optional listener and then closes the popup, and its dismissal
 * restores full alpha.
 */
package com.milatec.monkanseowon.ui.ppw.hint;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.ui.ppw.BasePpw;

/**
 * <pre>
 *     desc   : 提示信息PPW
 * </pre>
 */
public class HintPpw extends BasePpw<String> implements View.OnClickListener {
    private OnHintListener listener;
    /**
     * 构造方法
     *
     * @param context  上下文
     */
    public HintPpw(Context context) throws Resources.NotFoundException {
        super(context, R.layout.ppw_hint);
    }

    @Override
    protected void changePpwConfig(PopupWindow basePpw) {

    }

    @Override
    public boolean isChangeAlpha() {
        // This is read once in the BasePpw constructor, before this class's fields are set, so it
        // must not depend on instance state; true makes showing dim the window and dismissing
        // undim it.
        return true;
    }

    @Override
    protected void initView(ViewHolder holder) {
        holder.getView(R.id.hint_tv_cancel).setOnClickListener(this);
        holder.getView(R.id.hint_tv_confirm).setOnClickListener(this);
    }

    @Override
    protected void bindData(ViewHolder holder, String hint) {
        holder.setText(R.id.hint_tv_hint,hint);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hint_tv_cancel:
                // The listener receives the whole inflated layout, not the clicked button.
                if (listener != null) listener.onHintCancel(contentLayout);
                break;
            case R.id.hint_tv_confirm:
                if (listener != null) listener.onHintConfirm(contentLayout);
                break;
            default:
                break;
        }
        // This runs for every click, so a press on either button closes the popup even when no
        // listener is set.
        close();
    }

    public void show(View v) {
        super.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * 设置提示信息监听
     *
     * @param listener 重写后调用回调方法
     */
    public void setOnHintListener(OnHintListener listener) {
        this.listener = listener;
    }

    public interface OnHintListener {
        /**
         * 取消
         *
         * @param v 点击的view参数
         */
        void onHintCancel(View v);

        /**
         * 确定
         *
         * @param v 点击的view参数
         */
        void onHintConfirm(View v);
    }
}
