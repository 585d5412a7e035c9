/*
 * Holds the data of a System/getAgree reply: the agreement's title and its HTML body, filled by
 * JSON key name.
 */
package com.milatec.monkanseowon.bean.system;

/**
 * One agreement (System/getAgree).
 */
public class GetAgreeBean {
    private String title;
    private String content; // HTML

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
