/*
 * Settings screen: it shows the app's version name and the size of Glide's photo cache, and sends
 * taps to the question, feedback and about screens, to logout, to cache clearing and to an update
 * check. ButterKnife binds the two text views and the one click handler in onCreate, and
 * onCreateActivity fills in both labels. Clearing the cache runs in this order: confirm dialog,
 * progress indicator, a one-second delay, file deletion on a worker thread, then back on the main
 * thread to hide the progress, show a toast and work out the size again with the same getCacheSize
 * used at start-up.
 */
package com.milatec.monkanseowon.ui.mine.setting;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.FileManager;

import com.bumptech.glide.Glide;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.update.UpdateManager;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.mine.setting.about.AboutAty;
import com.milatec.monkanseowon.ui.mine.setting.feedback.FeedbackAty;
import com.milatec.monkanseowon.ui.mine.setting.question.QuestionAty;
import com.milatec.monkanseowon.umeng.utils.AliasUtils;
import com.milatec.monkanseowon.utils.FileUtils;

public class SettingAty extends BaseAty {

    /**
     * Shows the formatted size of Glide's photo cache directory; it is set at start-up and again
     * after clearing.
     */
    @BindView(R.id.setting_tv_cache_size)
    TextView settingTvCacheSize;
    /**
     * Shows versionName, read from the package manager.
     */
    @BindView(R.id.setting_tv_versions_code)
    TextView settingTvVersionsCode;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();

        try {
            // Flags 0 asks for only the basic package info, which includes versionName; if the
            // lookup throws, the stack trace is printed and the label keeps its layout text.
            settingTvVersionsCode.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The size is measured on the calling thread before the method returns.
        settingTvCacheSize.setText(getCacheSize());
    }

    /**
     * 标题
     */
    private void title() {
        setTitle(R.string.setting);
        // getSupportActionBar returns null when the theme has no action bar, and then the back
        // arrow is simply not set up.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
        }
    }

    /**
     * 获取缓存大小
     */
    private String getCacheSize() {
        try {
            // Only Glide's photo cache directory is measured; any exception from locating or
            // walking it is caught below.
            long folderSize = FileUtils.getFolderSize(Glide.getPhotoCacheDir(getApplicationContext()));
            return FileUtils.getFormatSize(folderSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure the label is left blank rather than given a wrong size.
        return "";
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_setting;
    }

    /**
     * No extra setup or data loading is done; all the work happens in onCreateActivity and the
     * click handler.
     */
    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {

    }

    /**
     * This screen has no presenter; its actions call the utility classes directly.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through SettingAty_ViewBinding,
        // which searches the window's decor view for the views.
        ButterKnife.bind(this);
    }

    /**
     * Each of the six ids gets its own debounced listener in SettingAty_ViewBinding, and every one
     * of them forwards here, where the clicked view's id picks the action.
     */
    @OnClick({R.id.setting_tv_question, R.id.setting_tv_feedback, R.id.setting_tv_about_us, R.id.setting_fbtn_exit_login,
            R.id.setting_tv_clear_cache, R.id.setting_tv_versions_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_tv_question:
                // None of the three sub-screens is given extras.
                startActivity(QuestionAty.class, null);
                break;
            case R.id.setting_tv_feedback:
                startActivity(FeedbackAty.class, null);
                break;
            case R.id.setting_tv_about_us:
                startActivity(AboutAty.class, null);
                break;
            case R.id.setting_fbtn_exit_login:
                // Logout only acts when the user is logged in; otherwise the tap does nothing and
                // the screen stays open.
                if (isLogin()) {
                    // The alias is removed using the member id while the user data is still in
                    // DataSet, before the login flag is cleared.
                    AliasUtils.delAlias(this,getMId());
                    LoginStatus.setLogin(false);
                    finish();
                }
                break;
            case R.id.setting_tv_clear_cache:
                clearCache();
                break;
            case R.id.setting_tv_versions_update:
                UpdateManager.checkUpdate(true);
                break;
            default:
                break;
        }
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // Nothing is cleared until the user answers the dialog and this listener runs; the final
        // argument passes null for the other listener.
        showDialog(getStr(R.string.hint), getStr(R.string.clear_cache_hint), getStr(R.string.confirm), getStr(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Paired with removeProgress in the last runnable below.
                showProgress();

                // The Handler is created in the dialog callback on the main thread, so this
                // Runnable runs on the main thread after 1000 ms. The file deletion runs on a new
                // thread, and the size is read back on the main thread once it has finished.
                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the worker thread so the file deletion does not block
                                // the UI.
                                FileManager.clearCacheFiles();
                                // Views may only be touched on the main thread, so control comes
                                // back here before the progress, toast and label are updated.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        removeProgress();
                                        showToast(getStr(R.string.clear_cache_succeed_hint));
                                        // The label is read again from disk rather than set to
                                        // zero, so it shows whatever is left in Glide's photo
                                        // cache after clearCacheFiles.
                                        settingTvCacheSize.setText(getCacheSize());
                                    }
                                });
                            }
                        }).start();
                    }
                },1000);
            }
        }, null);
    }

    /**
     * 获取用户编码
     */
    private String getMId() {
        // Reads the current user's member id from the DataSet singleton; it is the alias passed to
        // AliasUtils.delAlias on logout.
        return DataSet.getInstance().getUser().getM_id();
    }

    /**
     * 是否登录
     */
    private boolean isLogin() {
        // Wraps the shared LoginStatus flag that logout checks and then clears.
        return LoginStatus.isLogin();
    }

    /**
     * 获取String值
     */
    private String getStr(int id) {
        // Turns a string resource id into text for dialogs and toasts.
        return getResources().getString(id);
    }
}
