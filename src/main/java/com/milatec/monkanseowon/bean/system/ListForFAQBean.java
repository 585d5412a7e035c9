/*
 * Holds the FAQ question list: the "list" key fills list, and each element becomes one ListBean
 * with its id and title, matched by field name.
 */
package com.milatec.monkanseowon.bean.system;

import java.util.List;

/**
 * The questions of the FAQ (System/listForFAQ).
 */
public class ListForFAQBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One question.
     */
    public static class ListBean {
        private String faq_id;
        private String title;

        public String getFaq_id() {
            return faq_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
