/*
 * Lists what the presenter may ask the details screen to do: show details and collect state, open
 * or close screens, start playback from a URL, or prompt for purchase.
 */
package com.milatec.monkanseowon.ui.unicast.video_details;

import android.app.Activity;
import android.os.Bundle;

import com.milatec.frame.ui.BaseView;
import com.milatec.monkanseowon.bean.video.VideoDetailBean;

public interface VideoDetailsView extends BaseView {

    void showDetails(VideoDetailBean detailBean);

    void changeCollectStatusSucceed(boolean collected);

    void startAty(Class<? extends Activity> cls, Bundle bundle);

    void startAtyForReq(Class<? extends Activity> cls, Bundle bundle, int requestCode);

    void finishAty();

    void videoPlay(String url);

    void videoPlayNoPaymentHint();

}
