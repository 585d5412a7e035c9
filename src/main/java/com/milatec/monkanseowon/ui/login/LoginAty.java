/*
 * Login screen. It reads the phone and password fields and stops with a toast if either is empty.
 * Otherwise it posts both to the Login/login route, and on success it stores the returned User in
 * the application, sets the login flag, binds the push alias to the member id and closes. The
 * register, forgotten-password and protocol links each open their own screen. The two fields are
 * filled by ButterKnife in onCreate through LoginAty_ViewBinding, so they stay null until that
 * call returns.
 */
package com.milatec.monkanseowon.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.config.User;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.login.forget_password.ForgetPasswordAty;
import com.milatec.monkanseowon.ui.login.register.RegisterAty;
import com.milatec.monkanseowon.ui.protocol.ProtocolAty;
import com.milatec.monkanseowon.umeng.utils.AliasUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录界面
 */
public class LoginAty extends BaseAty {

    @BindView(R.id.login_edt_phone)
    EditText loginEdtPhone;
    @BindView(R.id.login_edt_password)
    EditText loginEdtPassword;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
    }

    private void title() {
        setTitle(R.string.login);
        ActionBar actionBar = getSupportActionBar();
        // The theme may supply no action bar, so the up arrow is set only when one exists.
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    /**
     * The screen has nothing to set up or load before the member types.
     */
    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks the views up in the window and wires the clicks; the bound fields are null until
        // this returns.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.login_fbtn_login, R.id.login_tv_register, R.id.login_tv_forget_password, R.id.login_tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_fbtn_login:
                confirmLogin();
                break;
            case R.id.login_tv_register:
                startActivity(RegisterAty.class, null);
                break;
            case R.id.login_tv_forget_password:
                startActivity(ForgetPasswordAty.class, null);
                break;
            // The protocol screen is shared, and the type extra tells it which text to show.
            case R.id.login_tv_protocol:
                Bundle bundle = new Bundle();
                bundle.putString(ProtocolAty.KEY_TYPE, ProtocolAty.VALUE_PROTOCOL);
                startActivity(ProtocolAty.class, bundle);
                break;
        }
    }

    /**
     * 登录
     */
    private void confirmLogin() {
        // Both values are read before either check, so the checks compare the values as Commonly
        // returns them.
        String phone = Commonly.getViewText(loginEdtPhone);
        String password = Commonly.getViewText(loginEdtPassword);

        // Only one toast per click: the first empty field is named.
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.input_phone_code);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.input_password);
            return;
        }

        // The progress indicator goes up only once both fields have passed the checks.
        showProgress();
        login(phone, password);
    }

    /**
     * Keeps the member (DataSet reads it back from the application), marks the login, binds the
     * push alias to the member id and closes the screen.
     */
    private void loginSucceed(User user) {
        // The member is stored before the login flag is set, so code that reacts to the flag can
        // already read the user.
        application.setUserInfo(user);
        LoginStatus.setLogin(true);
        // The alias is the member id, so pushes can be addressed to this member.
        AliasUtils.setAlias(this, user.getM_id());
        finish();
    }

    private void login(String phone, String password) {
        HttpParams params = new HttpParams();
        // The keys "phone" and "password" are the form names the Login/login route receives.
        params.put("phone", phone);
        params.put("password", password);
        // A refused login (wrong password, unknown phone) shows the server's message through the
        // listener's default onError.
        new ApiTool<>().postApi("Login/login", params, new ApiListener<MilaTecResponse<User>>() {

            @Override
            public void onComplete(MilaTecResponse<User> response, Call call, Response okResponse) {
                showToast(response.getMessage());
                loginSucceed(response.getData());
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        // Holds every id that LoginAty_ViewBinding requires.
        return R.layout.aty_login;
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter; the screen makes its request straight through ApiTool.
        return null;
    }
}
