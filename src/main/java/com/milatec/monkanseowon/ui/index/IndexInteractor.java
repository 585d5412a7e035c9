/*
 * Declares the one data request for the home screen, whose outcome is reported through a listener
 * with either the parsed page data or an error message.
 */
package com.milatec.monkanseowon.ui.index;

import com.milatec.monkanseowon.bean.index.GetIndexDataBean;

public interface IndexInteractor {

    void getIndexData(OnRequestFinishedListener listener);

    interface OnRequestFinishedListener {
        void onSucceed(GetIndexDataBean indexDataBean);

        void onError(String msg);
    }
}
