/*
 * Holds the data of Index/signList: sign_list keeps past sign-in records with their points, while
 * sign_log keeps one entry per day of the sign-in week; today_sign and sign_point describe today
 * alone. Every value is a string, flags included, so "1" is compared as text.
 */
package com.milatec.monkanseowon.bean.index;

import java.util.List;

/**
 * The member's sign-ins (Index/signList).
 */
public class SignListBean {
    private List<SignListItemBean> sign_list;
    private String today_sign; // "1" signed in today
    private String sign_point; // points for today's sign-in
    private List<SignLogBean> sign_log;

    public List<SignListItemBean> getSign_list() {
        return sign_list;
    }

    public String getToday_sign() {
        return today_sign;
    }

    public String getSign_point() {
        return sign_point;
    }

    public List<SignLogBean> getSign_log() {
        return sign_log;
    }

    /**
     * One sign-in record.
     */
    public static class SignListItemBean {
        private String title;
        private String create_time;
        private String point;

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPoint() {
            return point;
        }
    }

    /**
     * One day of the sign-in week.
     */
    public static class SignLogBean {
        /**
         * This uses the same "1" convention as today_sign, but for each day of the week.
         */
        private String signed; // "1" signed in
        private String point;
        /**
         * The day's label as sent; it is kept as a string, not as a date.
         */
        private String day;

        public String getSigned() {
            return signed;
        }

        public String getPoint() {
            return point;
        }

        public String getDay() {
            return day;
        }
    }
}
