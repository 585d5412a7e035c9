package com.milatec.frame.web;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.milatec.frame.app.BaseApplication;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.ui.BaseView;

import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives the reply of one ApiTool request, always on the main thread. Subclasses are anonymous
 * classes with a concrete type argument (e.g. {@code MilaTecResponse<User>}): ApiTool reads that
 * argument to know what to parse the reply into.
 * <p>
 * The listener belongs to the screen on top when it is created; its default onError shows the
 * message on that screen and its default onFinish dismisses that screen's progress dialog.
 */
public abstract class ApiListener<T> {

    private final WeakReference<Activity> owner =
            new WeakReference<>(AppManager.getInstance().currentActivity());

    /**
     * A business success (code 1). call and response are those of the HTTP exchange.
     */
    public abstract void onComplete(T response, Call call, Response rawResponse);

    /**
     * A business failure (the server's message) or a network, HTTP or parse failure (a readable
     * message). call and response may be null. Shows the message as a toast.
     */
    public void onError(String message, Call call, Response rawResponse) {
        Activity activity = owner.get();
        Context context = activity != null ? activity : BaseApplication.getInstance();
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs after onComplete or onError. Dismisses the progress dialog of the owning screen.
     */
    public void onFinish() {
        Activity activity = owner.get();
        if (activity instanceof BaseView) {
            ((BaseView) activity).removeProgress();
        }
    }
}
