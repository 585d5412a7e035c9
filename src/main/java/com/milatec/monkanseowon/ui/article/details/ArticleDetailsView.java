package com.milatec.monkanseowon.ui.article.details;

import android.app.Activity;
import android.os.Bundle;

import com.milatec.frame.ui.BaseView;
import com.milatec.monkanseowon.bean.index.ArticleDetailBean;

/**
 * Screen callbacks used by the presenter. collectSucceed receives the collected state after the
 * toggle.
 */
public interface ArticleDetailsView extends BaseView {

    /**
     * show complete detail
     * @param detailBean
     */
    void showDetails(ArticleDetailBean detailBean);

    /**
     * collect article success
     * @param isCollected
     */
    void collectSucceed(boolean isCollected);

    /**
     * Finish current activity
     */
    void finishAty();

    /***
     * Start new activity
     *
     * @param cls
     * @param bundle
     */
    void startAty(Class<? extends Activity> cls, Bundle bundle);

}
