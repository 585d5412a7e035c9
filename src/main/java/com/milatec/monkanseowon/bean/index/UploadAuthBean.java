/*
 * Holds five independent string fields, each read and written only through its own getter and
 * setter with no validation. All of them start out null.
 */
package com.milatec.monkanseowon.bean.index;

/**
 * 视频上传认证信息
 */

public class UploadAuthBean
{

    /**
     * Declared apart from the four fields below, but handled the same way.
     */
    private String userId;

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    /**
     * These four fields keep capitalised names, and their setter parameters use the same names.
     */
    private String RequestId;
    private String VideoId;
    private String UploadAddress;
    private String UploadAuth;


    public String getRequestId()
    {
        return RequestId;
    }

    public void setRequestId(String RequestId)
    {
        this.RequestId = RequestId;
    }

    public String getVideoId()
    {
        return VideoId;
    }

    public void setVideoId(String VideoId)
    {
        this.VideoId = VideoId;
    }

    public String getUploadAddress()
    {
        return UploadAddress;
    }

    public void setUploadAddress(String UploadAddress)
    {
        this.UploadAddress = UploadAddress;
    }

    public String getUploadAuth()
    {
        return UploadAuth;
    }

    /**
     * Stores the value exactly as given, and null is accepted.
     */
    public void setUploadAuth(String UploadAuth)
    {
        this.UploadAuth = UploadAuth;
    }
}
