/*
 * Runs the forgotten-password screen: the user enters an 11-character phone number, requests a
 * verification code, then submits that code with a new password typed twice. Taps on the
 * acquire-verify text and the confirm button both reach onViewClicked, which routes to
 * acquireVerify or retrieve. Each of these checks the form locally, shows progress and posts to
 * the server through ApiTool. When the code request completes, the server message is shown and the
 * CountDown on the acquire-verify text starts. When the reset completes, the screen closes. The
 * view fields stay null until ButterKnife.bind runs in onCreate.
 */
package com.milatec.monkanseowon.ui.login.forget_password;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.utils.CountDown;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 忘记密码界面
 */
public class ForgetPasswordAty extends BaseAty {

    @BindView(R.id.forget_password_edt_account)
    EditText forgetPasswordEdtAccount;
    @BindView(R.id.forget_password_edt_input_verify)
    EditText forgetPasswordEdtInputVerify;
    @BindView(R.id.forget_password_tv_acquire_verify)
    TextView forgetPasswordTvAcquireVerify;
    @BindView(R.id.forget_password_edt_password)
    EditText forgetPasswordEdtPassword;
    @BindView(R.id.forget_password_edt_confirm_password)
    EditText forgetPasswordEdtConfirmPassword;
    /**
     * Built in onCreateActivity around the acquire-verify text view and started only from the
     * verification-code callback.
     */
    private CountDown mCountDown;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        mCountDown = new CountDown<>(forgetPasswordTvAcquireVerify);
    }

    private void title() {
        // Sets the title from a string resource, then adds a back arrow with a custom icon when an
        // action bar exists.
        setTitle(R.string.forget_password);
        // 获取ActionBar
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the back icon is
        // set only when there is one.
        if (null != actionBar) {
            // 添加返回图标
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);// 设置返回小图标
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window decor view for each id and throws if a required one is
        // missing, so the layout must already be in place.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.forget_password_fbtn_confirm, R.id.forget_password_tv_acquire_verify})
    public void onViewClicked(View view) {
        // Both bound ids share this handler; any other id falls through the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.forget_password_fbtn_confirm:
                retrieve();
                break;
            case R.id.forget_password_tv_acquire_verify:
                acquireVerify();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void acquireVerify() {
        String phone = Commonly.getViewText(forgetPasswordEdtAccount);
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.input_phone_code);
            return;
        }
        // Only the length is checked here, not the characters: an 11-character entry passes, while
        // a 10-character one shows the error hint and stops.
        if (11 != phone.length()) {
            showToast(R.string.phone_code_error_hint);
            return;
        }

        showProgress();
        getVerify(phone);
    }

    /**
     * 找回
     */
    private void retrieve() {
        // All four fields are read first, then checked in a fixed order so only the first problem
        // is shown: empty phone, phone length not 11, empty code, empty password, empty
        // confirmation, then mismatch.
        String phone = Commonly.getViewText(forgetPasswordEdtAccount);
        String verify = Commonly.getViewText(forgetPasswordEdtInputVerify);
        String password = Commonly.getViewText(forgetPasswordEdtPassword);
        String confirmPassword = Commonly.getViewText(forgetPasswordEdtConfirmPassword);

        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.input_phone_code);
            return;
        }
        if (11 != phone.length()) {
            showToast(R.string.phone_code_error_hint);
            return;
        }
        if (TextUtils.isEmpty(verify)) {
            showToast(R.string.input_verify_code);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.input_password);
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            showToast(R.string.again_input_password);
            return;
        }
        // String.equals compares exactly, so "Abc1" and "abc1" count as a mismatch.
        if (!password.equals(confirmPassword)) {
            showToast(R.string.the_passwords_do_not_match);
            return;
        }

        showProgress();
        retrievePassword(phone, verify, password, confirmPassword);
    }

    private void getVerify(String phone) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        // The code is requested from the shared System/getVerify path; the register screen posts
        // to the same path with "register" in this field instead.
        params.put("unique_code", "retrieve");
        new ApiTool<>().postApi("System/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {

            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response okResponse) {
                showToast(response.getMessage());
                // The countdown starts only once the server has answered, not at the moment of the
                // tap.
                mCountDown.start();
            }
        });
    }

    private void retrievePassword(String phone, String verify, String password, String confirmPassword) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("verify", verify);
        params.put("password", password);
        // Both copies of the password are sent, although they were already checked equal above.
        params.put("re_password", confirmPassword);
        new ApiTool<>().postApi("Login/retrievePassword", params, new ApiListener<MilaTecResponse<Void>>() {

            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response okResponse) {
                // The response body is not read; reaching onComplete is enough to close the
                // screen.
                retrieveSucceed();
            }
        });
    }

    private void retrieveSucceed() {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_forget_password;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; both requests are made directly from this activity.
        return null;
    }

}
