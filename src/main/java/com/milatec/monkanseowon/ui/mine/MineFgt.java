/*
 * Shows the signed-in member's profile header on the mine tab and sends taps on its entries to
 * their screens. On every resume it checks the login state. When signed out it resets the header
 * to a default avatar, a login-or-register prompt, and a hidden arrow and message badge. When
 * signed in it posts the member id to Member/memberData, and refreshUserInfo fills the header from
 * the reply. The view binding forwards taps to onViewClicked, which first sends signed-out users
 * to the login screen for entries that need an account; bound view fields exist only between
 * onCreateView and onDestroyView, so a late reply has to check them.
 */
package com.milatec.monkanseowon.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BaseFragment;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.config.User;
import com.milatec.monkanseowon.ui.login.LoginAty;
import com.milatec.monkanseowon.ui.mine.integral_shore.IntegralShoreAty;
import com.milatec.monkanseowon.ui.mine.message.MessageAty;
import com.milatec.monkanseowon.ui.mine.my_address.MyAddressAty;
import com.milatec.monkanseowon.ui.mine.my_collection.MyCollectionAty;
import com.milatec.monkanseowon.ui.mine.my_composition.MyCompositionAty;
import com.milatec.monkanseowon.ui.mine.my_exchange.MyExchangeAty;
import com.milatec.monkanseowon.ui.mine.my_integral.MyIntegralAty;
import com.milatec.monkanseowon.ui.mine.setting.SettingAty;
import com.milatec.monkanseowon.ui.mine.user_info.UserInfoAty;

import okhttp3.Call;
import okhttp3.Response;

/*
 * 我的
 */
public class MineFgt extends BaseFragment {

    @BindView(R.id.mine_civ_user_header)
    CircularImageView mineCivUserHeader;
    @BindView(R.id.mine_tv_user_alias)
    TextView mineTvUserAlias;
    @BindView(R.id.mine_iv_arrows)
    ImageView mineIvArrows;
    @BindView(R.id.mine_icon_message)
    View mineIconMessage;
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which
     * nulls the four view fields above.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_mine;
    }

    @Override
    protected void onCreateFragment(@Nullable Bundle savedInstanceState) {
        // Re-arms the first-load flag so the next onResume shows a progress dialog while member
        // data loads.
        isShowProgress = true;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
    }

    /**
     * True until the first onResume finishes; later resumes, e.g. coming back from the settings
     * screen, refresh member data without a progress dialog.
     */
    private boolean isShowProgress = true;

    @Override
    protected void requestData() {
    }

    /**
     * The signed-in branch only starts a request; the arrow and badge are shown later by
     * refreshUserInfo when the reply arrives.
     */
    private void loginStatusStyle(boolean isLogin) {
        if (isLogin) {
            if (isShowProgress) {
                showProgress();
            }
            memberData();
        } else {
            // Signed-out state resets every header view, so nothing from an earlier session stays
            // on screen after logging out.
            ImageLoader.loadResId2Image(R.drawable.img_default_user_head, mineCivUserHeader, R.drawable.img_default_user_head);
            mineTvUserAlias.setText(R.string.login_or_register);
            mineIvArrows.setVisibility(View.GONE);
            mineIconMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login or logout done on another screen shows when the user
        // comes back; the flag is cleared after the call so only the first pass shows progress.
        loginStatusStyle(isLogin());
        isShowProgress = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the root view the base class returned; the views must be bound before onResume
        // touches them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.mine_conlay_header, R.id.mine_iv_setting, R.id.mine_fralay_message, R.id.mine_tv_my_address, R.id.mine_tv_integral_shore, R.id.mine_tv_my_integral, R.id.mine_tv_my_collection, R.id.mine_tv_my_composition, R.id.mine_tv_my_exchange})
    public void onViewClicked(View view) {

        // Entries that need an account open the login screen instead and stop here; settings and
        // the points shop open even when signed out.
        if (isSkipLoginAty(view)) {
            startActivity(LoginAty.class, null);
            return;
        }

        // Only the address entry puts anything in this bundle; the other entries start their
        // screen with no extras.
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.mine_conlay_header://个人信息
                startActivity(UserInfoAty.class, null);
                break;
            case R.id.mine_iv_setting://设置
                startActivity(SettingAty.class, null);
                break;
            case R.id.mine_fralay_message://消息
                startActivity(MessageAty.class, null);
                break;
            case R.id.mine_tv_my_address://收货地址
                bundle.putString("purpose", "viewOrEdit");
                startActivity(MyAddressAty.class, bundle);
                break;
            case R.id.mine_tv_integral_shore://积分商城
                startActivity(IntegralShoreAty.class, null);
                break;
            case R.id.mine_tv_my_integral://我的积分
                startActivity(MyIntegralAty.class, null);
                break;
            case R.id.mine_tv_my_collection://我的收藏
                startActivity(MyCollectionAty.class, null);
                break;
            case R.id.mine_tv_my_composition://我的练字
                startActivity(MyCompositionAty.class, null);
                break;
            case R.id.mine_tv_my_exchange://我的兑换
                startActivity(MyExchangeAty.class, null);
                break;
        }
    }

    /**
     * Returns true only for a signed-out user tapping one of the seven account entries; any other
     * id, including settings and the points shop, falls through with false.
     */
    private boolean isSkipLoginAty(View view) {
        boolean isSkip = false;
        switch (view.getId()) {
            case R.id.mine_conlay_header://个人信息
            case R.id.mine_fralay_message://消息
            case R.id.mine_tv_my_address://收货地址
            case R.id.mine_tv_my_integral://我的积分
            case R.id.mine_tv_my_collection://我的收藏
            case R.id.mine_tv_my_composition://我的练字
            case R.id.mine_tv_my_exchange://我的兑换
                isSkip = !isLogin();
                break;
        }
        return isSkip;
    }

    private boolean isLogin() {
        // Reads the shared login flag on each call instead of caching it, so a change made
        // elsewhere is seen next time.
        return LoginStatus.isLogin();
    }

    /**
     * 会员信息
     */
    private void memberData() {
        HttpParams params = new HttpParams();
        // Needs a user in DataSet; this path is reached only after isLogin() returned true.
        params.put("m_id", DataSet.getInstance().getUser().getM_id());
        new ApiTool<MilaTecResponse<User>>().postApi("Member/memberData", params, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> data, Call call, Response response) {
                // Runs whenever the reply arrives, which may be after the view was destroyed;
                // refreshUserInfo handles that case.
                refreshUserInfo(data.getData());
            }
        });
    }

    private void refreshUserInfo(User userInfo) {
        // The application copy is updated before the view check, so it stays current even when the
        // views are already gone.
        application.setUserInfo(userInfo);
        // The view was destroyed (and unbound) while the request was on its way.
        if (mineCivUserHeader == null) return;
        ImageLoader.loadUrl2Image(userInfo.getAvatar(), mineCivUserHeader, R.drawable.img_default_user_head);
        mineTvUserAlias.setText(userInfo.getNickname());
        mineIvArrows.setVisibility(View.VISIBLE);

        // The unread count arrives as a string, and empty or null becomes 0: "" hides the badge,
        // while "3" shows it.
        String message = userInfo.getMessage();
        if (TextUtils.isEmpty(message)) {
            message = "0";
        }
        mineIconMessage.setVisibility(Integer.parseInt(message) > 0 ? View.VISIBLE : View.GONE);
    }
}
