/*
 * Shows one points-shop item so the member can confirm exchanging it, then submits the exchange.
 * initialized reads the goods id from the starting intent. requestData, which must run after it,
 * posts that id to Member/beforeChange and fills the views from the reply, and the screen closes
 * if that request fails. Tapping the exchange button posts the member id and goods id to
 * Member/changeGoods; on success the server message is shown as a toast and the screen closes.
 */
package com.milatec.monkanseowon.ui.mine.integral_shore;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.member.BeforeChangeBean;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

public class ConfirmExchangeAty extends BaseAty {

    /**
     * Intent extra key for the item id; callers must store the id as a String, because initialized
     * reads it with getStringExtra.
     */
    public static final String KEY_GOODS_ID = "goods_id";

    @BindView(R.id.confirm_exchange_tv_address)
    TextView confirmExchangeTvAddress;
    @BindView(R.id.confirm_exchange_iv_cover)
    ImageView confirmExchangeIvCover;
    @BindView(R.id.confirm_exchange_tv_goods_name)
    TextView confirmExchangeTvGoodsName;
    @BindView(R.id.confirm_exchange_tv_consume_integral)
    TextView confirmExchangeTvConsumeIntegral;
    @BindView(R.id.confirm_exchange_tv_price)
    TextView confirmExchangeTvPrice;
    @BindView(R.id.confirm_exchange_tv_number)
    TextView confirmExchangeTvNumber;
    @BindView(R.id.confirm_exchange_tv_integral)
    TextView confirmExchangeTvIntegral;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_confirm_exchange;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        // The original price is shown struck through; setting the flags this way replaces any
        // flags the view had with just these two.
        confirmExchangeTvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    private void title() {
        setTitle(R.string.confirm_exchange);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Null until initialized runs; both requests send it as goods_id.
     */
    private String goodsId;

    @Override
    protected void initialized() {
        goodsId = getIntent().getStringExtra(KEY_GOODS_ID);
    }

    @Override
    protected void requestData() {
        showProgress();
        beforeChange(goodsId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View fields stay null until this bind runs after super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @OnClick(R.id.confirm_exchange_tv_exchange)
    public void onViewClicked() {
        showProgress();
        // The member id is read from the stored user at tap time, not when the screen opened.
        changeGoods(getMId(), goodsId);
    }

    private String getMId() {
        return DataSet.getInstance().getUser().getM_id();
    }

    private String getStr(int resId) {
        return getResources().getString(resId);
    }

    private void showData(BeforeChangeBean data) {
        // Values are shown as the server sends them; e.g. a num of 2 gives the number label
        // followed by ": ×2".
        confirmExchangeTvAddress.setText(getStr(R.string.help_yourself_address) + ": " + data.getAddress());

        ImageLoader.loadUrl2Image(data.getCover(), confirmExchangeIvCover, R.drawable.img_default);

        confirmExchangeTvGoodsName.setText(data.getName());
        // The point value appears twice: after the expend-integral label here, and on its own in
        // the integral view below.
        confirmExchangeTvConsumeIntegral.setText(getStr(R.string.expend_integral) + data.getPoint());
        confirmExchangeTvPrice.setText(data.getOrig());
        confirmExchangeTvNumber.setText(getStr(R.string.number) + ": \u00d7" + data.getNum());
        confirmExchangeTvIntegral.setText(data.getPoint());
    }

    //兑换商品前获取商品信息
    private void beforeChange(String goodsId) {
        HttpParams params = new HttpParams();
        params.put("goods_id", goodsId);
        new ApiTool<MilaTecResponse<BeforeChangeBean>>().postApi("Member/beforeChange", params, new ApiListener<MilaTecResponse<BeforeChangeBean>>() {
            @Override
            public void onComplete(MilaTecResponse<BeforeChangeBean> data, Call call, Response response) {
                showData(data.getData());
            }

            @Override
            public void onError(String msg, Call call, Response response) {
                super.onError(msg, call, response);
                // Closes the screen when the item details cannot be loaded, after the base
                // listener's own error handling.
                finish();
            }
        });
    }

    //兑换商品
    private void changeGoods(String m_id, String goodsId) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("goods_id", goodsId);
        new ApiTool<MilaTecResponse<Void>>().postApi("Member/changeGoods", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                // Shows the server's message and leaves; nothing on this screen records the
                // exchange locally.
                showToast(data.getMessage());
                finish();
            }
        });
    }
}
