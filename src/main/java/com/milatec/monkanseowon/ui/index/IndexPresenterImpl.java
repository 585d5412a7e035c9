package com.milatec.monkanseowon.ui.index;

import android.os.Bundle;

import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.ui.BaseActivity;
import com.milatec.monkanseowon.bean.index.GetIndexDataBean;
import com.milatec.monkanseowon.ui.MainAty;
import com.milatec.monkanseowon.ui.article.ArticleAty;
import com.milatec.monkanseowon.ui.article.details.ArticleDetailsAty;
import com.milatec.monkanseowon.ui.beauty_appreciate.BeautyAppreciateAty;
import com.milatec.monkanseowon.ui.interesting_answer.QuestionHtmlAty;
import com.milatec.monkanseowon.ui.login.LoginAty;
import com.milatec.monkanseowon.ui.mine.sign_in.SignInAty;
import com.milatec.monkanseowon.ui.record.RecordAty;
import com.milatec.monkanseowon.ui.unicast.video_details.VideoDetailsAty;
import com.milatec.monkanseowon.utils.RuleSkip;

/**
 * Loads the home screen data through IndexInteractorImpl and is its own result listener. On
 * success it keeps the whole result and sends each list to the view. Each tap handler looks up the
 * tapped item in that stored result by position, then either opens an activity with an id in a
 * Bundle or switches MainAty's tab. The tap handlers therefore rely on a successful load having
 * happened first.
 */
public class IndexPresenterImpl extends IndexPresenter<IndexView> implements IndexInteractor.OnRequestFinishedListener {

    private final IndexInteractor interactor = new IndexInteractorImpl();

    /**
     * Null until the first onSucceed; the click handlers below read it without a check.
     */
    private GetIndexDataBean indexDataBean;

    @Override
    public void onSucceed(GetIndexDataBean indexDataBean) {
        // The refresh indicator is stopped on success and on error alike, so the pull-to-refresh
        // gesture always ends.
        this.view.stopRefresh();
        // Replaced on every successful load, so later click positions match the lists most
        // recently sent to the view.
        this.indexDataBean = indexDataBean;
        view.showBanner(indexDataBean.getBanner());
        view.showBlock(indexDataBean.getBlock());
        view.showVideo(indexDataBean.getVideo());
        view.showArticle(indexDataBean.getArticle());
    }

    @Override
    public void onError(String msg) {
        // Only stops the indicator; the data from any earlier successful load stays both in the
        // view and in indexDataBean.
        this.view.stopRefresh();
    }

    @Override
    public void initData() {
        // initData differs from refreshData only in showing progress first.
        this.view.showProgress();
        refreshData();
    }

    @Override
    public void refreshData() {
        interactor.getIndexData(this);
    }

    @Override
    public void clickBanner(BaseActivity activity, int position) {
        // The position comes from the banner, which shows the same list that showBanner received,
        // so it indexes straight into that list.
        GetIndexDataBean.BannerBean bannerBean = indexDataBean.getBanner().get(position);
        RuleSkip.skip(activity, bannerBean.getLink(), bannerBean.getContent());
    }

    @Override
    public void clickVideo(int position) {
        GetIndexDataBean.VideoBean videoBean = indexDataBean.getVideo().get(position);
        Bundle bundle = new Bundle();
        // The video's id is passed under the "video_id" key.
        bundle.putString("video_id", videoBean.getVideo_id());
        view.startAty(VideoDetailsAty.class, bundle);
    }

    @Override
    public void clickArticle(int position) {
        GetIndexDataBean.ArticleBean articleBean = indexDataBean.getArticle().get(position);
        Bundle bundle = new Bundle();
        // The article's id is passed under the "art_id" key.
        bundle.putString("art_id", articleBean.getArt_id());
        view.startAty(ArticleDetailsAty.class, bundle);
    }

    @Override
    public void clickBlock(int position) {
        // Every block requires a login. When logged out, any position opens LoginAty instead.
        if (!LoginStatus.isLogin()) {
            view.startAty(LoginAty.class, null);
            return;
        }

        // Block meaning is fixed by position: 0 switches to the composition tab, and 1 to 4 open
        // screens. Any other position does nothing.
        switch (position) {
            case 0:
                view.skipFgt(MainAty.FGT_COMPOSITION_CHANGES);
                break;
            case 1:
                view.startAty(SignInAty.class, null);
                break;
            case 2:
                view.startAty(RecordAty.class, null);
                break;
            case 3:
                view.startAty(BeautyAppreciateAty.class, null);
                break;
            case 4:
                view.startAty(QuestionHtmlAty.class, null);
                break;
        }
    }

    @Override
    public void clickArticleMore() {
        // Opens the article list screen without extras.
        view.startAty(ArticleAty.class, null);
    }

    @Override
    public void clickVideoMore() {
        // Switches MainAty to the video tab.
        view.skipFgt(MainAty.FGT_UNICAST);
    }
}
