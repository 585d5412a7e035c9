/*
 * Keeps the state of a paged list of composition rows with checkboxes, the total for the checked
 * rows and a pending sign position, and drives the view from the interactor's replies. Init and
 * refresh reset the page to 1 and also fetch member data for the red dot. Load-more advances the
 * page, and the reply for page "1" replaces the rows while later pages append. Checking rows joins
 * their com_ids and asks the server for a total; payment needs that total to have arrived before
 * it asks for a pay serial and opens the payment screen. Signing takes two steps: sign stores a
 * position and shows a dialog, then confirmSign sends the receive request, and either reply clears
 * the position.
 */
package com.milatec.monkanseowon.ui.change;

import android.os.Bundle;
import android.text.TextUtils;

import cn.zero.android.common.util.ListUtils;

import com.milatec.frame.config.LoginStatus;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.composition.CompositionListBean;
import com.milatec.monkanseowon.bean.composition.TotalCostBean;
import com.milatec.monkanseowon.bean.member.CompositionBean;
import com.milatec.monkanseowon.bean.pay.PayBean;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.ui.change.details.ChangeDetailsAty;
import com.milatec.monkanseowon.ui.change.upload_composition.UploadCompositionAty;
import com.milatec.monkanseowon.ui.login.LoginAty;
import com.milatec.monkanseowon.ui.payment.PaymentAty;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class CompositionChangesPresenterImpl extends CompositionChangesPresenter<CompositionChangesView> implements CompositionChangesInteractor.OnRequestFinishedListener {

    private boolean isInit = false;
    /**
     * 1-based list page; set to 1 by init and refresh, raised by load-more and lowered again when
     * the list request fails.
     */
    private int page = 1;
    /**
     * -1 means no row is waiting for sign confirmation; sign sets it and both receive replies
     * reset it.
     */
    private int signItemPosition = -1;
    private final CompositionChangesInteractor interactor;
    /**
     * Sent with every list request; "2" is the only value for which the refresh and load replies
     * clear the check-all box.
     */
    private String type;
    /**
     * Null until the first list reply; the checked state lives on these row beans, so replacing
     * them drops the selection.
     */
    private List<CompositionListBean.ListBean> listBean;
    /**
     * Latest total-cost reply; set to null while a total request is pending, and payment treats
     * null as not ready.
     */
    private TotalCostBean costBean;
    private boolean isAllChecked;

    /**
     * Without an argument the list type is "1".
     */
    public CompositionChangesPresenterImpl() {
        this("1");
    }

    public CompositionChangesPresenterImpl(String type) {
        this.interactor = new CompositionChangesInteractorImpl();
        this.type = type;
    }

    @Override
    public void onRefreshSucceed(List<CompositionListBean.ListBean> listBean) {
        // 下拉刷新
        if (this.listBean == null) {
            this.listBean = new ArrayList<CompositionListBean.ListBean>();
        }
        // Cleared before the new rows are added, so a refresh that returns no rows shows an empty
        // list.
        this.listBean.clear();
        // Rows from a refresh replace the old selection, even when none come. The check-all box
        // and the total go back to 0.00 so they don't describe rows that are gone.
        if ("2".equals(type)) {
            // 刷新时，把已选的全去掉
            view.cancelAllCheck();
            if (costBean != null) costBean.setCost("0.00");
            view.showTotal("0.00");
        }
        if (!ListUtils.isEmpty(listBean)) {
            this.listBean.addAll(listBean);
        }
        view.stopRefreshOrLoad();
        view.showComposition(this.listBean);
    }

    @Override
    public void onTotalCostSucceed(TotalCostBean bean) {
        // Kept for payment, which passes its cost to the payment screen.
        costBean = bean;
        view.showTotal(costBean.getCost());
    }

    @Override
    public void onBeforePaySucceed(PayBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("sn", bean.getSn());
        // The price comes from the total-cost reply for this selection, not from the pay reply.
        bundle.putString("price", costBean.getCost());
        view.startAty(PaymentAty.class, bundle);
    }

    @Override
    public void onCompositionSucceed(CompositionBean bean) {
        view.showRedDot(bean);
    }

    @Override
    public void onReceiveSucceed(String message) {
        // The message is not shown; the refresh that follows reloads page 1 and the member data.
        signItemPosition = -1;
        view.removeProgress();
        refreshCompositionChanges();
    }

    @Override
    public void onLoadSucceed(List<CompositionListBean.ListBean> listBean) {
        // 上拉加载
        if (this.listBean == null) {
            this.listBean = new ArrayList<CompositionListBean.ListBean>();
        }
        // An empty page leaves the rows and the check-all box unchanged and only ends the load.
        if (!ListUtils.isEmpty(listBean)) {
            if ("2".equals(type)) {
                // 加载时，取消全选
                view.cancelAllCheck();
            }
            this.listBean.addAll(listBean);
        }
        view.stopRefreshOrLoad();
        view.showComposition(this.listBean);
    }

    @Override
    public void onError(String message) {
        // Only the list reports here. A failed load-more asks for the same page again next time.
        if (page > 1) page -= 1;
        view.stopRefreshOrLoad();
    }

    @Override
    public void onElseError(boolean isToast, String message) {
        // false leaves the failure silent.
        if (isToast) view.showToast(message);
    }

    @Override
    public void onReceiveError(String message) {
        signItemPosition = -1;
        view.removeProgress();
        view.showToast(message);
    }

    @Override
    public void initCompositionChanges(boolean isProgress) {
        String mId = getMId();
        // When no member is logged in nothing happens, and no progress is shown.
        if (!TextUtils.isEmpty(mId)) {
            page = 1;
            if (isProgress) view.showProgress();
            // The two requests are sent together, so their replies can come back in either order.
            interactor.composition(mId, this);
            interactor.compositionList(mId, page + "", type, this);
        }
    }

    @Override
    public void refreshCompositionChanges() {
        String mId = getMId();
        if (!TextUtils.isEmpty(mId)) {
            // Same requests as init but without a progress indicator.
            page = 1;
            interactor.composition(mId, this);
            interactor.compositionList(mId, page + "", type, this);
        }
    }

    @Override
    public void loadCompositionChanges() {
        String mId = getMId();
        if (!TextUtils.isEmpty(mId)) {
            // Raised before the request, and put back if it fails. For example, after a refresh
            // page goes from 1 to 2.
            page += 1;
            interactor.compositionList(mId, page + "", type, this);
        }
    }

    @Override
    public void clickCompositionChanges(int position) {
        // position indexes the rows as last passed to showComposition.
        String comId = listBean.get(position).getCom_id();
        Bundle bundle = new Bundle();
        bundle.putString("com_id", comId);
        view.startAty(ChangeDetailsAty.class, bundle);
    }

    @Override
    public void clickChecked(int position) {
        CompositionListBean.ListBean bean = listBean.get(position);
        bean.setChecked(!bean.isChecked());
        String checkedComId = getCheckedComId();
        // Empty means no row is checked any more, so the total is reset locally without asking the
        // server.
        if (TextUtils.isEmpty(checkedComId)) {
            if (costBean != null) costBean.setCost("0.00");
            view.cancelAllCheck();
            view.showTotal("0.00");
        } else {
            String mId = getMId();
            if (TextUtils.isEmpty(mId)) {
                // Without a member id no total can be requested, so the login screen opens.
                view.startAty(LoginAty.class, null);
                return;
            }
            // The server adds up the cost from the joined ids, for example "3,7". Until it answers
            // there is no price for this selection.
            costBean = null;
            interactor.totalCost(mId, checkedComId, this);
        }

        // Only the toggled row is redrawn.
        view.refreshItem(position);
    }

    @Override
    public void clickAllChecked(boolean isChecked) {
        isAllChecked = isChecked;
        for (CompositionListBean.ListBean bean : listBean) {
            bean.setChecked(isChecked);
        }
        String checkedComId = getCheckedComId();
        if (TextUtils.isEmpty(checkedComId)) {
            // Happens when everything is unchecked or the list has no rows.
            if (costBean != null) costBean.setCost("0.00");
            view.showTotal("0.00");
        } else {
            String mId = getMId();
            if (TextUtils.isEmpty(mId)) {
                view.startAty(LoginAty.class, null);
                return;
            }
            costBean = null;
            interactor.totalCost(mId, checkedComId, this);
        }

        // Every row changed, so the whole list is redrawn.
        view.showComposition(listBean);
    }

    @Override
    public void sign(int position) {
        signItemPosition = position;
        view.showConfirmSignDialog();
    }

    @Override
    public void confirmSign() {
        // Uses the position stored by sign; the row's com_id names what is received.
        CompositionListBean.ListBean bean = listBean.get(signItemPosition);
        view.showProgress();
        interactor.receive(getMId(), bean.getCom_id(), this);
    }

    @Override
    public void payment() {
        String checkedComId = getCheckedComId();
        if (TextUtils.isEmpty(checkedComId)) {
            view.showToast(getStr(R.string.composition_pay_null_hint));
            return;
        }
        String mId = getMId();
        if (TextUtils.isEmpty(mId)) {
            view.startAty(LoginAty.class, null);
            return;
        }
        // The payment screen shows the total for this selection, so it waits for that total.
        if (costBean == null) return;
        interactor.beforePay(mId, checkedComId, this);
    }

    @Override
    public void changeType(String type) {
        // The refresh replaces the rows, which also drops any selection made under the old type.
        this.type = type;
        refreshCompositionChanges();
    }

    @Override
    public void clickUpload() {
        view.startAty(UploadCompositionAty.class, null);
    }

    private String getMId() {
        // Stays empty when logged out; callers test it with TextUtils.isEmpty.
        String mId = "";
        if (LoginStatus.isLogin()) {
            mId = DataSet.getInstance().getUser().getM_id();
        }
        return mId;
    }

    private String getStr(int resId) {
        return x.app().getResources().getString(resId);
    }

    /**
     * Returns null when there are no rows or none is checked, otherwise the checked com_ids in
     * list order joined by commas, for example rows 5 and 9 checked give "5,9".
     */
    private String getCheckedComId() {
        if (ListUtils.isEmpty(listBean)) return null;

        StringBuffer comIds = new StringBuffer();
        for (CompositionListBean.ListBean bean : listBean) {
            if (bean.isChecked()) {
                // A comma goes before each id except the first.
                if (comIds.length() > 0) comIds.append(",");
                comIds.append(bean.getCom_id());
            }
        }
        if (comIds.length() == 0) return null;
        return comIds.toString();
    }
}
