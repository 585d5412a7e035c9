/*
 * Article detail screen: it reads the article id from its launching intent, hands it to its
 * presenter, and renders what comes back as a title, a read count, HTML content in a web view and
 * a collect toggle. Clicks on the collect area go to the presenter, which calls back
 * collectSucceed to restyle the toggle and mark the result OK. Views are bound in onCreate after
 * the superclass call, so the bound fields are usable only once super.onCreate has returned.
 */
package com.milatec.monkanseowon.ui.article.details;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.index.ArticleDetailBean;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.view.MeasureWebView;

public class ArticleDetailsAty
        extends BaseAty<ArticleDetailsView, ArticleDetailsPresenterImpl>
        implements ArticleDetailsView {

    @BindView(R.id.article_details_tv_title)
    TextView articleDetailsTvTitle;
    @BindView(R.id.article_linlay_collect_number)
    TextView articleLinlayCollectNumber;
    @BindView(R.id.article_linlay_icon)
    ImageView articleLinlayIcon;
    @BindView(R.id.article_linlay_hint)
    TextView articleLinlayHint;
    @BindView(R.id.article_linlay_collect)
    LinearLayout articleLinlayCollect;
    @BindView(R.id.article_mwv_content)
    MeasureWebView articleMwvContent;

    /**
     * Intent extra key for the article id; getPresenter reads it with getStringExtra, so a caller
     * must put it as a String.
     */
    public final static String KEY_ART_ID = "art_id";

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
    }

    private void title() {
        // 设置标题
        setTitle(R.string.article_details);
        // 返回按钮
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, and the back
        // indicator is then skipped.
        if (null != actionBar) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * change collect button's style
     *
     * @param isCollected is article had been collected
     */
    private void changeCollectBtnStyle(boolean isCollected) {
        // Collected hides the icon, shows already_collect and selects the container; not collected
        // shows the icon, shows collect and clears the selection.
        articleLinlayIcon.setVisibility(isCollected ? View.GONE : View.VISIBLE);
        articleLinlayHint.setText(isCollected ? R.string.already_collect : R.string.collect);
        articleLinlayCollect.setSelected(isCollected);
    }

    /**************************************** over ride method start *****************************************/

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_article_details;
    }

    @Override
    protected ArticleDetailsPresenterImpl getPresenter() {
        // The id is fixed for the presenter's lifetime; a missing extra gives null here.
        return new ArticleDetailsPresenterImpl(getIntent().getStringExtra(KEY_ART_ID));
    }

    @Override
    protected void requestData() {
        presenter.requestData();
    }

    @Override
    protected void initialized() {

    }

    /**************************************** over ride method end *****************************************/

    /**************************************** override activity method start *****************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds against the window's decor view, so the layout must already be set
        // when this line runs.
        ButterKnife.bind(this);
    }

    /**************************************** override activity method end *****************************************/

    /**************************************** on click listener start *****************************************/

    @OnClick(R.id.article_linlay_collect)
    public void onViewClicked(View view) {
        presenter.collect();
    }

    /**************************************** on click listener end *****************************************/

    /**************************************** implement ArticleDetailsView start*****************************************/

    @Override
    public void showDetails(ArticleDetailBean detailBean) {
        articleDetailsTvTitle.setText(detailBean.getTitle());
        articleLinlayCollectNumber.setText(detailBean.getView() + getStr(R.string.people) + getStr(R.string.read));
        // The content is loaded as an HTML string rather than fetched by URL.
        articleMwvContent.loadDataWithBaseURL("", detailBean.getContent(), "text/html", "UTF-8", "");
        // Only the exact string "1" counts as collected; "0", null or any other value shows the
        // uncollected style.
        changeCollectBtnStyle("1".equals(detailBean.getIs_collect()));
    }

    @Override
    public void collectSucceed(boolean isCollected) {
        changeCollectBtnStyle(isCollected);
        // Lets an activity that started this one for a result learn that the collect state may
        // have changed.
        setResult(RESULT_OK);
    }

    @Override
    public void finishAty() {
        finish();
    }

    @Override
    public void startAty(Class<? extends Activity> clazz, Bundle bundle) {
        startActivity(clazz, bundle);
    }

    private String getStr(@StringRes int resId) {
        return getResources().getString(resId);
    }

    /**************************************** implement ArticleDetailsView end*****************************************/
}
