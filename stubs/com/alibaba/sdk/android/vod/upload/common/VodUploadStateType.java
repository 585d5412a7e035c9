// Stand-in for the Aliyun VOD upload SDK's VodUploadStateType: the upload client's state.
package com.alibaba.sdk.android.vod.upload.common;

public enum VodUploadStateType {
    /** Nothing started yet. */
    INIT,
    /** Uploading the queue. */
    STARTED,
    /** Stopped by stop(). */
    STOPED,
    /** Every queued file has been sent. */
    FINISHED
}
