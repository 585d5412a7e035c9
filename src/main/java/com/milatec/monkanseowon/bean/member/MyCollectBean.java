/*
 * Holds one page of the member's collection; the same ListBean shape serves both the video and the
 * article cate. Gson leaves null any field whose key a reply lacks, so which id field is filled
 * depends on the cate asked for.
 */
package com.milatec.monkanseowon.bean.member;

import java.util.List;

/**
 * One page of the member's collection (Member/myCollect, cate "video" or "article").
 */
public class MyCollectBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One collected video or article.
     */
    public static class ListBean {
        private String video_id;
        private String article_id;
        private String cover; // image URL
        private String title;
        private String content;
        private String price;
        /**
         * Kept as text, like the other numbers of this row.
         */
        private String collected; // collect count

        public String getVideo_id() {
            return video_id;
        }

        public String getArticle_id() {
            return article_id;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPrice() {
            return price;
        }

        public String getCollected() {
            return collected;
        }
    }
}
