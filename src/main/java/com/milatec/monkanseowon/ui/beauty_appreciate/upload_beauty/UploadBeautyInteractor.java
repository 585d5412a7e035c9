package com.milatec.monkanseowon.ui.beauty_appreciate.upload_beauty;

/**
 * Network calls for adding and editing an article. Results come back through
 * OnRequestFinishedListener.
 */
public interface UploadBeautyInteractor {

    /**
     * 上传美文
     * @param mId 会员ID
     * @param content 美文内容
     * @param listener 请求数据监听
     */
    void classicAdd(String mId, String content, OnRequestFinishedListener listener);

    /**
     * 修改美文
     * @param mId 会员ID
     * @param classicId 美文ID
     * @param content 美文内容
     * @param listener 请求数据监听
     */
    void classicUpdate(String mId, String classicId, String content, OnRequestFinishedListener listener);

    /**
     * Success is reported separately for each operation, so the caller can tell an add from an
     * update.
     */
    interface OnRequestFinishedListener {

        void onUploadSucceed(String message);

        void onChangeSucceed(String message);

        void onError(String message);
    }
}
