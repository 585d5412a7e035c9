/*
 * Sends the two article requests as POSTs through ApiTool and turns each outcome into exactly one
 * listener call. Detail failures and collect failures go to separate callbacks, so the presenter
 * can react to each differently.
 */
package com.milatec.monkanseowon.ui.article.details;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.bean.index.ArticleDetailBean;

import okhttp3.Call;
import okhttp3.Response;

public class ArticleDetailsInteractorImpl implements ArticleDetailsInteractor {
    @Override
    public void articleDetail(String art_id, String m_id, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("art_id", art_id);
        // m_id is sent only when non-empty, so the empty id a logged-out caller passes yields a
        // request carrying art_id alone.
        if (!TextUtils.isEmpty(m_id)) {
            params.put("m_id", m_id);
        }

        new ApiTool<MilaTecResponse<ArticleDetailBean>>().postApi("Index/articleDetail", params, new ApiListener<MilaTecResponse<ArticleDetailBean>>() {

            @Override
            public void onComplete(MilaTecResponse<ArticleDetailBean> response, Call call, Response rawResponse) {
                listener.onArticleDetailSucceed(response.getData());
            }

            @Override
            public void onError(String error_msg, Call call, Response response) {
                listener.onError(error_msg);
            }

        });
    }

    @Override
    public void articleCollect(String m_id, String art_id, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("art_id", art_id);

        new ApiTool<MilaTecResponse<Void>>().postApi("Index/articleCollect", params, new ApiListener<MilaTecResponse<Void>>() {

            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                // Success forwards only the server's message text, since a MilaTecResponse of Void
                // carries no data for this call.
                listener.onArticleCollectSucceed(response.getMessage());
            }

            @Override
            public void onError(String error_msg, Call call, Response response) {
                listener.onCollectError(error_msg);
            }

        });
    }
}
