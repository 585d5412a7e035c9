/*
 * Presenter holding the collected list, the current page and the category for the collection
 * screen. refreshMyCollection resets the page to 1 and loadMyCollection advances it before each
 * request. The interactor's reply replaces the list for page 1 or appends to it for later pages,
 * and then the view stops its indicators, updates its empty state and shows the list. clickItem
 * opens the video or article details for a row, depending on the current category.
 */
package com.milatec.monkanseowon.ui.mine.my_collection;

import android.os.Bundle;

import cn.zero.android.common.util.ListUtils;

import com.milatec.monkanseowon.bean.member.MyCollectBean;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.ui.article.details.ArticleDetailsAty;
import com.milatec.monkanseowon.ui.unicast.video_details.VideoDetailsAty;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionPresenterImpl extends MyCollectionPresenter<MyCollectionView> implements MyCollectionInteractor.OnRequestFinishedListener {
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_ARTICLE = "article";

    private final MyCollectionInteractor interactor;

    /**
     * Created on the first successful reply and reused afterwards, so the view gets the same list
     * object on each later delivery.
     */
    private List<MyCollectBean.ListBean> myCollect;

    /**
     * Page last requested; 1 after a refresh.
     */
    private int page = 1;

    private String collectionType;

    public MyCollectionPresenterImpl(String collectionType) {
        interactor = new MyCollectionInteractorImpl();
        this.collectionType = collectionType;
    }

    public MyCollectionPresenterImpl() {
        this(TYPE_VIDEO);
    }

    @Override
    public void onRefreshSucceed(List<MyCollectBean.ListBean> listBeans) {
        if (null == myCollect) {
            myCollect = new ArrayList<>();
        }
        // Cleared even when the reply is empty, so a refresh that returns nothing empties the
        // screen.
        myCollect.clear();
        if (!ListUtils.isEmpty(listBeans)) {
            myCollect.addAll(listBeans);
        }

        view.stopRefreshOrLoad();
        // The empty state is set before the list is shown, so the footer and the decoration's
        // count are updated by the time the adapter gets the data.
        view.isEmpty(ListUtils.isEmpty(myCollect));
        view.showMyCollection(myCollect);
    }

    @Override
    public void onLoadSucceed(List<MyCollectBean.ListBean> listBeans) {
        if (null == myCollect) {
            myCollect = new ArrayList<>();
        }
        // An empty later page adds nothing, and the view is still refreshed so the load-more
        // indicator stops.
        if (!ListUtils.isEmpty(listBeans)) {
            myCollect.addAll(listBeans);
        }
        view.stopRefreshOrLoad();
        view.isEmpty(ListUtils.isEmpty(myCollect));
        view.showMyCollection(myCollect);
    }

    @Override
    public void onError(String error) {
        // A failed load-more asks for the same page again next time.
        if (page > 1) page--;
        view.stopRefreshOrLoad();
        view.isEmpty(ListUtils.isEmpty(myCollect));
    }

    @Override
    public void initMyCollection() {
        // Only the first load shows progress; pull-to-refresh calls refreshMyCollection directly.
        view.showProgress();
        refreshMyCollection();
    }

    @Override
    public void refreshMyCollection() {
        // For example, after pages 2 and 3 have been loaded, a refresh asks for page 1 again and
        // its reply replaces every item.
        page = 1;
        interactor.myCollect(getMId(), page + "", collectionType, this);
    }

    @Override
    public void loadMyCollection() {
        // Incremented before the request so the request carries the new number: from page 1 this
        // asks for page 2.
        page++;
        interactor.myCollect(getMId(), page + "", collectionType, this);
    }

    @Override
    public void clickItem(int position) {
        MyCollectBean.ListBean collectionBean = myCollect.get(position);
        Bundle bundle = new Bundle();
        // The type is read at tap time, after any tab switch has already changed it.
        if (TYPE_VIDEO.equals(collectionType)) {
            bundle.putString("video_id", collectionBean.getVideo_id());
            view.startAtyForReq(VideoDetailsAty.class, bundle, MyCollectionAty.ATY_REQUEST);
        } else {
            bundle.putString("art_id", collectionBean.getArticle_id());
            view.startAtyForReq(ArticleDetailsAty.class, bundle, MyCollectionAty.ATY_REQUEST);
        }
    }

    @Override
    public void changeCollectType(String cate) {
        // The same category does nothing; a new one is stored before the refresh so the request
        // uses it.
        if (!collectionType.equals(cate)) {
            collectionType = cate;
            refreshMyCollection();
        }
    }

    private String getMId() {
        return DataSet.getInstance().getUser().getM_id();
    }
}
