/*
 * Profile screen that shows the signed-in member's avatar, nickname and phone, and opens screens
 * to change them. Member data is fetched on the first load, and fetched again on the next resume
 * after any child screen returns OK; the isRefreshInfo flag carries that signal from
 * onActivityResult to onResume. Changing the avatar runs as a chain: storage permission, then the
 * image picker, then a file upload, then an edit call that links the uploaded image to the member
 * and redraws from the cached User. The current member comes from the DataSet singleton, and
 * fetched data is also stored on the application.
 */
package com.milatec.monkanseowon.ui.mine.user_info;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.permission.PermissionFail;
import cn.zero.android.common.permission.PermissionSuccess;
import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.shapeimageview.CircularImageView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.system.UploadBean;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.config.User;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.mine.user_info.alias.AliasAty;
import com.milatec.monkanseowon.ui.mine.user_info.login_password.LoginPasswordAty;
import com.milatec.monkanseowon.ui.mine.user_info.phone.verify.VerifyPhoneAty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UserInfoAty extends BaseAty {

    @BindView(R.id.user_info_civ_head)
    CircularImageView userInfoCivHead;
    @BindView(R.id.user_info_tv_alias)
    TextView userInfoTvAlias;
    @BindView(R.id.user_info_tv_phone_code)
    TextView userInfoTvPhoneCode;
    /**
     * Shared by the alias, login-password and phone screens, so an OK result from any of them
     * triggers the same full reload.
     */
    public static final int REQUEST_CODE_CHANGE = 0x1111;
    /**
     * Set when a child screen reports success, and cleared once onResume has fetched the data
     * again.
     */
    private boolean isRefreshInfo = false;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        isRefreshInfo = false;
    }

    private void title() {
        setTitle(R.string.personal_information);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @Override
    protected void requestData() {
        showProgress();
        memberData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the user returns from a child screen, onActivityResult runs before onResume, so the
        // flag set there is seen here and the profile is reloaded once.
        if (isRefreshInfo) {
            memberData();
            isRefreshInfo = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BindView fields stay null until this bind call, which runs after the base onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_user_info;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @OnClick({R.id.user_info_linlay_head, R.id.user_info_linlay_alias, R.id.user_info_tv_change_login_password, R.id.user_info_linlay_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_linlay_head:
                // Request code 288 ties this request to the PermissionSuccess and PermissionFail
                // handlers below.
                requestPermissions(288, "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case R.id.user_info_linlay_alias:  //更改别名
                Bundle aliasBundle = new Bundle();
                // Passes the cached nickname so the alias screen receives the current value.
                aliasBundle.putString(AliasAty.KEY_ALIAS, getCurrentUser().getNickname());
                startActivityForResult(AliasAty.class, aliasBundle, REQUEST_CODE_CHANGE);
                break;
            case R.id.user_info_tv_change_login_password: //更改登陆密码
                startActivityForResult(LoginPasswordAty.class, null, REQUEST_CODE_CHANGE);
                break;
            case R.id.user_info_linlay_phone: //更改手机绑定
                startActivityForResult(VerifyPhoneAty.class, null, REQUEST_CODE_CHANGE);
                break;
        }
    }

    private User getCurrentUser() {
        return DataSet.getInstance().getUser();
    }

    private void memberData() {
        HttpParams params = new HttpParams();
        // The request is keyed only by the cached member's m_id; the User that comes back replaces
        // what is shown.
        params.put("m_id", getCurrentUser().getM_id());
        new ApiTool<MilaTecResponse<User>>().postApi("Member/memberData", params, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> response, Call call, Response rawResponse) {
                refreshUserInfo(response.getData());
            }
        });

    }

    private void refreshUserInfo(User user) {
        // Stores the fetched User on the application before drawing it, and passes the default
        // head drawable to the image loader along with the avatar URL.
        application.setUserInfo(user);
        ImageLoader.loadUrl2Image(user.getAvatar(), userInfoCivHead, R.drawable.img_default_user_head);
        userInfoTvAlias.setText(user.getNickname());
        userInfoTvPhoneCode.setText(user.getShow_phone());
    }

    @PermissionSuccess(requestCode = 288)
    public void requestSuccess() {
        // Opens the picker with arguments 1 and 1; its result arrives in onActivityResult under
        // REQUEST_CODE_SELECT_IMAGE.
        startSelectSignImageAty(1, 1);
    }

    @PermissionFail(requestCode = 288)
    public void requestFailure() {
        showToast("请求【存储空间】/【拍照】权限失败，无法打开图片选择器！");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are dropped for every request code, so neither a reload nor
        // an upload happens.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_CHANGE:
                isRefreshInfo = true;
                break;
            case REQUEST_CODE_SELECT_IMAGE:
                ArrayList<String> selectImagePath = getSelectImagePath(data);
                if (!ListUtils.isEmpty(selectImagePath)) {
                    Log.e("onActivityResult", "onActivityResult:" + selectImagePath.size());

                    showProgress();
                    // Only the first selected path is uploaded, even if the picker returned
                    // several.
                    upload(selectImagePath.get(0));
                }
                break;
        }
    }

    /**
     * 上传
     */
    public void upload(String path) {
        HttpParams params = new HttpParams();
        // Sends the image file under the user_head field with folder set to "1"; the response
        // lists the stored files.
        params.put("user_head", new File(path));
        params.put("folder", "1");
        new ApiTool<MilaTecResponse<UploadBean>>().postApi("System/upload", params, new ApiListener<MilaTecResponse<UploadBean>>() {
            @Override
            public void onComplete(MilaTecResponse<UploadBean> response, Call call, Response rawResponse) {
                List<UploadBean.ListBean> list = response.getData().getList();
                // Only the first uploaded entry is linked to the member; an empty list ends the
                // chain and nothing changes.
                if (!ListUtils.isEmpty(list)) {
                    uploadSucceed(list.get(0));
                }
            }
        });
    }

    /**
     * 上传成功
     */
    private void uploadSucceed(final UploadBean.ListBean listBean) {
        HttpParams params = new HttpParams();
        params.put("m_id", getCurrentUser().getM_id());
        // Links the uploaded file's id to the member as the avatar.
        params.put("avatar_id", listBean.getId());
        new ApiTool<MilaTecResponse<Void>>().postApi("Member/editAvatar", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                User user = getCurrentUser();
                // Updates the cached User with the file's absolute URL and redraws from it,
                // instead of fetching member data again.
                user.setAvatar(listBean.getAbs_url());
                refreshUserInfo(user);
            }
        });
    }

}
