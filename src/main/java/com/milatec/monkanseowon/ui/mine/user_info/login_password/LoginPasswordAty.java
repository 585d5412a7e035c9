/*
 * Lets the logged-in member change their login password. The confirm button runs changePassword,
 * which reads the three fields, checks them in order and stops at the first problem with a toast.
 * Only when every check passes does resetPassword post the member id and the three values to
 * Member/resetPassword. When the call completes, the server's message is shown and the screen
 * closes with RESULT_OK.
 */
package com.milatec.monkanseowon.ui.mine.user_info.login_password;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.widget.EditText;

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
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

public class LoginPasswordAty extends BaseAty {

    /**
     * Current password; it is sent as "password".
     */
    @BindView(R.id.login_password_edt_raw_password)
    EditText loginPasswordEdtRawPassword;
    /**
     * New password; it is sent as "n_password".
     */
    @BindView(R.id.login_password_edt_newest_password)
    EditText loginPasswordEdtNewestPassword;
    /**
     * Repeat of the new password; it is sent as "re_password".
     */
    @BindView(R.id.login_password_edt_confirm_password)
    EditText loginPasswordEdtConfirmPassword;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // Only sets up the action bar; the three fields start empty.
        title();
    }

    private void title() {
        setTitle(R.string.change_password);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected int getStatusBarColor() {
        // On API 23 and up the theme-aware getColor is used; older devices use the one-argument
        // form.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getResources().getColor(R.color.clr_main, getTheme()) : getResources().getColor(R.color.clr_main);
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the three inputs and the confirm-button click through
        // LoginPasswordAty_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.login_password_fbtn_confirm)
    public void onViewClicked() {
        changePassword();
    }

    private void changePassword() {
        // Checks run in this order: current empty, new empty, confirm empty, then match. Each
        // failure shows its own toast and returns, so at most one message appears per tap.
        String rawPassword = Commonly.getViewText(loginPasswordEdtRawPassword);
        String newestPassword = Commonly.getViewText(loginPasswordEdtNewestPassword);
        String confirmPassword = Commonly.getViewText(loginPasswordEdtConfirmPassword);
        if (TextUtils.isEmpty(rawPassword)) {
            showToast(R.string.input_raw_raw_password_hint);
            return;
        }
        if (TextUtils.isEmpty(newestPassword)) {
            showToast(R.string.setting_newest_login_password_hint);
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            showToast(R.string.again_confirm_password);
            return;
        }

        // The exact equals comparison counts case and spaces: "abc" and "abc " differ and stop
        // here.
        if (!newestPassword.equals(confirmPassword)) {
            showToast(R.string.the_passwords_do_not_match);
            return;
        }

        // The confirm value is sent too, although at this point it always equals the new password.
        resetPassword(rawPassword, newestPassword, confirmPassword);
    }

    private String getMId() {
        return DataSet.getInstance().getUser().getM_id();
    }

    private void resetPassword(String rawPassword, String newestPassword, String confirmPassword) {
        HttpParams params = new HttpParams();
        params.put("m_id", getMId());
        params.put("password", rawPassword);
        params.put("n_password", newestPassword);
        params.put("re_password", confirmPassword);
        // On completion the response message is shown and the screen closes; the shown code
        // handles no other outcome.
        new ApiTool<MilaTecResponse<Void>>().postApi("Member/resetPassword", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                showToast(response.getMessage());
                changeSucceed();
            }
        });
    }

    private void changeSucceed() {
        // RESULT_OK tells the caller that the request completed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_login_password;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
