/*
 * Posts each request through ApiTool to a "Composition/" endpoint and forwards the outcome to the
 * listener. The detail and pre-pay calls hand over the response's data object, and the receive
 * call hands over the server message. Errors arrive as strings in each call's own error callback.
 */
package com.milatec.monkanseowon.ui.change.details;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.bean.composition.CompositionDetailBean;
import com.milatec.monkanseowon.bean.pay.PayBean;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description : 修改文稿详情的Interactor
 */
public class ChangeDetailsInteractorImpl implements ChangeDetailsInteractor {

    @Override
    public void compositionDetail(String mId, String comId, OnRequestFinishedListener listener) {
        // All three calls post m_id and com_id as form parameters.
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("com_id", comId);
        // The response is parsed as MilaTecResponse wrapping CompositionDetailBean, and only
        // getData reaches the presenter, which caches it.
        new ApiTool<MilaTecResponse<CompositionDetailBean>>().postApi("Composition/compositionDetail", params, new ApiListener<MilaTecResponse<CompositionDetailBean>>() {
            @Override
            public void onComplete(MilaTecResponse<CompositionDetailBean> response, Call call, Response rawResponse) {
                listener.onAcquireDetailsSucceed(response.getData());
            }

            @Override
            public void onError(String error, Call call, Response response) {
                listener.onAcquireDetailsError(error);
            }
        });
    }

    @Override
    public void beforePay(String mId, String compositionId, OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("com_id", compositionId);
        // The PayBean returned here supplies the sn that the presenter puts in the payment bundle.
        new ApiTool<MilaTecResponse<PayBean>>().postApi("Composition/beforePay", params, new ApiListener<MilaTecResponse<PayBean>>() {
            @Override
            public void onComplete(MilaTecResponse<PayBean> response, Call call, Response rawResponse) {
                listener.onBeforePaySucceed(response.getData());
            }

            @Override
            public void onError(String error, Call call, Response response) {
                listener.onBeforePayError(error);
            }
        });
    }

    @Override
    public void receive(String mId, String comId, OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("com_id", comId);
        // Typed with Void because only the response message is used on success.
        new ApiTool<MilaTecResponse<Void>>().postApi("Composition/receive", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                listener.onReceiveSucceed(response.getMessage());
            }

            @Override
            public void onError(String error, Call call, Response response) {
                listener.onReceiveError(error);
            }
        });
    }
}
