/*
 * Shows one points-store item fetched by its goods id and lets a logged-in member go on to
 * exchange it. The id arrives as an intent extra in initialized. requestData then posts it to the
 * goodsDetail endpoint, and the callback stores the returned bean and fills in the cover, name,
 * points line, struck-through original price and HTML detail text. The exchange button passes the
 * same id on, under the same key, to the confirmation screen, or opens login when there is no
 * logged-in member with an id.
 */
package com.milatec.monkanseowon.ui.mine.integral_shore.goods_details;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.member.GoodsDetailBean;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.login.LoginAty;
import com.milatec.monkanseowon.ui.mine.integral_shore.ConfirmExchangeAty;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 商品详情
 *
 */

public class GoodsDetailsAty extends BaseAty {

    /**
     * Intent extra key read here and reused when handing the id to the exchange confirmation
     * screen, so both screens must agree on it.
     */
    public static final String KEY_GOODS_ID = "goods_id";
    @BindView(R.id.goods_details_iv_cover)
    ImageView goodsDetailsIvCover;
    @BindView(R.id.goods_details_tv_name)
    TextView goodsDetailsTvName;
    @BindView(R.id.goods_details_tv_exchange)
    TextView goodsDetailsTvExchange;
    @BindView(R.id.goods_details_tv_integral_number)
    TextView goodsDetailsTvIntegralNumber;
    @BindView(R.id.goods_details_tv_price)
    TextView goodsDetailsTvPrice;
    @BindView(R.id.details_title)
    TextView detailsTitle;
    @BindView(R.id.goods_details_tv_details)
    TextView goodsDetailsTvDetails;
    private GoodsDetailBean goodsDetailBean;
    private String goodsId;

    /**
     * 标题栏
     */
    private void title() {
        setTitle(R.string.goods_details);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        // Kept in a field because both the detail request and the exchange click need it.
        goodsId = getIntent().getStringExtra(KEY_GOODS_ID);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        // setPaintFlags replaces the whole flag set, so anti-aliasing is ORed back in alongside
        // the strike-through.
        goodsDetailsTvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  // 设置中间横线
    }

    @Override
    protected void requestData() {
        showProgress();
        //商品详情
        goodsDetails(goodsId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_goods_details;
    }


    @OnClick(R.id.goods_details_tv_exchange)
    public void onViewClicked() {
        // Both checks must pass: the login flag alone is not enough, and the stored user must also
        // carry a non-empty member id, so a null or empty id falls through to the login screen.
        if (LoginStatus.isLogin() && !TextUtils.isEmpty(DataSet.getInstance().getUser().getM_id())) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_GOODS_ID, goodsId);
            startActivity(ConfirmExchangeAty.class, bundle);
        } else {
            startActivity(LoginAty.class, null);
        }
    }

    /**
     * 商品详情
     *
     * @param goodsId
     */
    private void goodsDetails(String goodsId) {
        HttpParams params = new HttpParams();
        params.put("goods_id", goodsId);
        // Posts the id under goods_id, with the generic parameter typing the response data as
        // GoodsDetailBean, which onComplete stores and renders.
        new ApiTool<MilaTecResponse<GoodsDetailBean>>().postApi("Member/goodsDetail", params, new ApiListener<MilaTecResponse<GoodsDetailBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GoodsDetailBean> milaTecResponse, Call call, Response response) {
                goodsDetailBean = milaTecResponse.getData();
                showDetails(goodsDetailBean);
            }
        });
    }

    /**
     * 显示详情数据
     *
     * @param bean
     */
    private void showDetails(GoodsDetailBean bean) {
        ImageLoader.loadUrl2Image(bean.getCover(), goodsDetailsIvCover, R.drawable.img_default); // 封面
        goodsDetailsTvName.setText(bean.getName()); // 名称
        // Builds the line from a string resource label followed by the point count, so a point
        // value of 200 shows as the label then ": 200".
        goodsDetailsTvIntegralNumber.setText(getStr(R.string.integral) + ": " + bean.getPoint()); // 积分
        goodsDetailsTvPrice.setText(bean.getOrig());
        // The detail field holds HTML markup, so Html.fromHtml turns it into styled text instead
        // of showing the raw tags.
        goodsDetailsTvDetails.setText(Html.fromHtml(bean.getDetail()));
    }

    /**
     * 获取string
     *
     * @param stringId
     * @return
     */
    private String getStr(int stringId) {
        return getResources().getString(stringId);
    }
}
