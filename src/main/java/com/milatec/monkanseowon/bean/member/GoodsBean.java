/*
 * Holds one page of the points shop; Gson fills list from the "list" key and each ListBean from
 * one element by field name.
 */
package com.milatec.monkanseowon.bean.member;

import java.util.List;

/**
 * One page of the points shop (Member/goods).
 */
public class GoodsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One goods item.
     */
    public static class ListBean {
        private String goods_id;
        private String cover; // image URL
        private String name;
        private String detail; // HTML
        /**
         * orig holds the original price and point a points value; neither is parsed to a number
         * here.
         */
        private String orig; // original price
        private String point;

        public String getGoods_id() {
            return goods_id;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public String getOrig() {
            return orig;
        }

        public String getPoint() {
            return point;
        }
    }
}
