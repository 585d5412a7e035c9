/*
 * Contract for one collection-list request by member id, page and category, which reports the
 * first page, later pages or an error message through a listener.
 */
package com.milatec.monkanseowon.ui.mine.my_collection;

import com.milatec.monkanseowon.bean.member.MyCollectBean;

import java.util.List;

public interface MyCollectionInteractor {

    void myCollect(String mId, String page, String cate, OnRequestFinishedListener listener);

    interface OnRequestFinishedListener {
        void onRefreshSucceed(List<MyCollectBean.ListBean> listBeans);

        void onLoadSucceed(List<MyCollectBean.ListBean> listBeans);

        void onError(String error);
    }
}
