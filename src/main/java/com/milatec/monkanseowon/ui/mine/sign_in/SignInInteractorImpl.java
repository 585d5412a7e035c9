/*
 * Posts to Index/signList and Index/sign with the member id, plus the page for the list, and turns
 * each ApiTool result into one listener call. A page "1" result goes to onRefreshSucceed and any
 * other page to onLoadSucceed, so the presenter can replace or append. List failures go to onError
 * and check-in failures to onSignInError, which keeps their handling apart.
 */
package com.milatec.monkanseowon.ui.mine.sign_in;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.bean.index.SignListBean;

import okhttp3.Call;
import okhttp3.Response;

public class SignInInteractorImpl implements SignInInteractor {
    @Override
    public void signList(String mId, final String page, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("page", page);
        new ApiTool<>().postApi("Index/signList", params, new ApiListener<MilaTecResponse<SignListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<SignListBean> response, Call call, Response rawResponse) {
                SignListBean signListBean = response.getData();
                // A string comparison: page "1" counts as a refresh, while "2" or higher counts as
                // a load more.
                if ("1".equals(page)){
                    listener.onRefreshSucceed(signListBean);
                } else {
                    listener.onLoadSucceed(signListBean);
                }
            }

            @Override
            public void onError(String message, Call call, Response rawResponse) {
                listener.onError(message);
            }
        });
    }

    @Override
    public void sign(String mId, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        // The response carries no data type; only its message is used.
        new ApiTool<>().postApi("Index/sign", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                // The server's message is passed on for the presenter to show as a toast.
                listener.onSignInSucceed(response.getMessage());
            }
            
            @Override
            public void onError(String message, Call call, Response rawResponse) {
                listener.onSignInError(message);
            }
        });
    }
}
