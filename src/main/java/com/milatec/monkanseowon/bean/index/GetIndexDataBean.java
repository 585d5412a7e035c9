package com.milatec.monkanseowon.bean.index;

import java.util.List;

/**
 * The home tab's content (Index/getIndexData).
 */
public class GetIndexDataBean {
    private List<BannerBean> banner;
    private List<BlockBean> block;
    private List<VideoBean> video;
    private List<ArticleBean> article;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<BlockBean> getBlock() {
        return block;
    }

    public List<VideoBean> getVideo() {
        return video;
    }

    public List<ArticleBean> getArticle() {
        return article;
    }

    /**
     * One banner: its image and the rule it opens (RuleSkip.skip(link, content)).
     */
    public static class BannerBean {
        private String file_id; // image URL
        private String link; // rule type
        private String content; // rule argument

        public String getFile_id() {
            return file_id;
        }

        public String getLink() {
            return link;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * One plate of the home tab.
     */
    public static class BlockBean {
        private String path; // image URL

        public String getPath() {
            return path;
        }
    }

    /**
     * One video of the home tab.
     */
    public static class VideoBean {
        private String video_id;
        private String cover; // image URL
        private String title;
        private String content;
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

    /**
     * One article of the home tab.
     */
    public static class ArticleBean {
        private String art_id;
        private String cover; // image URL
        private String title;
        private String collected; // collect count

        public String getArt_id() {
            return art_id;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getCollected() {
            return collected;
        }
    }
}
