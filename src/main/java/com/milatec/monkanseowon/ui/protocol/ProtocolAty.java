/*
 * An activity that shows one agreement page in a WebView. The type extra read in initialized picks
 * which agreement to request. requestData shows progress and posts that type to the same
 * System/getAgree endpoint the upload dialog uses, and the reply sets the activity title and loads
 * the HTML body into the WebView. The BaseAty hooks supply the layout, the status bar colour and
 * an up arrow on the action bar.
 */
package com.milatec.monkanseowon.ui.protocol;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.system.GetAgreeBean;
import com.milatec.monkanseowon.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

public class ProtocolAty extends BaseAty {

    /**
     * This intent extra key is read in initialized, and its value is sent unchanged as the
     * request's type field.
     */
    public final static String KEY_TYPE = "type";//参数键

    public final static String VALUE_PROTOCOL = "protocol";
    /**
     * It is the same type string that UploadProtocolHintPpw requests.
     */
    public final static String VALUE_UPLOAD = "upload";

    @BindView(R.id.protocol_wv_content)
    WebView protocolWvContent;

    private String type;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_protocol;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initialized() {
        type = getIntent().getStringExtra(KEY_TYPE);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @Override
    protected void requestData() {
        showProgress();
        getAgree(type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This binds protocolWvContent through ProtocolAty_ViewBinding against the window's decor
        // view, which the layout has filled by the time super.onCreate returns.
        ButterKnife.bind(this);
    }

    private void getAgree(String type){
        HttpParams params = new HttpParams();
        params.put("type",type);
        new ApiTool<MilaTecResponse<GetAgreeBean>>().postApi("System/getAgree", params, new ApiListener<MilaTecResponse<GetAgreeBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetAgreeBean> response, Call call, Response rawResponse) {
                GetAgreeBean bean = response.getData();
                setTitle(bean.getTitle());
                // The body string is loaded as HTML text in UTF-8, with empty base and history
                // URLs.
                protocolWvContent.loadDataWithBaseURL("",bean.getContent(), "text/html","UTF-8","");
            }
        });
    }
}
