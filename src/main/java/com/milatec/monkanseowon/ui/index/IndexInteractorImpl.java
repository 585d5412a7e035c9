/*
 * Loads the home screen data with a single POST to "Index/getIndexData" with no parameters. The
 * response's data object goes to onSucceed and an error message goes to onError.
 */
package com.milatec.monkanseowon.ui.index;

import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.bean.index.GetIndexDataBean;

import okhttp3.Call;
import okhttp3.Response;

public class IndexInteractorImpl implements IndexInteractor{

    @Override
    public void getIndexData(OnRequestFinishedListener listener) {
        new ApiTool<MilaTecResponse<GetIndexDataBean>>()
                .postApi("Index/getIndexData",
                null,
                new ApiListener<MilaTecResponse<GetIndexDataBean>>() {
                    @Override
                    public void onComplete(MilaTecResponse<GetIndexDataBean> response, Call call, Response rawResponse) {
                        // Only the data part of the wrapped response is passed on; the presenter
                        // then reads banner, block, video and article lists from it.
                        listener.onSucceed(response.getData());
                    }

                    @Override
                    public void onError(String message, Call call, Response rawResponse) {
                        listener.onError(message);
                    }
                });
    }
}
