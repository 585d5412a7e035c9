/*
 * Second step of changing the account phone number: the user types a new number, asks for a code
 * to be sent to it, then submits the number and the code together. Fetching a code first checks
 * that the number is not empty and is exactly 11 characters long. It then posts the number to
 * System/getVerify under the "set_phone" purpose and starts the countdown on the fetch-code text
 * when the reply completes. Confirming posts the signed-in member's m_id, the new number and the
 * code to Member/resetPhone. Once that completes, AppManager closes both VerifyPhoneAty and this
 * screen.
 */
package com.milatec.monkanseowon.ui.mine.user_info.phone.change;

import android.os.Build;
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
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.mine.user_info.phone.verify.VerifyPhoneAty;
import com.milatec.monkanseowon.utils.CountDown;

import okhttp3.Call;
import okhttp3.Response;

/**
 * BaseAty supplies the lifecycle hooks overridden below; this screen has no presenter and loads
 * nothing up front.
 */
public class ChangePhoneAty extends BaseAty {


    /**
     * Filled in by ChangePhoneAty_ViewBinding when ButterKnife.bind runs in onCreate, and set back
     * to null by its unbind.
     */
    @BindView(R.id.change_phone_tv_newest_phone)
    EditText changePhoneTvNewestPhone;
    @BindView(R.id.change_phone_edt_verification_code)
    EditText changePhoneEdtVerificationCode;
    @BindView(R.id.change_phone_tv_acquire_verification_code)
    TextView changePhoneTvAcquireVerificationCode;

    /**
     * Assigned in onCreateActivity over the fetch-code text; getVerify's callback starts it, so it
     * must exist before any code is requested.
     */
    private CountDown mCountDown;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();

        mCountDown = new CountDown(changePhoneTvAcquireVerificationCode);
    }

    /**
     * Uses the same title string as VerifyPhoneAty and turns on the action bar's up button with a
     * custom icon; this is skipped when the theme provides no action bar.
     */
    private void title() {
        setTitle(R.string.phone_code_change);

        ActionBar aBar = getSupportActionBar();
        if (aBar != null) {
            aBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);// 设置返回按钮图标
            aBar.setDisplayHomeAsUpEnabled(true);// 显示返回按钮
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_change_phone;
    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected int getStatusBarColor() {
        // getColor(int, Theme) exists only from API 23 (M), so older devices fall back to the
        // single-argument form.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getResources().getColor(R.color.clr_main, getTheme()) : getResources().getColor(R.color.clr_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a ChangePhoneAty_ViewBinding over the window's decor view, which fills the
        // @BindView fields and sends both click targets to onViewClicked.
        ButterKnife.bind(this);
    }


    @Override
    protected void requestData() {

    }

    /**
     * The confirm branch shows progress and sends both fields exactly as typed; only the
     * fetch-code branch checks the number first.
     */
    @OnClick({R.id.change_phone_tv_acquire_verification_code, R.id.change_phone_fbtn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_phone_tv_acquire_verification_code:
                acquireVerify();
                break;
            case R.id.change_phone_fbtn_confirm:
                showProgress();
                resetPhone(
                        Commonly.getViewText(changePhoneTvNewestPhone),
                        Commonly.getViewText(changePhoneEdtVerificationCode)
                );
                break;
        }
    }

    /**
     * DataSet's user must be non-null here, otherwise this call throws.
     */
    private String getMId() {
        return DataSet.getInstance().getUser().getM_id();
    }

    private void acquireVerify() {
        String phone = Commonly.getViewText(changePhoneTvNewestPhone);
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.input_phone_code);
            return;
        }
        // Only an entry of exactly 11 characters goes on; for example, a 10-digit entry shows the
        // error hint and no request is sent.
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
        // This purpose tag goes to the server with the new number; VerifyPhoneAty sends
        // "modify_phone" for the current number instead.
        params.put("unique_code", "set_phone");

        new ApiTool<MilaTecResponse<Void>>().postApi("System/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {

            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                // Shows the server's message, then starts the countdown on the fetch-code text.
                showToast(response.getMessage());
                mCountDown.start();
            }

        });
    }


    /**
     * Sends the new number and its code under the current member id; the listener reacts only in
     * onComplete.
     */
    private void resetPhone(String phone, String verify) {

        HttpParams params = new HttpParams();
        params.put("m_id", getMId());
        params.put("phone", phone);
        params.put("verify", verify);

        new ApiTool<MilaTecResponse<Void>>().postApi("Member/resetPhone", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                resetSucceed();
            }
        });

    }

    /**
     * Closes VerifyPhoneAty, which opened this screen, and then this one, so the whole two-step
     * flow leaves the stack.
     */
    private void resetSucceed() {
        AppManager manager = AppManager.getInstance();

        manager.killActivity(VerifyPhoneAty.class);
        manager.killActivity(this);
    }
}
