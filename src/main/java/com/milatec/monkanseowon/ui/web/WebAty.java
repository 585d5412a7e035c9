/*
 * Shows a single web page inside the app: initialized reads the page address from the launching
 * intent's KEY_URL extra, closing the screen when it is empty, and onCreateActivity then loads
 * that address into the bound WebView. The toolbar shows an up arrow, and its title follows the
 * title the page reports. The screen fetches no data of its own and has no presenter.
 */
package com.milatec.monkanseowon.ui.web;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.frame.ui.BasePresenter;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.ui.BaseAty;

public class WebAty extends BaseAty {

    /**
     * Extra key for the page address; RuleSkip's "html" rule puts its content under the same "url"
     * key.
     */
    public static final String KEY_URL = "url";

    @BindView(R.id.web_wv_content)
    WebView webWvContent;

    private String url;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Copies each non-empty page title into the activity title, so the toolbar keeps its
        // current text until the page supplies one.
        webWvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title))
                    setTitle(title);
            }
        });
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webWvContent.setWebViewClient(new WebViewClient());
        webWvContent.getSettings().setJavaScriptEnabled(true);
        webWvContent.loadUrl(url);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @Override
    protected void initialized() {
        // A missing or empty extra ends the screen here, since there is nothing to load.
        url = getIntent().getStringExtra(KEY_URL);
        if (TextUtils.isEmpty(url))
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills webWvContent by looking up R.id.web_wv_content in the content set up by the base
        // class.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_web;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }

}
