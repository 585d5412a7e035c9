/*
 * Holds one page of videos, parsed from the reply's "list" key into one ListBean per video by
 * field name.
 */
package com.milatec.monkanseowon.bean.video;

import java.util.List;

/**
 * One page of videos (Video/videoList).
 */
public class VideoListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One video of the list.
     */
    public static class ListBean {
        private String video_id;
        private String cover; // image URL
        private String title;
        private String content;
        /**
         * Text as sent, e.g. "12.00", not a number, since the envelope keeps scalars as JSON
         * strings.
         */
        private String price;

        public String getVideo_id() {
            return video_id;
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
    }
}
