/*
 * Shows the member's questions as a web page instead of native rows. It enables JavaScript and
 * fixes the encoding. It loads the base URL followed by "Index/questionhtml/m_id/" and the member
 * id. initialized sends a user with no member id to the login screen and closes this one. There is
 * no presenter; getPresenter returns null.
 */
package com.milatec.monkanseowon.ui.interesting_answer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.config.Urls;
import com.milatec.monkanseowon.config.User;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.login.LoginAty;

/**
 * 查看当前所有问题的页面
 * Index/questionhtml/m_id/
 */
public class QuestionHtmlAty extends BaseAty {
    /**
     * Bound by ButterKnife.bind in onCreate; it displays the questions page.
     */
    @BindView(R.id.question_html_wv_content)
    WebView questionHtmlWvContent;
    
    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();

        WebSettings webSetting = questionHtmlWvContent.getSettings();
        webSetting.setJavaScriptEnabled(true);//允许使用js
        // Lets page scripts open windows without a user gesture.
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDefaultTextEncodingName("UTF-8");//设置字符编码
        webSetting.setSupportZoom(false);//禁用放大缩小
        webSetting.setBuiltInZoomControls(false);
        questionHtmlWvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }
    
    @Override
    protected void initialized() {
        // An empty id means no logged-in user, so this screen hands over to login.
        if (TextUtils.isEmpty(userId())){
            startActivity(LoginAty.class, null);
            finish();
        }
    }

    @Override
    protected void requestData() {
        // For a member id of 42 the path ends with "Index/questionhtml/m_id/42".
        questionHtmlWvContent.loadUrl(Urls.getInstance().getBaseUrl() + "Index/questionhtml/m_id/" + userId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void title() {
        setTitle(R.string.interesting_answer);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
        }
    }
    
    private String userId() {
        User user = null;
        // Only a logged-in session reads the stored user.
        if (LoginStatus.isLogin()) {
            user = DataSet.getInstance().getUser();
        }
        // Returns "" when logged out, which initialized treats as a missing login.
        return null == user ? "" : user.getM_id();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_question_html;
    }

    @Override
    protected BasePresenter getPresenter() {
        // This screen has no presenter and no interactor.
        return null;
    }
}
