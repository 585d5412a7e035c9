// Stand-in for the billing library's PayRequest: the order to pay, as the server's Pay/doPay sends it.
package com.milatec.pay.modle;

public class PayRequest {

    private String sn;
    private String payment;
    private String price;
    /** Where the payment provider sends its notice of a completed payment. */
    private String notify_url;

    public String getSn() {
        return sn;
    }

    public String getPayment() {
        return payment;
    }

    public String getPrice() {
        return price;
    }

    public String getNotify_url() {
        return notify_url;
    }
}
