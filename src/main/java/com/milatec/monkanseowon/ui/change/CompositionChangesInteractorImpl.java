/*
 * Posts form parameters to server endpoints through ApiTool and turns each reply into one call on
 * the OnRequestFinishedListener. Each method builds a fresh HttpParams with the member id m_id,
 * plus com_id, page or type where the endpoint needs them, and creates a new ApiTool and anonymous
 * ApiListener, so nothing is kept between calls. The list reply is routed by its page text to the
 * refresh or load handler. Failures reach onError, onElseError or onReceiveError depending on the
 * request, so the presenter can handle list failures, other failures and sign failures
 * differently.
 */
package com.milatec.monkanseowon.ui.change;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.bean.composition.CompositionListBean;
import com.milatec.monkanseowon.bean.composition.TotalCostBean;
import com.milatec.monkanseowon.bean.member.CompositionBean;
import com.milatec.monkanseowon.bean.pay.PayBean;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CompositionChangesInteractorImpl implements CompositionChangesInteractor {

    @Override
    public void compositionList(String mId, final String page, String type, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("page", page);
        params.put("type", type);
        new ApiTool<MilaTecResponse<CompositionListBean>>().postApi("Composition/compositionList", params, new ApiListener<MilaTecResponse<CompositionListBean>>() {

            @Override
            public void onComplete(MilaTecResponse<CompositionListBean> response, Call call, Response rawResponse) {
                // The rows go to the listener unchecked; both presenter handlers pass them through
                // ListUtils.isEmpty before adding any.
                List<CompositionListBean.ListBean> listBean = response.getData().getList();
                // Compared as text, so only exactly "1" counts as a refresh; the presenter sends
                // page + "", which makes page 1 this case and every higher page a load-more.
                if ("1".equals(page)) {
                    listener.onRefreshSucceed(listBean);
                } else {
                    listener.onLoadSucceed(listBean);
                }
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onError(message);
            }
        });
    }

    @Override
    public void totalCost(String mId, String comId, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("com_id", comId);
        new ApiTool<MilaTecResponse<TotalCostBean>>().postApi("Composition/totalCost", params, new ApiListener<MilaTecResponse<TotalCostBean>>() {

            @Override
            public void onComplete(MilaTecResponse<TotalCostBean> response, Call call, Response rawResponse) {
                listener.onTotalCostSucceed(response.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                // true makes the presenter show the message as a toast; costBean stays null after
                // a failed total, so payment does nothing until a later total succeeds.
                listener.onElseError(true, message);
            }
        });
    }

    @Override
    public void beforePay(String mId, String comId, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("com_id", comId);
        new ApiTool<MilaTecResponse<PayBean>>().postApi("Composition/beforePay", params, new ApiListener<MilaTecResponse<PayBean>>() {

            @Override
            public void onComplete(MilaTecResponse<PayBean> response, Call call, Response rawResponse) {
                listener.onBeforePaySucceed(response.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                // Also shown as a toast, and nothing else changes, so payment can simply be tried
                // again.
                listener.onElseError(true, message);
            }
        });
    }

    @Override
    public void composition(String mId, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        // Unlike the other calls this one posts under Member/ and sends only m_id; its data only
        // feeds the red dot.
        new ApiTool<MilaTecResponse<CompositionBean>>().postApi("Member/composition", params, new ApiListener<MilaTecResponse<CompositionBean>>() {

            @Override
            public void onComplete(MilaTecResponse<CompositionBean> response, Call call, Response rawResponse) {
                listener.onCompositionSucceed(response.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                // false keeps this failure silent because the reply only feeds the red dot.
                listener.onElseError(false, message);
            }
        });
    }

    @Override
    public void receive(String mId, String comId, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("com_id", comId);
        // Void because only the reply's message is read.
        new ApiTool<MilaTecResponse<Void>>().postApi("Composition/receive", params, new ApiListener<MilaTecResponse<Void>>() {

            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                listener.onReceiveSucceed(response.getMessage());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                // A separate callback lets the presenter clear the pending sign position and the
                // progress before it shows the message.
                listener.onReceiveError(message);
            }
        });
    }

}
