/*
 * Sends article creation and edits as POST requests and reports the outcome to the
 * OnRequestFinishedListener it is given. classicAdd posts m_id and content to Member/classicAdd,
 * and classicUpdate also posts classic_id to Member/classicUpdate. Each reports the server's
 * message on success or the error message on failure.
 */
package com.milatec.monkanseowon.ui.beauty_appreciate.upload_beauty;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

public class UploadBeautyInteractorImpl implements UploadBeautyInteractor {

    @Override
    public void classicAdd(String mId, String content, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("content", content);
        // The response carries no data, so only its message is passed on: to onUploadSucceed here
        // and to onChangeSucceed for edits.
        new ApiTool<>().postApi("Member/classicAdd", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                listener.onUploadSucceed(response.getMessage());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onError(message);
            }
        });
    }

    @Override
    public void classicUpdate(String mId, String classicId, String content, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        // classic_id selects the article to change; apart from it, the request has the same fields
        // as classicAdd.
        params.put("classic_id", classicId);
        params.put("content", content);
        new ApiTool<>().postApi("Member/classicUpdate", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                listener.onChangeSucceed(response.getMessage());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onError(message);
            }
        });
    }
}
