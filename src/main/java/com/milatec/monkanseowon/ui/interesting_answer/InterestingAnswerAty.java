/*
 * Shows a quiz paper as a swipe-to-load list, where each row is a question whose options the user
 * taps, with a footer button that submits the paper. requestData asks the presenter for the paper.
 * The presenter then drives this screen through showQuestion, refreshItem and isAnswer. Option
 * taps go to clickAnswer. The footer button checks isAnswerFinished and, if it passes, opens a
 * confirm popup whose confirm calls answer. The footer's selected state marks a paper that is
 * already answered, and while it is set the button does nothing.
 */
package com.milatec.monkanseowon.ui.interesting_answer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.index.QuestionBean;
import com.milatec.monkanseowon.decoration.DpLinearLayoutDecoration;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.interesting_answer.adt.InterestingAnswerAdt;
import com.milatec.monkanseowon.ui.ppw.hint.HintPpw;

/**
 * 趣味问答
 */
public class InterestingAnswerAty extends BaseAty<InterestingAnswerView, InterestingAnswerPresenterImpl> implements HintPpw.OnHintListener, InterestingAnswerView, InterestingAnswerAdt.OnOptionItemListener {

    /**
     * List that hosts the adapter, the spacing decoration and the submit footer. It is filled in
     * by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.answer_stlrv_content)
    SwipeToLoadRecyclerView answerStlrvContent;
    /**
     * Set as the list's empty view at setup, so it stands in for the list when the adapter has
     * nothing to show.
     */
    @BindView(R.id.answer_tv_null)
    TextView answerTvNull;

    private View footerView;
    /**
     * Submit button inside the footer. Its selected flag is driven by isAnswer and blocks clicks
     * once the paper is answered.
     */
    private TextView interestingAnswerTvUpload;

    private InterestingAnswerAdt interestingAnswerAdt;
    /**
     * Confirmation popup shown before submitting. Its confirm callback sends the answers through
     * presenter.answer.
     */
    private HintPpw hintPpw;
    
    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();

        // The popup is built before initFooter, because the footer's click handler shows it.
        hintPpw = new HintPpw(this);
        hintPpw.setOnHintListener(this);
        hintPpw.setData(getResources().getString(R.string.commit_result_hint));

        // Adds the footer through answerStlrvContent, so the bound list must already exist here.
        initFooter();

        RecyclerView recyclerView = answerStlrvContent.getRecyclerView();
        // Adds vertical spacing between rows using the value 10.
        recyclerView.addItemDecoration(new DpLinearLayoutDecoration(this, 10, LinearLayoutManager.VERTICAL));
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        answerStlrvContent.setEmptyView(answerTvNull);

        // ---- 具体功能区
        interestingAnswerAdt = new InterestingAnswerAdt(this);
        // Option taps come back through onOptionItem with both the row position and the option
        // position.
        interestingAnswerAdt.setOnOptionItemListener(this);
        answerStlrvContent.setAdapter(interestingAnswerAdt);
    }

    private void title() {
        setTitle(R.string.interesting_answer);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
        }
    }

    private void initFooter() {
        // Inflated against the list as parent but not attached; addFooterView attaches it below.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_interesting_answer, answerStlrvContent, false);
        interestingAnswerTvUpload = footerView.findViewById(R.id.interesting_answer_tv_upload);
        interestingAnswerTvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected button means the server reports the paper as answered, so nothing is
                // resubmitted.
                if (v.isSelected()) {
                    return;
                }
                // isAnswerFinished shows its own toast when a question is still unanswered, so
                // only a complete paper reaches the popup.
                if (presenter.isAnswerFinished()) {
                    hintPpw.show(v);
                }
            }
        });
        answerStlrvContent.addFooterView(footerView);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_interesting_answer;
    }

    @Override
    protected InterestingAnswerPresenterImpl getPresenter() {
        return new InterestingAnswerPresenterImpl();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        // Loads the paper; the result arrives later through showQuestion.
        presenter.gainQuestion();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onHintConfirm(View v) {
        // Submits the answers; the server's reply replaces the shown paper.
        presenter.answer();
    }

    @Override
    public void onHintCancel(View v) {

    }

    @Override
    public void showQuestion(QuestionBean data) {
        interestingAnswerAdt.setQuestion(data);
    }

    @Override
    public void refreshItem(int itemPosition) {
        interestingAnswerAdt.notifyItemChanged(itemPosition);
    }

    @Override
    public void isAnswer(boolean isFinish) {
        // true for an answered paper, which disables the footer click handler.
        interestingAnswerTvUpload.setSelected(isFinish);
    }

    @Override
    public void onOptionItem(View itemView, int itemPosition, int optionPosition) {
        // The presenter ignores the tap when the paper is already answered.
        presenter.clickAnswer(itemPosition, optionPosition);
    }
}
