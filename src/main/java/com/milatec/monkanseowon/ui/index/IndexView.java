package com.milatec.monkanseowon.ui.index;

import android.app.Activity;
import android.os.Bundle;

import com.milatec.frame.ui.BaseView;
import com.milatec.monkanseowon.bean.index.GetIndexDataBean;

import java.util.List;

/**
 * Describes the operations the presenter may call on the home screen: the four show methods fill
 * the page's parts, while startAty, skipFgt and stopRefresh handle navigation and the end of a
 * refresh.
 */
public interface IndexView extends BaseView {
    void showBanner(List<GetIndexDataBean.BannerBean> bannerBeans);

    void showBlock(List<GetIndexDataBean.BlockBean> blockBeans);

    void showVideo(List<GetIndexDataBean.VideoBean> videoBeans);

    void showArticle(List<GetIndexDataBean.ArticleBean> articleBeans);

    void startAty(Class<? extends Activity> clazz, Bundle bundle);

    /**
     * The position is a MainAty tab constant, as used by IndexPresenterImpl.
     */
    void skipFgt(int position);

    /**
     * Called once per request, after either success or error.
     */
    void stopRefresh();
}
