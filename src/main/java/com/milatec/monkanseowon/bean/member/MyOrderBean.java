/*
 * Holds one page of the member's exchanges, parsed from the reply's "list" key, with each element
 * becoming one ListBean by field name.
 */
package com.milatec.monkanseowon.bean.member;

import java.util.List;

/**
 * One page of the member's exchanges (Member/myOrder).
 */
public class MyOrderBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One exchanged goods item.
     */
    public static class ListBean {
        private String goods_id;
        private String cover; // image URL
        private String name;
        private String point;
        private String orig; // original price
        /**
         * Kept as a string like point and orig; this row has the same fields as the goods
         * Member/beforeChange returns, except the pickup address.
         */
        private String num;

        public String getGoods_id() {
            return goods_id;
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
}
