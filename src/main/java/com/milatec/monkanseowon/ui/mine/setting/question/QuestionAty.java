/*
 * Shows the frequently asked questions list. onCreateActivity sets up a SwipeToLoadRecyclerView
 * with an empty-state TextView, a row divider and a QuestionAdt, and requestData posts to
 * System/listForFAQ. The list in the response is kept in FAQBeans and handed to the adapter.
 * Tapping a row makes the adapter call onQuestionItem with that row's position, which looks up the
 * entry's faq_id in FAQBeans and opens QuestionDetailsAty with it in a Bundle. Positions line up
 * because the activity and the adapter hold the same list.
 */
package com.milatec.monkanseowon.ui.mine.setting.question;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.system.ListForFAQBean;
import com.milatec.monkanseowon.decoration.DpLinearLayoutDecoration;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.mine.setting.question.adt.QuestionAdt;
import com.milatec.monkanseowon.ui.mine.setting.question.question_details.QuestionDetailsAty;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 常见问题
 */
public class QuestionAty extends BaseAty implements QuestionAdt.OnQuestionItemListener {
    /**
     * Assigned by ButterKnife.bind in onCreate, through QuestionAty_ViewBinding.
     */
    @BindView(R.id.question_stlrv_content)
    SwipeToLoadRecyclerView questionStlrvContent;
    @BindView(R.id.question_tv_null)
    TextView questionTvNull;
    private QuestionAdt questionAdt;
    /**常见问题列表*/
    private List<ListForFAQBean.ListBean> FAQBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();

        // The TextView stands in for the list while the adapter has no rows, both before the
        // request returns and when the server sends an empty list.
        questionStlrvContent.setEmptyView(questionTvNull);
        questionStlrvContent.getRecyclerView().addItemDecoration(new DpLinearLayoutDecoration(this, 1, LinearLayoutManager.VERTICAL));
        questionAdt = new QuestionAdt(this);
        // The activity receives row taps itself so it can map the reported position onto FAQBeans.
        questionAdt.setOnQuestionItemListener(this);
        questionStlrvContent.setAdapter(questionAdt);
    }

    private void title() {
        setTitle(R.string.frequently_asked_questions);

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_question;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        // 常见问题
        showProgress();
        listForFAQ();
    }

    @Override
    public void onQuestionItem(View view, int position) {
        Bundle bundle = new Bundle();
        // The position indexes FAQBeans directly. This works because listForFAQ gave the adapter
        // this same list reference, and rows are only bound from it.
        bundle.putString(QuestionDetailsAty.KEY_FAQ_ID, FAQBeans.get(position).getFaq_id());
        startActivity(QuestionDetailsAty.class, bundle);
    }

    /**
     * 常见问题-列表-System/listForFAQ
     */
    private void listForFAQ() {
        // The request sends no parameters, so the whole list arrives in one response with no
        // paging.
        new ApiTool<>().postApi("System/listForFAQ", null, new ApiListener<MilaTecResponse<ListForFAQBean>>() {
            @Override
            public void onComplete(MilaTecResponse<ListForFAQBean> response, Call call, Response rawResponse) {
                // Stored before it reaches the adapter so that onQuestionItem can later resolve
                // tapped positions against it.
                FAQBeans = response.getData().getList();
                questionAdt.setFAQBeans(FAQBeans);
            }
        });
    }
}
