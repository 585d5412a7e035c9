/*
 * Turns each video operation into a POST through the app's ApiTool and reports the outcome to the
 * presenter's listener. Each method builds HttpParams with the video id and the member id, posts
 * to a fixed Video endpoint, and maps onComplete and onError to the listener callbacks for that
 * operation. No state is kept between calls.
 */
package com.milatec.monkanseowon.ui.unicast.video_details;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.bean.pay.PayBean;
import com.milatec.monkanseowon.bean.video.VideoDetailBean;
import com.milatec.monkanseowon.bean.video.VideoPlayBean;

import okhttp3.Call;
import okhttp3.Response;

public class VideoDetailsInteractorImpl implements VideoDetailsInteractor {

    @Override
    public void videoDetail(String videoId, String mId, OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("video_id", videoId);
        if (!TextUtils.isEmpty(mId)) {
            params.put("m_id", mId);
        }
        new ApiTool<MilaTecResponse<VideoDetailBean>>().postApi("Video/videoDetail", params, new ApiListener<MilaTecResponse<VideoDetailBean>>() {
            @Override
            public void onComplete(MilaTecResponse<VideoDetailBean> response, Call call, Response rawResponse) {
                // The unwrapped payload goes straight to the listener; a failure goes to
                // onGainDetailsError, which closes the screen in the presenter.
                listener.onGainDetailsSucceed(response.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onGainDetailsError(message);
            }
        });
    }

    @Override
    public void videoPlay(String mId, String videoId, OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("video_id", videoId);
        new ApiTool<MilaTecResponse<VideoPlayBean>>().postApi("Video/videoPlay", params, new ApiListener<MilaTecResponse<VideoPlayBean>>() {
            @Override
            public void onComplete(MilaTecResponse<VideoPlayBean> response, Call call, Response rawResponse) {
                listener.onPlaySucceed(response.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onOperateError(message);
            }
        });
    }

    @Override
    public void beforePay(String mId, String videoId, OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("video_id", videoId);
        new ApiTool<MilaTecResponse<PayBean>>().postApi("Video/beforePay", params, new ApiListener<MilaTecResponse<PayBean>>() {
            @Override
            public void onComplete(MilaTecResponse<PayBean> response, Call call, Response rawResponse) {
                listener.onPaySucceed(response.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onOperateError(message);
            }
        });
    }

    @Override
    public void videoCollect(String mId, String videoId, OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("video_id", videoId);
        // No payload is expected, so success forwards the server message, which the presenter
        // shows as a toast before toggling its collect flag.
        new ApiTool<MilaTecResponse<Void>>().postApi("Video/videoCollect", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                listener.onCollectSucceed(response.getMessage());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onOperateError(message);
            }
        });
    }
}
