/*
 * Callbacks the presenter uses to show the paper, refresh one row and lock submission.
 */
package com.milatec.monkanseowon.ui.interesting_answer;

import com.milatec.frame.ui.BaseView;
import com.milatec.monkanseowon.bean.index.QuestionBean;

public interface InterestingAnswerView extends BaseView {

    void showQuestion(QuestionBean data);

    void refreshItem(int itemPosition);

    /**
     * true when the server reports the paper as answered.
     */
    void isAnswer(boolean isFinish);
}
