/*
 * Network contract for the quiz: fetch the member's paper and submit answers, with results
 * reported through a listener.
 */
package com.milatec.monkanseowon.ui.interesting_answer;

import com.milatec.monkanseowon.bean.index.QuestionBean;

public interface InterestingAnswerInteractor {

    void question(String m_id, OnRequestFinishedListener listener);

    void answerQuestion(String m_id, String paper, OnRequestFinishedListener listener);

    /**
     * Keeps submit failures in onAnswerQuestionError, apart from the onError used for loading
     * failures.
     */
    interface OnRequestFinishedListener {

        void onGetQuestionSucceed(QuestionBean data);

        void onAnswerQuestionSucceed(QuestionBean data);

        void onAnswerQuestionError(String error);

        void onError(String error);

    }
}
