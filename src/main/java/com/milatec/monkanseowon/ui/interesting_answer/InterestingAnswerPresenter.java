/*
 * Presenter contract for the quiz screen: load, submit, pick an option, and check that every
 * question is answered.
 */
package com.milatec.monkanseowon.ui.interesting_answer;

import com.milatec.frame.ui.BasePresenter;

public abstract class InterestingAnswerPresenter<T> extends BasePresenter<T> {

    public abstract void gainQuestion();

    public abstract void answer();

    public abstract void clickAnswer(int itemPosition, int optionPosition);

    public abstract boolean isAnswerFinished();
    
}
