/*
 * First step of changing the account phone number: the user proves they still control the current
 * number. The screen shows the stored display form of the number. It sends a code to the stored
 * full number through System/getVerify under the "modify_phone" purpose and starts the countdown
 * on the fetch-code text when that completes. The next-step button posts m_id, the current number
 * and the typed code to Member/beforeResetPhone. Once that completes, the result is set to
 * RESULT_OK and ChangePhoneAty is started, and ChangePhoneAty later closes this screen through
 * AppManager.
 */
package com.milatec.monkanseowon.ui.mine.user_info.phone.verify;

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
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.config.User;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.mine.user_info.phone.change.ChangePhoneAty;
import com.milatec.monkanseowon.utils.CountDown;

import okhttp3.Call;
import okhttp3.Response;

public class VerifyPhoneAty extends BaseAty {


    @BindView(R.id.verify_phone_tv_raw_phone)
    TextView verifyPhoneTvRawPhone;
    @BindView(R.id.verify_phone_edt_verification_code)
    EditText verifyPhoneEdtVerificationCode;
    @BindView(R.id.verify_phone_tv_acquire_verification_code)
    TextView verifyPhoneTvAcquireVerificationCode;

    /**
     * Assigned over the fetch-code text in onCreateActivity; getVerify's callback starts it.
     */
    private CountDown mCountDown;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();

        mCountDown = new CountDown(verifyPhoneTvAcquireVerificationCode);

        // The label shows getShow_phone, whereas acquireVerify and beforeResetPhone send getPhone.
        verifyPhoneTvRawPhone.setText(getCurrentUser().getShow_phone());
    }

    /**
     * Uses the same title string as ChangePhoneAty and turns on the up button with a custom icon
     * when an action bar exists.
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
        return R.layout.aty_verify_phone;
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
        // getColor(int, Theme) exists only from API 23 (M), so older devices use the
        // single-argument form.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getResources().getColor(R.color.clr_main, getTheme()) : getResources().getColor(R.color.clr_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a VerifyPhoneAty_ViewBinding over the decor view, which fills the @BindView
        // fields and sends both click targets to onViewClicked.
        ButterKnife.bind(this);
    }


    @Override
    protected void requestData() {

    }

    /**
     * For the next-step button, an empty code stops at a toast and no request or progress
     * indicator starts.
     */
    @OnClick({R.id.verify_phone_fbtn_next_step, R.id.verify_phone_tv_acquire_verification_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verify_phone_fbtn_next_step:
                String phoneCode = Commonly.getViewText(verifyPhoneEdtVerificationCode);
                if (TextUtils.isEmpty(phoneCode)) {
                    showToast(R.string.input_verify_code);
                    return;
                }

                showProgress();

                beforeResetPhone(phoneCode);

                break;
            case R.id.verify_phone_tv_acquire_verification_code:
                acquireVerify();
                break;
        }
    }

    /**
     * Uses the stored full number; an empty or null value means no phone is bound, so a hint is
     * shown and nothing is sent.
     */
    private void acquireVerify() {
        String phone = getCurrentUser().getPhone();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.not_bind_phone_hint);
            return;
        }

        showProgress();

        getVerify(phone);
    }

    /**
     * Every user value on this screen comes from the shared DataSet; if the user there is null,
     * the callers throw.
     */
    private User getCurrentUser() {
        return DataSet.getInstance().getUser();
    }

    private void getVerify(String phone) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        // This purpose tag marks codes sent to the current number; ChangePhoneAty sends
        // "set_phone" for the new number.
        params.put("unique_code", "modify_phone");

        new ApiTool<MilaTecResponse<Void>>().postApi("System/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {

            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                showToast(response.getMessage());
                mCountDown.start();
            }

        });
    }


    /**
     * Checks the code against the stored number and member id; the new number is not sent at this
     * step.
     */
    private void beforeResetPhone(String verify) {

        HttpParams params = new HttpParams();
        params.put("m_id", getCurrentUser().getM_id());
        params.put("phone", getCurrentUser().getPhone());
        params.put("verify", verify);

        new ApiTool<MilaTecResponse<Void>>().postApi("Member/beforeResetPhone", params, new ApiListener<MilaTecResponse<Void>>() {

            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                verifySucceed();
            }

        });

    }

    /**
     * Reports success to any caller that started this screen for a result. The screen is not
     * finished here, because ChangePhoneAty closes it after a successful reset.
     */
    private void verifySucceed() {
        setResult(RESULT_OK);
        startActivity(ChangePhoneAty.class, null);
    }
}
