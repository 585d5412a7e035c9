/*
 * Presenter for the detail screen: it loads the article for a fixed id, keeps the returned bean,
 * and on a collect success flips the bean's collect flag locally instead of reloading. Collecting
 * requires a login; without one it opens the login screen instead of sending a request.
 */
package com.milatec.monkanseowon.ui.article.details;

import com.milatec.frame.config.LoginStatus;
import com.milatec.monkanseowon.bean.index.ArticleDetailBean;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.ui.login.LoginAty;

public class ArticleDetailsPresenterImpl
        extends ArticleDetailsPresenter<ArticleDetailsView>
        implements ArticleDetailsInteractor.OnRequestFinishedListener {

    private final String artId;
    private ArticleDetailsInteractor interactor;
    /**
     * Set by a successful detail load and then changed in place by each collect success, so the
     * collect callbacks assume a detail load has already succeeded.
     */
    private ArticleDetailBean detailBean;

    public ArticleDetailsPresenterImpl(String artId) {
        interactor = new ArticleDetailsInteractorImpl();
        this.artId = artId;
    }

    /**************************************** implement ArticleDetailsInteractor start*****************************************/

    @Override
    public void onArticleDetailSucceed(ArticleDetailBean detailBean) {
        this.detailBean = detailBean;
        view.showDetails(this.detailBean);
    }

    @Override
    public void onArticleCollectSucceed(String message) {
        view.showToast(message);
        // Toggles the flag: "0" becomes "1", and any other value, including "1" or null, becomes
        // "0"; the view is then told true only when the new value is "1".
        detailBean.setIs_collect("0".equals(detailBean.getIs_collect()) ? "1" : "0");
        view.collectSucceed(!"0".equals(detailBean.getIs_collect()));
    }

    @Override
    public void onError(String message) {
        view.showToast(message);
        // A failed detail load leaves nothing to show, so the screen closes after the toast; a
        // failed collect only shows a toast.
        view.finishAty();
    }

    @Override
    public void onCollectError(String message) {
        view.showToast(message);
    }

    /**************************************** implement ArticleDetailsInteractor end*****************************************/

    /**************************************** over ride method start *****************************************/

    /**
     * request detail data
     */
    @Override
    public void requestData() {
        view.showProgress();
        interactor.articleDetail(artId, getMId(), this);
    }

    /**
     * collect article
     */
    @Override
    public void collect() {
        if (isSkipLogin()) {
            view.startAty(LoginAty.class, null);
            return;
        }

        view.showProgress();
        interactor.articleCollect(getMId(), artId, this);
    }

    /**************************************** over ride method end *****************************************/

    /**
     * 获取用户 id
     *
     * @return
     */
    private String getMId() {
        // Gives an empty id when logged out, which articleDetail then omits from its request.
        return LoginStatus.isLogin() ? DataSet.getInstance().getUser().getM_id() : "";
    }

    /**
     * 未登录时需要先跳转登录
     *
     * @return
     */
    private boolean isSkipLogin() {
        return !LoginStatus.isLogin();
    }
}
