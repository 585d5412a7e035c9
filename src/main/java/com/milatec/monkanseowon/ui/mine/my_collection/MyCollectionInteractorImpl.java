/*
 * Posts the member id, page and category to the Member/myCollect endpoint through ApiTool and
 * routes the reply: page "1" goes to onRefreshSucceed, any other page to onLoadSucceed, and
 * failures go to onError with the message. Each call builds its own params and ApiTool, so calls
 * share no state.
 */
package com.milatec.monkanseowon.ui.mine.my_collection;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.bean.member.MyCollectBean;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCollectionInteractorImpl implements MyCollectionInteractor {
    public MyCollectionInteractorImpl() {
    }

    @Override
    public void myCollect(String mId, String page, String cate, OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("page", page);
        params.put("cate", cate);
        new ApiTool<>().postApi("Member/myCollect", params, new ApiListener<MilaTecResponse< MyCollectBean>>() {
            @Override
            public void onComplete(MilaTecResponse< MyCollectBean> response, Call call, Response rawResponse) {
                List<MyCollectBean.ListBean> listBeans = response.getData().getList();
                // The page is compared as text, so only the exact string "1" counts as a refresh;
                // "01" would go to onLoadSucceed and be appended.
                if ("1".equals(page)) {
                    listener.onRefreshSucceed(listBeans);
                } else {
                    listener.onLoadSucceed(listBeans);
                }
            }

            @Override
            public void onError(String msg, Call call, Response response) {
                listener.onError(msg);
            }
        });
    }
}
