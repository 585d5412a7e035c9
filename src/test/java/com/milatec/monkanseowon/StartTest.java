/*
 * Launches the app through its launcher intent and checks where the splash screen leads: to the
 * guide on a first run, and to main after that. startMain marks the guide as seen in preferences
 * before launching, so the later tests land on main with the index tab shown. From there they
 * switch tabs, press back, and check that the composition tab asks for a login until the user has
 * logged in. The last test builds main and destroys it at once, then checks that replies arriving
 * afterwards touch no view.
 */
package com.milatec.monkanseowon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.milatec.monkanseowon.ui.MainAty;
import com.milatec.monkanseowon.ui.change.CompositionChangesFgt;
import com.milatec.monkanseowon.ui.index.IndexFgt;
import com.milatec.monkanseowon.ui.login.LoginAty;
import com.milatec.monkanseowon.ui.loading.GuideAty;
import com.milatec.monkanseowon.ui.mine.MineFgt;
import com.milatec.monkanseowon.ui.unicast.UnicastFgt;

import cn.zero.android.common.util.PreferencesUtils;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: splash, guide on a first run, main with its four tabs. */
public class StartTest extends AppTestBase {

    /**
     * The launcher intent for the app's own package; its component names the splash activity.
     */
    private static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** A later run: the guide has been seen. */
    private static MainAty startMain() throws Exception {
        // Set to false so the splash treats this as a later run and goes on to main.
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "isFirst5", false);
        Intent launcher = launcher();
        // The splash class is read by name from the intent, so the test follows whichever activity
        // the launcher intent names.
        @SuppressWarnings("unchecked")
        Class<android.app.Activity> splash =
                (Class<android.app.Activity>) Class.forName(launcher.getComponent().getClassName());
        return follow(launch(splash, launcher), MainAty.class);
    }


    @Test
    public void firstRunShowsTheGuideThenMainWithTheServersHome() throws Exception {
        Intent launcher = launcher();
        @SuppressWarnings("unchecked")
        Class<android.app.Activity> splash =
                (Class<android.app.Activity>) Class.forName(launcher.getComponent().getClassName());
        // With no preference stored, the first launch goes to the guide.
        follow(launch(splash, launcher), GuideAty.class);

        // Launching the same intent again reaches main, so the first launch left the guide marked
        // as seen.
        MainAty main = follow(launch(splash, launcher), MainAty.class);
        IndexFgt index = (IndexFgt) shown(main);
        RecyclerView articles = ((SwipeToLoadRecyclerView) index.getView().findViewById(R.id.index_stlrv_content))
                .getRecyclerView();
        // More than one item means articles have arrived in addition to the header.
        waitFor(() -> articles.getAdapter().getItemCount() > 1);
        String home = texts(index.getView());
        // The first video title from the server appears on the home page.
        assertTrue(home.contains(server.state.content.video.get(0).title));
        // header + the articles the server put on the home page
        assertEquals(1 + 5, articles.getAdapter().getItemCount());
        // There is one banner page for each server banner.
        RecyclerView banner = findRecycler(index.getView().findViewById(R.id.index_cb_advert));
        assertEquals(server.state.content.banner.size(), banner.getAdapter().getItemCount());
    }

    @Test
    public void tabsSwitchFragmentsAndTheCompositionTabAsksForALogin() throws Exception {
        MainAty main = startMain();
        assertTrue(shown(main) instanceof IndexFgt);

        main.findViewById(R.id.main_tv_bottom_navigation1).performClick();
        waitFor(() -> true);
        // While logged out, the composition tab starts the login screen and the index fragment
        // stays shown.
        assertEquals(LoginAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(main) instanceof IndexFgt);

        main.findViewById(R.id.main_tv_bottom_navigation2).performClick();
        waitFor(() -> shown(main) instanceof UnicastFgt);
        main.findViewById(R.id.main_tv_bottom_navigation3).performClick();
        waitFor(() -> shown(main) instanceof MineFgt);
        // The tapped tab's label is selected.
        assertTrue(main.findViewById(R.id.main_tv_bottom_navigation3).isSelected());

        // Once logged in, the same tab shows the composition fragment instead of asking for a
        // login.
        login("13800138000", "123456");
        main.findViewById(R.id.main_tv_bottom_navigation1).performClick();
        waitFor(() -> shown(main) instanceof CompositionChangesFgt);
    }

    @Test
    public void backReturnsHomeThenAsksBeforeLeaving() throws Exception {
        MainAty main = startMain();
        main.findViewById(R.id.main_tv_bottom_navigation2).performClick();
        waitFor(() -> shown(main) instanceof UnicastFgt);

        // Back from another tab returns to the index tab without finishing.
        main.onBackPressed();
        waitFor(() -> shown(main) instanceof IndexFgt);
        assertFalse(main.isFinishing());

        // Back on the index tab asks before leaving, and confirming finishes main.
        main.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(main::isFinishing);
    }

    @Test
    public void homeRepliesThatComeAfterMainIsGoneTouchNoView() {
        // Main is set up, then paused, stopped and destroyed at once, so its home requests can
        // only be answered after it is gone.
        answeredAfter(() -> Robolectric.buildActivity(MainAty.class).setup().pause().stop().destroy());
    }
}
