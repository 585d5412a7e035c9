/*
 * Lists the actions the home screen asks of its presenter: an initial load, a reload, and one
 * handler for each kind of tap. The tap handlers receive only a position in the matching list.
 */
package com.milatec.monkanseowon.ui.index;

import com.milatec.frame.ui.BaseActivity;
import com.milatec.frame.ui.BasePresenter;

public abstract class IndexPresenter<T> extends BasePresenter<T> {

    public abstract void initData();

    public abstract void refreshData();

    public abstract void clickVideo(int position);

    public abstract void clickArticle(int position);


    public abstract void clickBlock(int position);

    public abstract void clickArticleMore();

    public abstract void clickVideoMore();

    public abstract void clickBanner(BaseActivity activity, int position);
}
