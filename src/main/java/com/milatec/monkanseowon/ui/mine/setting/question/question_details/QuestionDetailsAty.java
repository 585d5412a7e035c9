/*
 * Shows one FAQ entry. initialized reads the FAQ id from the launching Intent under KEY_FAQ_ID,
 * which QuestionAty puts there. requestData then posts the id as faq_id to System/rowForFAQ. The
 * response's title and content go into the two TextViews found in onCreateActivity, so those views
 * must be looked up before the request completes.
 */
package com.milatec.monkanseowon.ui.mine.setting.question.question_details;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.system.RowForFAQBean;
import com.milatec.monkanseowon.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 常见问题详情
 */
public class QuestionDetailsAty extends BaseAty {
    /**
     * Extra key shared with QuestionAty, which stores the tapped entry's faq_id under this name.
     */
    public static final String KEY_FAQ_ID = "faqId";

    private TextView questionDetailsTvTitle;
    private TextView questionDetailsTvContent;

    /**常见问题id*/
    private String faqId;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {

        // Found with findViewById here rather than through ButterKnife binding.
        questionDetailsTvTitle = findViewById(R.id.question_details_tv_title);
        questionDetailsTvContent = findViewById(R.id.question_details_tv_content);

        title();
    }

    private void title() {
        setTitle(R.string.questions_details);

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar){
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initialized() {
        faqId = getIntent().getStringExtra(KEY_FAQ_ID);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_question_details;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getStatusBarColor() {
        // From API 23 (M) onward the theme-aware getColor overload is used; older versions fall
        // back to the one-argument form.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getResources().getColor(R.color.clr_main, getTheme()) : getResources().getColor(R.color.clr_main);
    }

    @Override
    protected void requestData() {
        // 常见问题-详情
        showProgress();
        // Needs initialized to have already read faqId from the Intent.
        rowForFAQ(faqId);
    }

    /**
     * 常见问题-详情-System/rowForFAQ
     */
    private void rowForFAQ(String faqId){
        HttpParams params = new HttpParams();

        // The server parameter is named faq_id, unlike the Intent extra key faqId.
        params.put("faq_id", faqId);
        new ApiTool<>().postApi("System/rowForFAQ", params, new ApiListener<MilaTecResponse<RowForFAQBean>>() {
            @Override
            public void onComplete(MilaTecResponse<RowForFAQBean> response, Call call, Response rawResponse) {
                RowForFAQBean detailsBean = response.getData();
                questionDetailsTvTitle.setText(detailsBean.getTitle());
                questionDetailsTvContent.setText(detailsBean.getContent());
            }
        });
    }
}
