package com.milatec.frame.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.milatec.frame.app.BaseApplication;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Asks the backend (System/version) for the newest version. When it is newer than the installed
 * one, a dialog on the top activity offers to download it.
 */
public final class UpdateManager {

    private UpdateManager() {
    }

    /**
     * @param manual asked by hand: then "already newest" and failures are said too; otherwise only
     *               a newer version is shown
     */
    public static void checkUpdate(final boolean manual) {
        new ApiTool<MilaTecResponse<Version>>().postApi("System/version", null,
                new ApiListener<MilaTecResponse<Version>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Version> response, Call call, Response rawResponse) {
                        Version version = response.getData();
                        Context context = BaseApplication.getInstance();
                        if (version != null && version.version_code > installedVersionCode(context)) {
                            offer(version);
                        } else if (manual) {
                            Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(String message, Call call, Response rawResponse) {
                        if (manual) {
                            super.onError(message, call, rawResponse);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The check shows no progress, so it dismisses none (another request's
                        // may be showing).
                    }
                });
    }

    private static int installedVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static void offer(final Version version) {
        final Activity activity = AppManager.getInstance().currentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + (version.version_name == null ? "" : version.version_name))
                .setMessage(version.content)
                .setPositiveButton("立即更新", (dialog, which) -> activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(version.download_url))))
                .setNegativeButton("以后再说", null)
                .show();
    }

    /** The data of System/version. */
    static class Version {
        int version_code;
        String version_name;
        String download_url;
        String content;
    }
}
