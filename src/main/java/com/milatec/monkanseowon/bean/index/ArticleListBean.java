/*
 * Holds a page of articles: Gson fills list from the reply's "list" key and each ListBean from one
 * element, matching by field name.
 */
package com.milatec.monkanseowon.bean.index;

import java.util.List;

/**
 * One page of articles (Index/articleList).
 */
public class ArticleListBean {
    /**
     * The envelope sends an empty page as [], so an empty page gives an empty list, not null.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One article of the list.
     */
    public static class ListBean {
        private String art_id;
        private String title;
        private String cover; // image URL
        private String collected; // collect count

        public String getArt_id() {
            return art_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getCollected() {
            return collected;
        }
    }
}
