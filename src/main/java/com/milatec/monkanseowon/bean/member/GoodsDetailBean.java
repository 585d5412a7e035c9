package com.milatec.monkanseowon.bean.member;

/**
 * One goods item of the points shop (Member/goodsDetail).
 */
public class GoodsDetailBean {
    private String cover; // image URL
    private String name;
    private String point;
    private String orig; // original price
    private String detail; // HTML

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

    public String getDetail() {
        return detail;
    }
}
