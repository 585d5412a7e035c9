package com.milatec.monkanseowon.bean.member;

/**
 * The goods an exchange is about to take (Member/beforeChange).
 */
public class BeforeChangeBean {
    private String address; // where the goods are picked up
    private String cover; // image URL
    private String name;
    private String point;
    private String orig; // original price
    private String num;

    public String getAddress() {
        return address;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getPoint() {
        return point;
    }

    public String getOrig() {
        return orig;
    }

    public String getNum() {
        return num;
    }
}
