/*
 * Holds the data of a Video/videoDetail reply, with each field filled from the JSON key of the
 * same name; prices and flags stay strings.
 */
package com.milatec.monkanseowon.bean.video;

/**
 * One video (Video/videoDetail).
 */
public class VideoDetailBean {
    private String poster; // image URL
    private String title;
    private String price;
    private String orig; // original price
    private String is_collect; // "1" collected by the member, "0" not
    private String content;
    /**
     * Kept as a string like is_collect, so the bought check compares text.
     */
    private String is_mine; // "0" not bought

    public String getPoster() {
        return poster;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOrig() {
        return orig;
    }

    public String getIs_collect() {
        return is_collect;
    }

    /**
     * This is the only setter, letting the collect mark change in place after the bean is parsed.
     */
    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getContent() {
        return content;
    }

    public String getIs_mine() {
        return is_mine;
    }
}
