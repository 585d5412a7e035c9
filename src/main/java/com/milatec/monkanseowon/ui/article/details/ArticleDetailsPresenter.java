/*
 * Abstract presenter naming the two actions the detail screen triggers: loading the article and
 * collecting it.
 */
package com.milatec.monkanseowon.ui.article.details;

import com.milatec.frame.ui.BasePresenter;

public abstract class ArticleDetailsPresenter<T> extends BasePresenter<T> {

    /**
     * request detail data
     */
    public abstract void requestData();

    /**
     * collect article
     */
    public abstract void collect();

}
