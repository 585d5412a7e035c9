/*
 * Holds the data field of a Composition/compositionDetail reply; Gson fills each field from the
 * JSON key of the same name, so a renamed field is simply left null.
 */
package com.milatec.monkanseowon.bean.composition;

/**
 * One composition with its order status (Composition/compositionDetail).
 */
public class CompositionDetailBean {
    /**
     * Kept as text, so status checks compare strings such as "0" rather than numbers.
     */
    private String order_status; // "0".."5"
    private String title;
    private String original;
    private String create_time;
    private String price;
    private String type;

    public String getOrder_status() {
        return order_status;
    }

    public String getTitle() {
        return title;
    }

    public String getOriginal() {
        return original;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }
}
