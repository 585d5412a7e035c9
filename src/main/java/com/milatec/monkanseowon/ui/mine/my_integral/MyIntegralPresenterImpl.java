/*
 * Holds paging state and the accumulated record list, and turns interactor callbacks into view
 * updates. Refresh resets the page and replaces the list, while load more appends to it. The total
 * is pushed to the view only when it changes. The same list object is handed to the adapter each
 * time.
 */
package com.milatec.monkanseowon.ui.mine.my_integral;

import cn.zero.android.common.util.ListUtils;

import com.milatec.monkanseowon.bean.member.MyCreditBean;
import com.milatec.monkanseowon.config.DataSet;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralPresenterImpl extends MyIntegralPresenter<MyIntegralView> implements MyIntegralInteractor.OnRequestFinishedListener {


    /**
     * Starts empty, so the first total reported by the server differs from it and is displayed.
     */
    private String integral = "";
    /**
     * Page of the last request. A refresh resets it to 1, and load more increments it before
     * requesting and puts it back when the request fails.
     */
    private int page = 1;
    private MyIntegralInteractor interactor = new MyIntegralInteractorImpl();
    /**
     * Created lazily on the first reply and then reused; the adapter holds this same reference.
     */
    private List<MyCreditBean.LogBean> logBeans;
    /**
     * Read once when the presenter is constructed, so later requests keep using this id.
     */
    private final String mId = getMId();

    public MyIntegralPresenterImpl() {
    }

    public String getMId() {
        return DataSet.getInstance().getUser().getM_id();
    }

    @Override
    public void error(String msg) {
        // A failed load more asks for the same page again next time.
        if (page > 1) page--;
        view.stopRefreshOrLoad();
        // After a failure the empty state still reflects whatever records are already loaded.
        view.showNull(ListUtils.isEmpty(logBeans));
    }

    @Override
    public void onGetTotalSucceed(String total) {
        // Skips redundant view updates, since every page reply carries the total.
        if (integral.equals(total)) {
            return;
        } else {
            integral = total;
            view.showIntegral(integral);
        }
    }

    @Override
    public void onRefreshLogSucceed(List<MyCreditBean.LogBean> logBeans) {
        if (this.logBeans == null) {
            this.logBeans = new ArrayList<>();
        }
        // Clearing keeps the same list object instead of replacing it, so the adapter's reference
        // stays valid.
        this.logBeans.clear();
        if (!ListUtils.isEmpty(logBeans)) {
            this.logBeans.addAll(logBeans);
        }
        view.stopRefreshOrLoad();
        view.showNull(ListUtils.isEmpty(this.logBeans));
        view.showLog(this.logBeans);
    }

    @Override
    public void onLoadLogSucceed(List<MyCreditBean.LogBean> logBeans) {
        if (this.logBeans == null) {
            this.logBeans = new ArrayList<>();
        }
        if (!ListUtils.isEmpty(logBeans)) {
            this.logBeans.addAll(logBeans);
        }
        view.stopRefreshOrLoad();
        // Checks the combined list, so an empty extra page does not switch an already filled list
        // to the empty state.
        view.showNull(ListUtils.isEmpty(this.logBeans));
        view.showLog(this.logBeans);
    }

    @Override
    public void initData() {
        // The first load shows progress and then runs the same path as a pull-to-refresh.
        view.showProgress();
        refreshData();
    }

    @Override
    public void refreshData() {
        page = 1;
        interactor.requestMyCredit(mId, page+"", this);
    }

    @Override
    public void loadData() {
        // Incremented before the request, so error can step it back and the same page is asked for
        // again.
        page++;
        interactor.requestMyCredit(mId, page+"", this);
    }
}
