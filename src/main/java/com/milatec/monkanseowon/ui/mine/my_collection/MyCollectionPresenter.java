/*
 * Abstract presenter declaring the collection screen's actions (first load, refresh, load-more,
 * item tap and category change) for a view type T.
 */
package com.milatec.monkanseowon.ui.mine.my_collection;

import com.milatec.frame.ui.BasePresenter;

public abstract class MyCollectionPresenter<T> extends BasePresenter<T> {
    public MyCollectionPresenter() {
    }

    public abstract void initMyCollection();

    public abstract void refreshMyCollection();

    public abstract void loadMyCollection();

    public abstract void clickItem(int position);

    public abstract void changeCollectType(String cate);
}
