package com.milatec.monkanseowon.bean.system;

import java.util.List;

/**
 * The files just uploaded (System/upload).
 */
public class UploadBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One stored file.
     */
    public static class ListBean {
        private String id;
        private String abs_url; // absolute URL

        public String getId() {
            return id;
        }

        public String getAbs_url() {
            return abs_url;
        }
    }
}
