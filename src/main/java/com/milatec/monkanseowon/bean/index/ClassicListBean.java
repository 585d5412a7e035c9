/*
 * Holds a page of classics, parsed like the other list pages: the "list" key fills list, and each
 * element becomes one ListBean, matched by field name.
 */
package com.milatec.monkanseowon.bean.index;

import java.util.List;

/**
 * One page of classics (Index/classicList).
 */
public class ClassicListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One classic.
     */
    public static class ListBean {
        private String content; // HTML
        private String create_time;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
