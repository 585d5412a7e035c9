/*
 * Posts the member id and page to the credit endpoint and splits a successful reply into
 * callbacks. The total is always reported first. The record list then goes to the refresh callback
 * when the page string is "1", and to the load callback for any other page. Failures forward only
 * the message.
 */
package com.milatec.monkanseowon.ui.mine.my_integral;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.bean.member.MyCreditBean;

import okhttp3.Call;
import okhttp3.Response;

public class MyIntegralInteractorImpl implements MyIntegralInteractor {

    @Override
    public void requestMyCredit(String mId, final String page, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id",mId);
        params.put("page",page);
         // The page is sent as a string, which is why the page check below compares against "1"
         // rather than an int.
         new ApiTool<MilaTecResponse<MyCreditBean>>().postApi("Member/myCredit", params,
                new ApiListener<MilaTecResponse<MyCreditBean>>() {
                    @Override
                    public void onComplete(MilaTecResponse<MyCreditBean> myCreditBeanMilaTecResponse, Call call, Response response) {
                        MyCreditBean myCreditBean = myCreditBeanMilaTecResponse.getData();
                        // Reported on every page, so each load-more reply can also update the
                        // total.
                        listener.onGetTotalSucceed(myCreditBean.getTotal());
                        if ("1".equals(page)){
                            listener.onRefreshLogSucceed(myCreditBean.getLog());
                        }else {
                            listener.onLoadLogSucceed(myCreditBean.getLog());
                        }
                    }

                    @Override
                    public void onError(String message, Call call, Response response) {
                        listener.error(message);
                    }
                });
    }
}
