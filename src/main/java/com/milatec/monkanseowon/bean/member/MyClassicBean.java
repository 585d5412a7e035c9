package com.milatec.monkanseowon.bean.member;

import java.util.List;

/**
 * One page of the member's classics (Member/myClassic).
 */
public class MyClassicBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One classic written by the member.
     */
    public static class ListBean {
        private String classic_id;
        private String content;
        private String time;

        public String getClassic_id() {
            return classic_id;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
