/*
 * Shows one composition change order and lets the user act on it. The presenter loads the order by
 * the com_id extra, and showDetails picks a render per order status; each render empties the
 * content area, inflates a single card into it and shows or hides the bottom control bar holding
 * the price and action button. Tapping that button defers to presenter.payment, which either
 * starts payment or asks for the confirm-sign dialog. When the payment screen returns RESULT_OK, a
 * flag is set so that the next onResume reloads the details once.
 */
package com.milatec.monkanseowon.ui.change.details;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.composition.CompositionDetailBean;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.ppw.hint.HintPpw;

/**
 * Description : 修改文稿详情
 */
public class ChangeDetailsAty extends BaseAty<ChangeDetailsView, ChangeDetailsPresenterImpl> implements ChangeDetailsView{

    /**
     * Intent extra key read in getPresenter; its value is kept by the presenter and posted as
     * com_id in every request.
     */
    public static final String KEY_COM_ID = "com_id";

    /**
     * These four fields are assigned by ChangeDetailsAty_ViewBinding when ButterKnife.bind runs in
     * onCreate, and are set back to null on unbind.
     */
    @BindView(R.id.change_details_linlay_content)
    LinearLayout changeDetailsLinlayContent;
    @BindView(R.id.change_details_tv_price)
    TextView changeDetailsTvPrice;
    @BindView(R.id.change_details_tv_settlement)
    TextView changeDetailsTvSettlement;
    /**
     * Bar whose visibility each render sets: visible only for statuses "1" and "3", gone for the
     * others.
     */
    @BindView(R.id.change_details_tv_control)
    ConstraintLayout changeDetailsTvControl;

    /**
     * Package-visible so the presenter can pass it when opening PaymentAty; onActivityResult
     * matches it to decide on a reload.
     */
    static final int REQUEST_CODE_PAYMENT = 1;

    /**
     * Set by a successful payment result and consumed in onResume, so the reload runs once, after
     * this screen is back in front.
     */
    private boolean isRefresh = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_change_details;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
    }

    private void title() {
        setTitle(R.string.composition_details);
        // getSupportActionBar returns null when the theme has no action bar; the check then skips
        // the back-arrow setup.
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
        }
    }

    @Override
    protected ChangeDetailsPresenterImpl getPresenter() {
        // If the extra is absent, getStringExtra yields null and that null becomes the presenter's
        // comId.
        return new ChangeDetailsPresenterImpl(getIntent().getStringExtra(KEY_COM_ID));
    }

    @Override
    protected void requestData() {
        // The first load goes through initDetails, which shows progress; reloads after payment
        // call refreshDetails directly, without progress.
        presenter.initDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh){
            // Cleared before reloading so that later resumes without a new payment result do not
            // fetch again.
            isRefresh = false;
            presenter.refreshDetails();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks views up in the window, so the layout must already be set when this
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initialized() {

    }

    /**
     * The presenter decides by the current order status: status "1" fetches a payment SN, "3"
     * shows the confirm-sign dialog, and other statuses do nothing.
     */
    @OnClick(R.id.change_details_tv_settlement)
    public void onViewClicked() {
        presenter.payment();
    }

    @Override
    public void showDetails(CompositionDetailBean bean) {
        // The status string is first mapped to an index, then the index picks the render. Example:
        // "5" maps to 4 and shows showAlreadyChange. A status outside "0", "1", "2", "3" and "5"
        // keeps -1, no render case matches, and the screen keeps its previous content.
        int changeType = -1;
        //  订单状态(状态 0：待审核，1：待支付，2：已付款，已支付待接单；3：已接单，待发布  5：已发布)
        switch (bean.getOrder_status()){
            // 待审核
            case "0":
                changeType = 0;
                break;
            // 待支付
            case "1":
                changeType = 1;
                break;
            // 已付款，已支付待接单
            case "2":
                changeType = 2;
                break;
            // 已接单，待发布
            case "3":
                changeType = 3;
                break;
            // 已发布
            case "5":
                changeType = 4;
                break;
        }
        switch (changeType){
            case 0:
                showAwaitCheck(bean);
                break;
            case 1:
                showAwaitPayment(bean);
                break;
            case 2:
                showAwaitChange(bean);
                break;
            case 3:
                showSendingChange(bean);
                break;
            case 4:
                showAlreadyChange(bean);
                break;
        }
    }

    /**
     * 展示待确认签收修改文稿
     * @param bean
     */
    private void showSendingChange(CompositionDetailBean bean) {
        changeDetailsTvControl.setVisibility(View.VISIBLE);
        // Price is blanked because the same TextView may still hold a price from an earlier status
        // render.
        changeDetailsTvPrice.setText("");
        changeDetailsTvSettlement.setText(R.string.confirm_sign);
        // Emptying the container first makes a reload replace the card instead of stacking a
        // second one.
        changeDetailsLinlayContent.removeAllViews();
        View contentView = acquireContentView(bean.getTitle(),bean.getOriginal(),bean.getCreate_time(),null,null);
        changeDetailsLinlayContent.addView(contentView);
    }

    /**
     * 展示已发布修改文稿
     * @param bean
     */
    private void showAlreadyChange(CompositionDetailBean bean) {
        // Render for status "5": the card only, with no action bar.
        changeDetailsTvControl.setVisibility(View.GONE);

        View contentView = acquireContentView(bean.getTitle(),bean.getOriginal(),bean.getCreate_time(),null,null);
        changeDetailsLinlayContent.removeAllViews();
        changeDetailsLinlayContent.addView(contentView);
    }

    /**
     * 展示待接单修改文稿
     * @param bean
     */
    private void showAwaitChange(CompositionDetailBean bean) {
        // Render for status "2": paid and waiting, so no action is offered.
        changeDetailsTvControl.setVisibility(View.GONE);
        View contentView = acquireContentView(bean.getTitle(),bean.getOriginal(),bean.getCreate_time(),null,null);
        changeDetailsLinlayContent.removeAllViews();
        changeDetailsLinlayContent.addView(contentView);
    }

    /**
     * 展示待支付修改文稿
     * @param bean
     */
    private void showAwaitPayment(CompositionDetailBean bean) {
        // Render for status "1": the bar shows the price and the settlement button. This is the
        // only render that passes bean.getType(), so only here is the change-type label visible.
        changeDetailsTvControl.setVisibility(View.VISIBLE);
        // A price of "30" is shown as "￥30".
        changeDetailsTvPrice.setText("￥" + bean.getPrice());
        changeDetailsTvSettlement.setText(R.string.settlement);
        View contentView = acquireContentView(bean.getTitle(),bean.getOriginal(),bean.getCreate_time(),null,bean.getType());
        changeDetailsLinlayContent.removeAllViews();
        changeDetailsLinlayContent.addView(contentView);
    }

    /**
     * 展示待审核修改文稿
     * @param bean
     */
    private void showAwaitCheck(CompositionDetailBean bean) {
        // Render for status "0": awaiting review, so no action bar.
        changeDetailsTvControl.setVisibility(View.GONE);
        View contentView = acquireContentView(bean.getTitle(),bean.getOriginal(),bean.getCreate_time(),null,null);
        changeDetailsLinlayContent.removeAllViews();
        changeDetailsLinlayContent.addView(contentView);
    }

    /**
     * 生成文稿内容视图，空的类型不显示
     * @param title
     * @param content
     * @param date
     * @param subTitle
     * @param changeType
     * @return
     */
    private View acquireContentView(String title,String content,String date,String subTitle,String changeType) {
        // Inflated with the container as parent so its layout params apply, but not attached; each
        // caller adds it after clearing the container.
        View contentView = LayoutInflater.from(this).inflate(R.layout.include_change_details, changeDetailsLinlayContent, false);
        TextView changeDetailsTvCompositionType = contentView.findViewById(R.id.change_details_tv_composition_type);
        TextView changeDetailsTvChangeType = contentView.findViewById(R.id.change_details_tv_change_type);
        TextView changeDetailsTvTitle = contentView.findViewById(R.id.change_details_tv_title);
        TextView changeDetailsTvContent = contentView.findViewById(R.id.change_details_tv_content);
        // 长按复制内容
        changeDetailsTvContent.setOnLongClickListener((v) -> {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", ((TextView)v).getText()));
            showToast(R.string.copy_succeed);
            return true;
        });
        TextView changeDetailsTvTime = contentView.findViewById(R.id.change_details_tv_time);

        // TextUtils.isEmpty treats null and "" alike. Every caller passes a null subTitle, so this
        // label is always hidden.
        if (TextUtils.isEmpty(subTitle)){
            changeDetailsTvCompositionType.setVisibility(View.GONE);
        } else {
            changeDetailsTvCompositionType.setVisibility(View.VISIBLE);
            changeDetailsTvCompositionType.setText(subTitle);
        }
        if (TextUtils.isEmpty(changeType)){
            changeDetailsTvChangeType.setVisibility(View.GONE);
        } else {
            changeDetailsTvChangeType.setVisibility(View.VISIBLE);
            changeDetailsTvChangeType.setText(changeType);
        }
        changeDetailsTvTitle.setText(getStr(R.string.composition_title) + ":  " + title);
        // The content string is parsed as HTML, so tags in it become formatting rather than
        // visible text.
        changeDetailsTvContent.setText(Html.fromHtml(content));
        changeDetailsTvTime.setText(getStr(R.string.upload_date_and_colon) + "  " + date);
        return contentView;
    }

    @Override
    public void startAty(Class<? extends Activity> clazz, Bundle extraData) {
        // Lets the presenter navigate through the view interface without holding the Activity
        // itself.
        startActivity(clazz, extraData);
    }

    @Override
    public void startAtyForReq(Class<? extends Activity> clazz, Bundle extraData, int requestCode) {
        startActivityForResult(clazz, extraData, requestCode);
    }

    @Override
    public void finishAty() {
        finish();
    }

    @Override
    public void showConfirmSignDialog() {
        // The popup is anchored to the settlement button. Confirm calls presenter.confirmSign,
        // which shows progress and posts the receive request; cancel does nothing.
        HintPpw hintPpw = new HintPpw(this);
        hintPpw.setOnHintListener(new HintPpw.OnHintListener() {
            @Override
            public void onHintConfirm(View v) {
                presenter.confirmSign();
            }

            @Override
            public void onHintCancel(View v) {}
        });
        hintPpw.setData(getStr(R.string.confirm_sign_hint));
        hintPpw.show(changeDetailsTvSettlement);
    }

    private String getStr(int id){
        return getResources().getString(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts, so a cancelled payment leaves isRefresh false and triggers no
        // reload.
        if (RESULT_OK == resultCode){
            switch (requestCode){
                case REQUEST_CODE_PAYMENT:
                    // 待支付返回
                    isRefresh = true;
                    break;
            }
        }
    }
}
