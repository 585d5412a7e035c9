/*
 * About screen that fetches a text from the server and shows it as HTML in a MeasureWebView.
 * onCreateActivity finds the web view and sets the title. requestData then sends a GET to
 * System/aboutUs, and the content string in the response is loaded into that view.
 */
package com.milatec.monkanseowon.ui.mine.setting.about;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;

import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.system.AboutUsBean;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.view.MeasureWebView;

import okhttp3.Call;
import okhttp3.Response;

public class AboutAty extends BaseAty {

    /**
     * Set in onCreateActivity; aboutUs' callback writes into it, so it must be found before the
     * response arrives.
     */
    private MeasureWebView aboutMwvContent;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        aboutMwvContent = findViewById(R.id.about_mwv_content);

        title();
    }

    /**
     * 标题
     */
    private void title() {
        setTitle(R.string.about_us);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_about;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        aboutUs();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * 关于我们
     */
    private void aboutUs() {
        ApiTool<MilaTecResponse<AboutUsBean>> apiTool = new ApiTool<>();
        // No query parameters are sent; only onComplete is overridden, so failures are handled by
        // the base ApiListener.
        apiTool.getApi("System/aboutUs", null,
                new ApiListener<MilaTecResponse<AboutUsBean>>() {
                    @Override
                    public void onComplete(MilaTecResponse<AboutUsBean> response, Call call, Response rawResponse) {
                        // Base and history URLs are empty and the content is loaded as text/html
                        // in UTF-8, so relative links in it have no base to resolve against.
                        aboutMwvContent.loadDataWithBaseURL("", response.getData().getContent(), "text/html", "UTF-8", "");
                    }
                });
    }
}
