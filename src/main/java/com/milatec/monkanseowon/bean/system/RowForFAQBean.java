package com.milatec.monkanseowon.bean.system;

/**
 * One question of the FAQ with its answer (System/rowForFAQ).
 */
public class RowForFAQBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
