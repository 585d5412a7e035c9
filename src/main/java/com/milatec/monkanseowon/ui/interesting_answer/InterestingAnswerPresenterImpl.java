/*
 * Owns the paper currently on screen and each question's chosen answer. A fetch stores the
 * server's paper. An unanswered paper has each my_answer set to the placeholder "-1". Taps replace
 * the placeholder with the chosen option's ans_id. Before submit, isAnswerFinished rejects any
 * remaining placeholder. answer then turns the choices into a log_id:answer list and posts it.
 * After a successful submit the returned paper replaces the local one. A non-zero getAnswered
 * marks the paper as done, which locks taps and the submit button.
 */
package com.milatec.monkanseowon.ui.interesting_answer;

import android.util.Log;

import cn.zero.android.common.util.ListUtils;

import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.index.QuestionBean;
import com.milatec.monkanseowon.config.DataSet;

import java.util.List;

import org.xutils.x;

public class InterestingAnswerPresenterImpl extends InterestingAnswerPresenter<InterestingAnswerView> implements InterestingAnswerInteractor.OnRequestFinishedListener {

    private final InterestingAnswerInteractor interactor = new InterestingAnswerInteractorImpl();

    /**
     * Replaced on every successful fetch or submit.
     */
    private QuestionBean questionBean;

    @Override
    public void gainQuestion() {
        interactor.question(getMId(), this);
    }

    @Override
    public void answer() {
        String paper = gainAnswer();
        interactor.answerQuestion(getMId(), paper, this);
    }

    @Override
    public void clickAnswer(int itemPosition, int optionPosition) {
        // An answered paper cannot be changed, so taps are ignored.
        if (0 != questionBean.getAnswered()) {
            return;
        }
        Log.e("position", itemPosition + "," + optionPosition);
        QuestionBean.QuestionItemBean questionItemBean = questionBean.getQuestion().get(itemPosition);
        // Stores the option's ans_id rather than its index. For example, tapping the second option
        // stores answer.get(1).getAns_id().
        questionItemBean.setMy_answer(questionItemBean.getAnswer().get(optionPosition).getAns_id());
        // Rebinds only the changed row, which then shows its new selection.
        view.refreshItem(itemPosition);
    }

    @Override
    public boolean isAnswerFinished() {
        // With no paper loaded there is nothing to submit.
        if (null == questionBean) {
            return false;
        }
        List<QuestionBean.QuestionItemBean> questionList = questionBean.getQuestion();
        int size = ListUtils.getSize(questionList);
        for (int i = 0; i < size; i++) {
            QuestionBean.QuestionItemBean itemBean = questionList.get(i);
            // "-1" is the placeholder set after a fetch. The first one found shows a single toast
            // and stops the submit.
            if ("-1".equals(itemBean.getMy_answer())) {
                view.showToast(getStr(R.string.no_answer_hint));
                return false;
            }
        }
        return true;
    }

    @Override
    public void onGetQuestionSucceed(QuestionBean data) {
        questionBean = data;
        // Placeholders are set only while unanswered; an answered paper keeps the server's
        // my_answer values.
        if (null != questionBean && 0 == questionBean.getAnswered()) {
            List<QuestionBean.QuestionItemBean> questionList = questionBean.getQuestion();
            int size = ListUtils.getSize(questionList);
            for (int i = 0; i < size; i++) {
                questionList.get(i).setMy_answer("-1");
            }
        }
        // Tells the view whether to lock the submit button, false when there is no paper.
        view.isAnswer(null != questionBean && 0 != questionBean.getAnswered());
        view.showQuestion(questionBean);
    }

    @Override
    public void onAnswerQuestionSucceed(QuestionBean data) {
        questionBean = data;
        // The returned paper is shown as received, with no placeholder reset.
        view.isAnswer(null != questionBean && 0 != questionBean.getAnswered());
        view.showQuestion(questionBean);
    }

    @Override
    public void onAnswerQuestionError(String error) {
        view.showToast(error);
    }

    @Override
    public void onError(String error) {
        view.showToast(error);
    }

    /**
     * Builds the submit string in question order. For example, log ids 5 and 7 with answers 12 and
     * 20 give "5:12,7:20".
     */
    private String gainAnswer() {
        List<QuestionBean.QuestionItemBean> questionList = questionBean.getQuestion();
        int size = ListUtils.getSize(questionList);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < size; i++) {
            // The separator goes before every entry except the first, so the string has no
            // trailing comma.
            if (0 < i) {
                sb.append(",");
            }
            QuestionBean.QuestionItemBean itemBean = questionList.get(i);
            sb.append(itemBean.getLog_id());
            sb.append(":");
            sb.append(itemBean.getMy_answer());
        }
        return sb.toString();
    }

    private String getMId() {
        // The member id of the stored user, sent with both requests.
        return DataSet.getInstance().getUser().getM_id();
    }

    private String getStr(int resId) {
        // Reads the string through the application context from x.app(), since the presenter holds
        // no activity.
        return x.app().getResources().getString(resId);
    }
}
