/*
 * Holds one page of the member's messages, parsed from the reply's "list" key with one ListBean
 * per message, fields matched by JSON key name.
 */
package com.milatec.monkanseowon.bean.member;

import java.util.List;

/**
 * One page of the member's messages (Member/message).
 */
public class MessageBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One message.
     */
    public static class ListBean {
        private String msg_id;
        private String title;
        private String content;
        private String create_time;
        /**
         * This is a string flag that is not mapped to a boolean here, so it is tested against "1"
         * or "0" as text.
         */
        private String is_read; // "1" read, "0" unread

        public String getMsg_id() {
            return msg_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getIs_read() {
            return is_read;
        }
    }
}
