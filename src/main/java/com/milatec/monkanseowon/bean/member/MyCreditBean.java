package com.milatec.monkanseowon.bean.member;

import java.util.List;

/**
 * The member's points and their log (Member/myCredit).
 */
public class MyCreditBean {
    private String total;
    private List<LogBean> log;

    public String getTotal() {
        return total;
    }

    public List<LogBean> getLog() {
        return log;
    }

    /**
     * One change of points.
     */
    public static class LogBean {
        private String title;
        private String time;
        private String text; // the change of points as shown
        private String sign; // "0" is shown in red

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getText() {
            return text;
        }

        public String getSign() {
            return sign;
        }
    }
}
