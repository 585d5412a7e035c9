package com.milatec.frame.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.milatec.frame.app.BaseApplication;

/**
 * Base of the app's fragments, hosted by a BaseActivity.
 * <p>
 * onCreateView inflates getLayoutResId(); the subclass's onCreateView binds its views on what it
 * returns. Then (onViewCreated) the presenter from getPresenter() gets this fragment as its view,
 * and initialized(), onCreateFragment(savedInstanceState) and requestData() run.
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment implements BaseView {

    protected T presenter;
    protected BaseApplication application = BaseApplication.getInstance();

    @LayoutRes
    protected abstract int getLayoutResId();

    /** May return null. */
    protected abstract T getPresenter();

    protected abstract void initialized();

    protected abstract void onCreateFragment(@Nullable Bundle savedInstanceState);

    protected abstract void requestData();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = getPresenter();
        if (presenter != null) {
            presenter.view = (V) this;
        }
        initialized();
        onCreateFragment(savedInstanceState);
        requestData();
    }

    /** The hosting activity. */
    @Override
    public BaseActivity<?, ?> getContext() {
        return (BaseActivity) getActivity();
    }

    public void startActivity(Class<? extends Activity> cls, @Nullable Bundle extras) {
        getContext().startActivity(cls, extras);
    }

    @Override
    public void showProgress() {
        getContext().showProgress();
    }

    @Override
    public void removeProgress() {
        getContext().removeProgress();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
