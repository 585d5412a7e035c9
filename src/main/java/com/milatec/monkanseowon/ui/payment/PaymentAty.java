/*
 * Runs the checkout screen for one order: it shows the total passed in the launching intent, lets
 * the user toggle between two payment modes and pick a delivery address, then pays. The address
 * comes back from MyAddressAty through onActivityResult and is stored in addressId, which the pay
 * button requires. Paying posts the order to Pay/doPay and hands the returned PayRequest to
 * Pay.pay. The status callback registered in onResume then confirms the payment through
 * Pay/appCallback, and the screen finishes with RESULT_OK. The order number sn, read in
 * initialized, is shared by both requests.
 */
package com.milatec.monkanseowon.ui.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.member.AddressBean;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.mine.my_address.MyAddressAty;
import com.milatec.pay.Pay;
import com.milatec.pay.modle.PayRequest;

import okhttp3.Call;
import okhttp3.Response;

public class PaymentAty extends BaseAty {

    /**
     * Request code for the address picker, matched in onActivityResult so the result is routed to
     * refreshAddressInfo.
     */
    private static final int REQUEST_CODE_ADDRESS = 1;

    /**
     * Mode codes sent unchanged as the "payment" field of Pay/doPay; "2" is the default chosen in
     * onCreateActivity.
     */
    private static final String PAY_MODE_WECHAT = "2";
    private static final String PAY_MODE_ALI = "1";

    /**
     * 商品总价
     */
    public static final String KEY_PRICE = "price";
    /**
     * 订单编号
     */
    public static final String KEY_SN = "sn";
    @BindView(R.id.payment_tv_wechat)
    TextView paymentTvWechat;
    @BindView(R.id.payment_tv_ali)
    TextView paymentTvAli;
    @BindView(R.id.payment_tv_total)
    TextView paymentTvTotal;
    @BindView(R.id.payment_linlay_payment)
    LinearLayout paymentLinlayPayment;
    @BindView(R.id.payment_tv_select_address)
    TextView paymentTvSelectAddress;
    @BindView(R.id.payment_group_address)
    Group paymentGroupAddress;
    @BindView(R.id.payment_tv_consignee)
    TextView paymentTvConsignee;
    @BindView(R.id.payment_tv_phone)
    TextView paymentTvPhone;
    @BindView(R.id.payment_tv_e_mail)
    TextView paymentTvEMail;
    @BindView(R.id.payment_tv_address)
    TextView paymentTvAddress;

    /**
     * Set only by refreshAddressInfo, so it stays null until the user has picked an address, and
     * the pay button refuses to proceed while it is empty.
     */
    private String addressId;
    private String payMode;
    private String sn;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_payment;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        // Preselects the "2" mode so a payment can be sent without the user touching either
        // option.
        payMode = PAY_MODE_WECHAT;
        changePaymentMode(payMode);
        // The price extra is shown as received, only prefixed with the currency sign; no number
        // formatting is applied.
        paymentTvTotal.setText("￥" + getIntent().getStringExtra(KEY_PRICE));
    }

    private void title() {
        setTitle(R.string.pay);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initialized() {
        // The order number is read once here and reused by both doPay and appCallback.
        sn = getIntent().getStringExtra(KEY_SN);
    }

    /**
     * 根据给定的支付方式切换支付方式
     *
     * @param payMode 支付方式
     */
    private void changePaymentMode(String payMode) {
        // The selected state drives the highlight, so for either known code exactly one option is
        // selected; any other value leaves both views as they were.
        switch (payMode) {
            case PAY_MODE_ALI:
                paymentTvWechat.setSelected(false);
                paymentTvAli.setSelected(true);
                break;
            case PAY_MODE_WECHAT:
                paymentTvWechat.setSelected(true);
                paymentTvAli.setSelected(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered again on every resume; when Pay invokes it, the order is confirmed with the
        // server using the user id read at that moment and the sn from the intent.
        Pay.payStatusCallback(() -> {
            appCallback(getMId(), sn);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回码不等于-1直接忽略
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // Only the address request is handled; its AddressBean is expected under the
        // "acquireResult" extra.
        switch (requestCode) {
            case REQUEST_CODE_ADDRESS:
                refreshAddressInfo((AddressBean) data.getParcelableExtra("acquireResult"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated view fields and wires the listed ids to onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.payment_tv_wechat, R.id.payment_tv_ali, R.id.payment_tv_payment, R.id.payment_tv_select_address
            , R.id.payment_group_address})
    public void onViewClicked(View view) {
        // The bundle is used only by the address branch; the other cases ignore it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.payment_tv_wechat:
                payMode = PAY_MODE_WECHAT;
                changePaymentMode(payMode);
                break;
            case R.id.payment_tv_ali:
                payMode = PAY_MODE_ALI;
                changePaymentMode(payMode);
                break;
            case R.id.payment_tv_select_address:
            case R.id.payment_group_address:
                // Both the prompt text and the filled-in address group open the same picker, so an
                // address chosen earlier can be replaced.
                bundle.putString("purpose", "acquireOrEdit");
                startActivityForResult(MyAddressAty.class, bundle, REQUEST_CODE_ADDRESS);
                break;
            case R.id.payment_tv_payment:
                // Blocks payment until an address has come back from the picker, because doPay
                // sends it as address_id.
                if (TextUtils.isEmpty(addressId)) {
                    showToast(R.string.select_delivery_address);
                    return;
                }

                doPay(getMId(), sn, payMode, addressId);
                break;
        }
    }

    private void refreshAddressInfo(AddressBean addressBean) {
        // A null result shows the "select address" prompt again and hides the detail group.
        if (null == addressBean) {
            paymentTvSelectAddress.setVisibility(View.VISIBLE);
            paymentGroupAddress.setVisibility(View.GONE);
        } else {
            // Swaps visibility only when the prompt is still showing or the group is hidden, as on
            // the first pick; later picks just overwrite the texts.
            if (View.VISIBLE == paymentTvSelectAddress.getVisibility()
                    || View.GONE == paymentGroupAddress.getVisibility()) {
                paymentTvSelectAddress.setVisibility(View.GONE);
                paymentGroupAddress.setVisibility(View.VISIBLE);
            }
            addressId = addressBean.getAddress_id();
            // The consignee line is built from the consignee_hint string resource formatted with
            // the member name.
            paymentTvConsignee.setText(String.format(getResources().getString(R.string.consignee_hint)
                    , addressBean.getMember_name()));
            paymentTvPhone.setText(addressBean.getPhone());
            paymentTvEMail.setText(addressBean.getEmail());
            paymentTvAddress.setText(addressBean.getDetail());
        }
    }

    private String getMId() {
        // Read on every call instead of being cached, so both requests carry the user held by
        // DataSet at that moment.
        return DataSet.getInstance().getUser().getM_id();
    }

    /**
     * 发送支付请求
     *
     * @param mId       m_id
     * @param sn        sn
     * @param payment   payment
     * @param addressId addressId
     */
    private void doPay(String mId, String sn, String payment, String addressId) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("sn", sn);
        params.put("payment", payment);
        params.put("address_id", addressId);
        // On completion, the response's PayRequest is passed with this activity to Pay.pay, which
        // performs the third-party payment.
        new ApiTool<>().postApi("Pay/doPay", params, new ApiListener<MilaTecResponse<PayRequest>>() {
            @Override
            public void onComplete(MilaTecResponse<PayRequest> milaTecResponse, Call call, Response response) {
                Pay.pay(PaymentAty.this, milaTecResponse.getData());
            }
        });
    }

    /**
     * 第三方支付回调
     *
     * @param mId m_id
     * @param sn  sn
     */
    private void appCallback(String mId, String sn) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("sn", sn);
        // On completion, the server message is shown, and RESULT_OK lets the screen that started
        // this one know the payment flow finished before it closes.
        new ApiTool<>().postApi("Pay/appCallback", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> milaTecResponse, Call call, Response response) {
                PaymentAty.this.showToast(milaTecResponse.getMessage());
                PaymentAty.this.setResult(Activity.RESULT_OK);
                PaymentAty.this.finish();
            }
        });
    }
}
