package com.milatec.monkanseowon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.web.ApiTool;
import com.milatec.monkanseowon.config.Urls;
import com.milatec.monkanseowon.ui.MainAty;
import com.milatec.monkanseowon.ui.login.LoginAty;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import backend.BackendServer;

/**
 * What the app's tests share: the backend stand-in on a free loopback port with the app pointed at
 * it, waiting for replies (they arrive on okhttp's threads and are posted to the main looper),
 * screens launched as the system launches them, and a login through the app's own login screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        Urls.getInstance().setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        // ButterKnife re-enables clicks (a static flag) from a message on the main looper: run it,
        // or the next test's first tap is dropped. Answers still on the way are handed on too, or
        // they land in the next test's setup.
        waitForReplies();
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after twenty seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until every request the app has sent is answered and handed to its
     * listener (a late answer to an earlier request would otherwise land after the next one's).
     */
    public static void waitForReplies() {
        try {
            Field client = ApiTool.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
            waitFor(() -> dispatcher.runningCallsCount() == 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the step while the server can't be reached (as on a lost network), hands the failures on,
     * then points the app back at the server.
     */
    public void offline(Runnable step) {
        Urls.getInstance().setBaseUrl("http://localhost:1/api/");
        try {
            step.run();
            waitForReplies();
        } finally {
            Urls.getInstance().setBaseUrl(server.baseUrl());
        }
    }

    /**
     * A load-more that fails (no network), then the user scrolls up a little and to the end again,
     * which asks for the next page once more.
     */
    public void loadMoreFailsThenAgain(RecyclerView list) {
        offline(() -> list.scrollBy(0, 100_000));
        list.scrollBy(0, -100);
        list.scrollBy(0, 100_000);
    }

    /**
     * Runs the step with the server's answers held back until it ends (the server answers while
     * holding its state), then hands them on: for a step that destroys the screen that asked.
     */
    public void answeredAfter(Runnable step) {
        synchronized (server.state) {
            step.run();
        }
        waitForReplies();
    }

    /** Creates, starts and resumes the activity (its requests still on the way). */
    public static <A extends Activity> A launch(Class<A> type, Intent intent) {
        ActivityController<A> controller = intent == null
                ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The next activity the given one started, launched with the intent it was started with. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A follow(Activity from, Class<A> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertTrue("started " + next.getComponent().getClassName(),
                expected.getName().equals(next.getComponent().getClassName()));
        return launch(expected, next);
    }

    /** Logs in through LoginAty as a member would. */
    public void login(String phone, String password) {
        LoginAty login = launch(LoginAty.class, null);
        ((TextView) login.findViewById(R.id.login_edt_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.login_edt_password)).setText(password);
        login.findViewById(R.id.login_fbtn_login).performClick();
        waitFor(LoginStatus::isLogin);
    }

    /** Taps the view, then runs the main looper (ButterKnife drops a second tap until it has run). */
    public static void tap(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The tab MainAty shows. */
    public static Fragment shown(MainAty main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) return fragment;
        }
        return null;
    }

    /** The first RecyclerView in the view's tree (lists and banners hold one). */
    public static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every visible text under the view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
