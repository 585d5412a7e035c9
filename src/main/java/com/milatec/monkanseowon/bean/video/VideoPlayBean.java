package com.milatec.monkanseowon.bean.video;

/**
 * Where a bought video plays from (Video/videoPlay).
 */
public class VideoPlayBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
