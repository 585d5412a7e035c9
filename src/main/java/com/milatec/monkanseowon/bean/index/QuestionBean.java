package com.milatec.monkanseowon.bean.index;

import java.util.List;

/**
 * The member's quiz paper (Index/question, Index/answerQuestion).
 */
public class QuestionBean {
    private int answered; // 0 not answered yet
    private List<QuestionItemBean> question;

    public int getAnswered() {
        return answered;
    }

    public List<QuestionItemBean> getQuestion() {
        return question;
    }

    /**
     * One question with its options and the member's answer.
     */
    public static class QuestionItemBean {
        private String title; // HTML
        private List<AnswerBean> answer;
        private String my_answer; // ans_id of the chosen option, "-1" none
        private String log_id;
        private String is_right;
        private String point;

        public String getTitle() {
            return title;
        }

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        public String getMy_answer() {
            return my_answer;
        }

        public void setMy_answer(String my_answer) {
            this.my_answer = my_answer;
        }

        public String getLog_id() {
            return log_id;
        }

        public String getIs_right() {
            return is_right;
        }

        public String getPoint() {
            return point;
        }

        /**
         * One option of a question.
         */
        public static class AnswerBean {
            private String ans_id;
            private String content; // HTML

            public String getAns_id() {
                return ans_id;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
