/*
 * Declares the four video requests the presenter can make and the listener through which their
 * results come back.
 */
package com.milatec.monkanseowon.ui.unicast.video_details;

import com.milatec.monkanseowon.bean.pay.PayBean;
import com.milatec.monkanseowon.bean.video.VideoDetailBean;
import com.milatec.monkanseowon.bean.video.VideoPlayBean;

public interface VideoDetailsInteractor {


    /**
     * Unlike the other three, this takes videoId before mId, so arguments must be passed in that
     * order.
     */
    void videoDetail(String videoId, String mId, OnRequestFinishedListener listener);

    void videoPlay(String mId, String videoId, OnRequestFinishedListener listener);

    void beforePay(String mId, String videoId, OnRequestFinishedListener listener);

    void videoCollect(String mId, String videoId, OnRequestFinishedListener listener);

    interface OnRequestFinishedListener {
        void onGainDetailsSucceed(VideoDetailBean detailBean);

        /**
         * Only the details request has its own failure callback; play, pay and collect failures
         * all share onOperateError.
         */
        void onGainDetailsError(String msg);

        void onPlaySucceed(VideoPlayBean playBean);

        void onPaySucceed(PayBean payBean);

        void onCollectSucceed(String msg);

        void onOperateError(String msg);

    }

}
