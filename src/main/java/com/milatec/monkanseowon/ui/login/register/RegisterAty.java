/*
 * Runs the registration screen: the user enters an 11-character phone number, requests a
 * verification code, then submits that code with a password typed twice. Taps on the
 * acquire-verify text and the confirm button both reach onViewClicked, which routes to
 * acquireVerify or confirmRegister. Each of these checks the form locally, shows progress and
 * posts through ApiTool. When the code request completes, the server message is shown and the
 * CountDown on the acquire-verify text starts. When registration completes, the server message is
 * shown and the screen finishes. The view fields stay null until ButterKnife.bind runs in
 * onCreate.
 */
package com.milatec.monkanseowon.ui.login.register;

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
import com.milatec.monkanseowon.config.User;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.utils.CountDown;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 注册界面
 */
public class RegisterAty extends BaseAty {

    @BindView(R.id.register_edt_account)
    EditText registerEdtAccount;
    @BindView(R.id.register_edt_input_verify)
    EditText registerEdtInputVerify;
    @BindView(R.id.register_tv_acquire_verify)
    TextView registerTvAcquireVerify;
    @BindView(R.id.register_edt_password)
    EditText registerEdtPassword;
    @BindView(R.id.register_edt_confirm_password)
    EditText registerEdtConfirmPassword;
    /**
     * Built in onCreateActivity around the acquire-verify text view and started only from the
     * verification-code callback.
     */
    private CountDown mCountDown;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        mCountDown = new CountDown<>(registerTvAcquireVerify);
    }

    private void title() {
        // Sets the register title, then adds a back arrow with a custom icon when an action bar
        // exists.
        setTitle(R.string.register);
        // 获取ActionBar
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the icon is set
        // only when there is one.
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

    @OnClick({R.id.register_fbtn_confirm, R.id.register_tv_acquire_verify})
    public void onViewClicked(View view) {
        // Both bound ids share this handler; any other id falls through the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.register_fbtn_confirm:
                confirmRegister();
                break;
            case R.id.register_tv_acquire_verify:
                acquireVerify();
                break;
        }
    }

    /**
     * 注册
     */
    private void confirmRegister() {
        // All four fields are read first, then checked in a fixed order so only the first problem
        // is shown: empty phone, phone length not 11, empty code, empty password, empty
        // confirmation, then mismatch.
        String phone = Commonly.getViewText(registerEdtAccount);
        String verify = Commonly.getViewText(registerEdtInputVerify);
        String password = Commonly.getViewText(registerEdtPassword);
        String confirmPassword = Commonly.getViewText(registerEdtConfirmPassword);

        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.input_phone_code);
            return;
        }
        // Only the length is checked, not the characters: an 11-character entry passes, while a
        // 12-character one shows the error hint and stops.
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
        // String.equals compares exactly, so "pass1" and "Pass1" count as a mismatch.
        if (!password.equals(confirmPassword)) {
            showToast(R.string.the_passwords_do_not_match);
            return;
        }

        showProgress();
        // The argument order differs from the form order: phone, password, confirmation, then
        // code, which matches the parameters of register.
        register(phone, password, confirmPassword, verify);
    }

    private void registerSucceed(User user) {
        // Finishing returns to whichever activity started this screen.
        finish();
    }

    /**
     * 获取验证码
     */
    private void acquireVerify() {
        String phone = Commonly.getViewText(registerEdtAccount);
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.input_phone_code);
            return;
        }
        // Uses the same length rule as confirmRegister, so a number accepted here is also accepted
        // on submit.
        if (11 != phone.length()) {
            showToast(R.string.phone_code_error_hint);
            return;
        }

        showProgress();
        getVerify(phone);
    }

    private void getVerify(String phone) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        // Same getVerify path as the password-reset screen; only this field differs, with
        // "register" here and "retrieve" there.
        params.put("unique_code", "register");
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

    private void register(String phone, String password, String rePassword, String verify) {
        HttpParams params = new HttpParams();
        // "type" is always sent as the constant "1" from this screen.
        params.put("type", "1");
        params.put("phone", phone);
        params.put("password", password);
        params.put("re_password", rePassword);
        params.put("verify", verify);
        new ApiTool<>().postApi("Login/register", params, new ApiListener<MilaTecResponse<User>>() {

            @Override
            public void onComplete(MilaTecResponse<User> response, Call call, Response okResponse) {
                // The server message is shown before finishing; the reset screen closes without a
                // toast.
                showToast(response.getMessage());
                registerSucceed(response.getData());
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_register;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; both requests are made directly from this activity.
        return null;
    }
}
