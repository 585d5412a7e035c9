package com.milatec.monkanseowon.bean.system;

/**
 * About the app (System/aboutUs).
 */
public class AboutUsBean {
    private String content; // HTML

    public String getContent() {
        return content;
    }
}
