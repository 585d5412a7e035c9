/*
 * A modal agreement dialog that fetches its own text. onCreateView binds the title and content
 * views, hooks up the consent and reject buttons, and posts a getAgree request of type upload; the
 * reply fills those views, with the content parsed as HTML. onStart then wraps the dialog to its
 * content, centres it on a transparent background and turns off cancelling by back key and outside
 * touch, so the two buttons are the only way to close it. Each press reports to the optional
 * listener and then dismisses.
 */
package com.milatec.monkanseowon.ui.ppw.hint;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.system.GetAgreeBean;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <pre>
 *     desc   : 上传协议的提示信息弹窗
 * </pre>
 */
public class UploadProtocolHintPpw extends DialogFragment implements View.OnClickListener {
    private OnHintListener listener;

    private TextView title;
    private TextView content;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ppw_upload_protocol_hint, container, false);

        title = view.findViewById(R.id.protocol_hint_tv_title);
        content = view.findViewById(R.id.protocol_hint_tv_content);

        TextView protocolHintTvConsent = view.findViewById(R.id.protocol_hint_tv_consent);
        protocolHintTvConsent.setOnClickListener(this);
        TextView protocolHintTvReject = view.findViewById(R.id.protocol_hint_tv_reject);
        protocolHintTvReject.setOnClickListener(this);

        // The title and content views hold whatever the layout gives them until this request's
        // onComplete fills them in.
        getAgree("upload");

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This is done in onStart, once the dialog and its window exist, so the window is
            // sized to its content; getDialog can return null when the fragment is not shown as a
            // dialog, hence the check.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With both cancel paths off, the only way out is the dismiss in onClick, so a set
            // listener hears consent or reject before the dialog goes.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    public void show(FragmentManager manager) {
        // The fixed tag lets the fragment be looked up in the manager under that name.
        show(manager, "uploadProtocolHint");
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            switch (v.getId()) {
                case R.id.protocol_hint_tv_consent:
                    // Unlike HintPpw, this callback gets the clicked button itself.
                    listener.onHintConfirm(v);
                    break;
                case R.id.protocol_hint_tv_reject:
                    listener.onHintCancel(v);
                    break;
                default:
                    break;
            }
        }
        // The dialog is dismissed even without a listener, so every press on either button closes
        // it.
        dismiss();
    }

    /**
     * 设置提示信息监听
     *
     * @param listener 重写后调用回调方法
     */
    public void setOnHintListener(OnHintListener listener) {
        this.listener = listener;
    }

    private void getAgree(String type) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        new ApiTool<MilaTecResponse<GetAgreeBean>>().postApi("System/getAgree", params, new ApiListener<MilaTecResponse<GetAgreeBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetAgreeBean> response, Call call, Response rawResponse) {
                // title and content were assigned in onCreateView before the request was posted,
                // so both can be written here.
                GetAgreeBean bean = response.getData();
                title.setText(bean.getTitle());
                content.setText(Html.fromHtml(bean.getContent()));
            }
        });
    }

    public interface OnHintListener {
        /**
         * 取消
         *
         * @param v 点击的view参数
         */
        void onHintCancel(View v);

        /**
         * 确定
         *
         * @param v 点击的view参数
         */
        void onHintConfirm(View v);
    }
}
