/*
 * Holds the data of Member/composition, with one string flag per composition status tab, each read
 * by Gson from the key of the same name; "1" marks a tab that gets a red dot.
 */
package com.milatec.monkanseowon.bean.member;

/**
 * Red dots of the composition status tabs (Member/composition): "1" shows a dot.
 */
public class CompositionBean {
    private String forReview;
    private String forPay;
    private String forEdit;
    private String finish;
    private String receive;

    public String getForReview() {
        return forReview;
    }

    public String getForPay() {
        return forPay;
    }

    public String getForEdit() {
        return forEdit;
    }

    public String getFinish() {
        return finish;
    }

    public String getReceive() {
        return receive;
    }
}
