/*
 * Feedback form with two fields, an opinion and a contact. ButterKnife binds both EditTexts and
 * the submit button in onCreate. A submit tap reads both texts, shows a hint toast for the first
 * one that is empty, and otherwise posts both to System/feedback. A successful reply shows the
 * server's message and closes the screen.
 */
package com.milatec.monkanseowon.ui.mine.setting.feedback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

public class FeedbackAty extends BaseAty {

    /**
     * Sent as the content parameter.
     */
    @BindView(R.id.feedback_edt_idea)
    EditText feedbackEdtIdea;
    /**
     * Sent as the contact parameter.
     */
    @BindView(R.id.feedback_edt_contact)
    EditText feedbackEdtContact;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
    }

    /**
     * 标题
     */
    private void title() {
        setTitle(R.string.feedback);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_feedback;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the two EditTexts and the submit listener through FeedbackAty_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Called by the debounced listener on the submit button; it takes no view because only one id
     * is bound.
     */
    @OnClick(R.id.feedback_fbtn_commit)
    public void onViewClicked() {
        String idea = Commonly.getViewText(feedbackEdtIdea);
        String contact = Commonly.getViewText(feedbackEdtContact);

        // TextUtils.isEmpty counts both null and an empty string as missing; the idea is checked
        // first, so one tap shows at most one hint toast.
        if (TextUtils.isEmpty(idea)) {
            showToast(R.string.input_feedback_hint);
        } else if (TextUtils.isEmpty(contact)) {
            showToast(R.string.input_contact_hint);
        } else {
            feedback(idea, contact);
        }
    }

    /**
     * 意见反馈
     */
    private void feedback(String content, String contact) {
        // Form parameters for the POST, whose keys must match what System/feedback reads.
        HttpParams params = new HttpParams();
        params.put("content", content);
        params.put("contact", contact);

        // The data type is Void: only the reply's message is used.
        ApiTool<MilaTecResponse<Void>> apiTool = new ApiTool<>();
        apiTool.postApi("System/feedback", params,
                new ApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                        // On success the server's message is shown and the form is closed.
                        FeedbackAty.this.showToast(response.getMessage());
                        FeedbackAty.this.finish();
                    }

                    @Override
                    public void onError(String message, Call call, Response response) {
                        // The base listener's handling shows the error; the form stays open with
                        // the user's text.
                        super.onError(message, call, response);
                    }
                });
    }
}
