package com.milatec.monkanseowon.ui.article.details;

import com.milatec.monkanseowon.bean.index.ArticleDetailBean;

/**
 * Network calls for the detail screen. Detail and collect failures have separate callbacks so the
 * presenter can handle them differently.
 */
public interface ArticleDetailsInteractor {

    interface OnRequestFinishedListener {

        /**
         * obtain success
         *
         * @param detailBean
         */
        void onArticleDetailSucceed(ArticleDetailBean detailBean);

        /**
         * collect success
         *
         * @param message
         */
        void onArticleCollectSucceed(String message);

        /**
         * on obtain detail failure
         *
         * @param message
         */
        void onError(String message);

        /**
         * on collect failure
         *
         * @param message
         */
        void onCollectError(String message);

    }

    void articleDetail(String art_id, String m_id, OnRequestFinishedListener listener);

    /**
     * Argument order here is m_id then art_id, the reverse of articleDetail.
     */
    void articleCollect(String m_id, String art_id, OnRequestFinishedListener listener);

}
