package com.milatec.monkanseowon.bean.pay;

/**
 * The order made before paying (Composition/beforePay, Video/beforePay).
 */
public class PayBean {
    private String sn; // order number

    public String getSn() {
        return sn;
    }
}
