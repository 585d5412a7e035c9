package com.milatec.frame.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.zero.android.common.permission.PermissionFail;
import cn.zero.android.common.permission.PermissionSuccess;

import com.milatec.frame.app.BaseApplication;
import com.milatec.frame.tool.AppManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's activities.
 * <p>
 * onCreate: content view from getLayoutResId(), mActionBar, status bar, registration with
 * AppManager, presenter from getPresenter() with this activity as its view. The subclass's onCreate
 * then binds its views; once it has returned (onPostCreate) come initialized(),
 * onCreateActivity(savedInstanceState) and requestData().
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity implements BaseView {

    /** Request code of the image picker opened by startSelectSignImageAty. */
    protected static final int REQUEST_CODE_SELECT_IMAGE = 2083;

    protected T presenter;
    protected ActionBar mActionBar;
    /** Whether starting and finishing screens plays a transition. */
    protected boolean hasAnimiation = true;
    protected BaseApplication application = BaseApplication.getInstance();

    private ProgressDialog progressDialog;

    @LayoutRes
    protected abstract int getLayoutResId();

    /** May return null. */
    protected abstract T getPresenter();

    protected abstract void initialized();

    protected abstract void onCreateActivity(@Nullable Bundle savedInstanceState);

    protected abstract void requestData();

    /** The status bar colour (a colour value, not a resource); 0 leaves the theme's. */
    protected int getStatusBarColor() {
        return 0;
    }

    /** true: the layout reaches under a translucent status bar. */
    protected boolean translucentStatusBar() {
        return false;
    }

    /** Where addFragment shows its fragments. */
    protected int getFragmentContainerId() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        mActionBar = getSupportActionBar();
        setStatusBar();
        AppManager.getInstance().addActivity(this);
        presenter = getPresenter();
        if (presenter != null) {
            presenter.view = (V) this;
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initialized();
        onCreateActivity(savedInstanceState);
        requestData();
    }

    @Override
    protected void onDestroy() {
        removeProgress();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    private void setStatusBar() {
        Window window = getWindow();
        if (translucentStatusBar()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (getStatusBarColor() != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getStatusBarColor());
        }
    }

    /** Home (the up arrow) closes the screen. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        if (hasAnimiation) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /** Starts cls with extras (may be null). */
    public void startActivity(Class<? extends Activity> cls, @Nullable Bundle extras) {
        startActivity(intentOf(cls, extras));
        if (hasAnimiation) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public void startActivityForResult(Class<? extends Activity> cls, @Nullable Bundle extras, int requestCode) {
        startActivityForResult(intentOf(cls, extras), requestCode);
        if (hasAnimiation) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    private Intent intentOf(Class<? extends Activity> cls, @Nullable Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    /**
     * Shows the fragment of class cls in getFragmentContainerId(), hiding the others there. The
     * fragment is created (with args) the first time and kept; later calls show it again with its
     * view made anew, so it loads its data again (MainAty re-adds the compositions tab to reload it).
     */
    public void addFragment(Class<? extends Fragment> cls, @Nullable Bundle args) {
        FragmentManager manager = getSupportFragmentManager();
        String tag = cls.getName();
        Fragment fragment = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment other : manager.getFragments()) {
            if (other != fragment && other.getId() == getFragmentContainerId()) {
                transaction.hide(other);
            }
        }
        if (fragment == null) {
            transaction.add(getFragmentContainerId(), Fragment.instantiate(this, tag, args), tag);
        } else {
            transaction.detach(fragment).attach(fragment).show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(@StringRes int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中…");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void removeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A dialog with two buttons; a null listener only closes it.
     */
    public void showDialog(String title, String message, String positive, String negative,
                           DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton(negative, onNegative)
                .show();
    }

    /**
     * Asks for permissions; the answer goes to this activity's public no-arg method annotated
     * {@code @PermissionSuccess(requestCode)} when all are granted, else to the one annotated
     * {@code @PermissionFail(requestCode)}. Already granted: success at once.
     */
    public void requestPermissions(int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            dispatchPermissionResult(requestCode, true);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        dispatchPermissionResult(requestCode, granted);
    }

    private void dispatchPermissionResult(int requestCode, boolean granted) {
        for (Class<?> type = getClass(); type != BaseActivity.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                boolean matches = granted
                        ? method.isAnnotationPresent(PermissionSuccess.class)
                        && method.getAnnotation(PermissionSuccess.class).requestCode() == requestCode
                        : method.isAnnotationPresent(PermissionFail.class)
                        && method.getAnnotation(PermissionFail.class).requestCode() == requestCode;
                if (matches) {
                    try {
                        method.setAccessible(true);
                        method.invoke(this);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                    return;
                }
            }
        }
    }

    /**
     * Opens the system image picker; the result comes to onActivityResult with request code 2083,
     * and getSelectImagePath reads it.
     *
     * @param aspectX with aspectY, the width : height wanted (handed to the picker as its
     *                aspectX/aspectY extras; a picker that doesn't crop ignores them)
     */
    public void startSelectSignImageAty(int aspectX, int aspectY) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
    }

    /**
     * The files of the images picked, as paths: a picked file:// image is used where it is, a
     * content:// one is copied into the cache directory. Empty when nothing can be read.
     */
    public ArrayList<String> getSelectImagePath(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                paths.add(uri.getPath());
                continue;
            }
            File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + paths.size() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                paths.add(file.getAbsolutePath());
            } catch (IOException | RuntimeException e) {
                Log.w("BaseActivity", "can't read the picked image " + uri, e);
            }
        }
        return paths;
    }
}
