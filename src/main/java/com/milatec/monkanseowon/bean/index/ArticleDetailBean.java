/*
 * Holds the data of an Index/articleDetail reply, filled by JSON key name; every value, the read
 * count included, stays a string.
 */
package com.milatec.monkanseowon.bean.index;

/**
 * One article (Index/articleDetail).
 */
public class ArticleDetailBean {
    private String title;
    private String view; // read count
    private String content; // HTML
    private String is_collect; // "1" collected by the member, "0" not

    public String getTitle() {
        return title;
    }

    public String getView() {
        return view;
    }

    public String getContent() {
        return content;
    }

    public String getIs_collect() {
        return is_collect;
    }

    /**
     * This is the only setter, so the collect mark can change in place while the other fields stay
     * as parsed.
     */
    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }
}
