package com.milatec.monkanseowon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.milatec.monkanseowon.ui.MainAty;
import com.milatec.monkanseowon.ui.login.LoginAty;
import com.milatec.monkanseowon.ui.payment.PaymentAty;
import com.milatec.monkanseowon.ui.unicast.UnicastFgt;
import com.milatec.monkanseowon.ui.unicast.video_details.VideoDetailsAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.State;

/** The video tab and a video's detail: collect, buy, play. */
public class VideoTest extends AppTestBase {

    /**
     * Set by each detail() call, so it always holds the latest screen. In the purchase test
     * detail() runs once, so this is the controller of d.
     */
    private ActivityController<VideoDetailsAty> controller;

    /** The detail screen of the video, its details loaded. */
    private VideoDetailsAty detail(String videoId) {
        // setup() takes the screen through create, start and resume, which sends the request for
        // the video's details.
        controller = Robolectric.buildActivity(VideoDetailsAty.class,
                new Intent().putExtra(VideoDetailsAty.KEY_VIDEO_ID, videoId)).setup();
        VideoDetailsAty d = controller.get();
        // The intro is empty until the details reply has been shown, so callers get a screen whose
        // fields are already filled.
        waitFor(() -> texts(d.findViewById(R.id.video_details_tv_intro)).length() > 0);
        return d;
    }

    /**
     * Reads the server's collects directly, not the app's view. A collection counts only when the
     * member, the "video" category and the id all match.
     */
    private boolean collected(String m_id, String videoId) {
        for (State.Collect c : server.state.collects)
            if (c.m_id.equals(m_id) && c.cate.equals("video") && c.id.equals(videoId)) return true;
        return false;
    }

    private static View cover(VideoDetailsAty d) {
        return ((ViewGroup) d.findViewById(R.id.video_details_view_video)).getChildAt(0);
    }

    private String login() {
        login("13800138000", "123456");
        // Looks up the seeded member by phone. If that account were missing, byPhone would give
        // null and this line would throw.
        return server.state.byPhone("13800138000").m_id;
    }

    @Test
    public void videoTabPagesRefreshesAndOpensTheTappedVideo() {
        // Adds 16 copies of the first video with ids "90" to "915". The counts 10, 20 and 21 below
        // assume 21 videos in all, loaded in pages of ten.
        State.Video first = server.state.content.video.get(0);
        for (int i = 0; i < 16; i++) {
            State.Video v = new State.Video();
            v.video_id = "9" + i;
            v.title = "视频" + i;
            v.content = first.content;
            v.price = first.price;
            v.cover = first.cover;
            server.state.content.video.add(v);
        }
        ActivityController<MainAty> mainCtl = Robolectric.buildActivity(MainAty.class).setup();
        MainAty main = mainCtl.get();
        // The second bottom tab is the one that shows UnicastFgt.
        main.findViewById(R.id.main_tv_bottom_navigation2).performClick();
        waitFor(() -> shown(main) instanceof UnicastFgt);
        UnicastFgt tab = (UnicastFgt) shown(main);
        RecyclerView list = findRecycler(tab.getView());
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // A row shows the title, the content and "￥" plus the price, in that order.
        assertTrue(texts(tab.getView()).contains(first.title + "\n" + first.content + "\n￥" + first.price));

        // each scroll to the end loads the next page, the second one too, and one that fails is
        // asked for again by the next
        loadMoreFailsThenAgain(list);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // The third page holds only the 21st video, so the count grows by one.
        list.scrollBy(0, 100_000);
        waitFor(() -> list.getAdapter().getItemCount() == 21);

        // The title is changed on the server before refreshing. Seeing "新标题" afterwards proves the
        // refresh fetched page one again and did not reuse old rows.
        first.title = "新标题";
        tab.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Row 0 has to be laid out again before its new text can be found.
        list.scrollToPosition(0);
        waitFor(() -> texts(tab.getView()).contains("新标题"));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailsAty.class.getName(), next.getComponent().getClassName());
        // The row at position 1 maps to the server's video at index 1, passed under the "video_id"
        // extra.
        assertEquals(server.state.content.video.get(1).video_id, next.getStringExtra("video_id"));

        // a reply that comes after the screen is gone touches none of its views
        answeredAfter(() -> {
            // The refresh is sent before the destroy, so its reply comes back to a screen that is
            // already gone.
            tab.onRefresh();
            mainCtl.pause().stop().destroy();
        });
    }


    @Test
    public void detailShowsTheVideoAndCollectingTogglesOnlyWhenLoggedIn() {
        State.Video v = server.state.content.video.get(1);
        VideoDetailsAty d = detail(v.video_id);
        String shown = texts(d.getWindow().getDecorView());
        // shown is the failure message, so a failed check prints the whole screen's text.
        assertTrue(shown, shown.contains(v.title + "\n￥" + v.price + "\n￥" + v.orig));
        assertTrue(shown, shown.contains(v.content + "\n合计：\n￥" + v.price + "\n立即购买"));
        // The cover image arrives after the texts, so it is waited for on its own.
        waitFor(() -> ((ImageView) cover(d)).getDrawable() != null);

        // logged out: collecting and playing ask for a login, nothing is sent
        d.findViewById(R.id.video_details_tv_collect).performClick();
        follow(d, LoginAty.class);
        cover(d).performClick();
        follow(d, LoginAty.class);

        // A new screen is opened because d was loaded while logged out.
        String m_id = login();
        VideoDetailsAty again = detail(v.video_id);
        View collect = again.findViewById(R.id.video_details_tv_collect);
        collect.performClick();
        // The selected state follows the server's reply, not the click itself.
        waitFor(collect::isSelected);
        // Collecting sets RESULT_OK on the detail screen.
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertTrue(collected(m_id, v.video_id));
        collect.performClick();
        waitFor(() -> !collect.isSelected());
        // The toast carries the server's message for removing a collection.
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(collected(m_id, v.video_id));
    }

    @Test
    public void aVideoNotBoughtIsOfferedForSaleAndBuyingOpensPayment() {
        String m_id = login();
        State.Video v = server.state.content.video.get(2);
        VideoDetailsAty d = detail(v.video_id);

        d.findViewById(R.id.video_details_tv_payment).performClick();
        waitFor(() -> shadowOf(d).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(PaymentAty.class.getName(), pay.getComponent().getClassName());
        // The order has to exist on the server under the SN the payment screen was given.
        State.Order order = server.state.order(pay.getStringExtra(PaymentAty.KEY_SN));
        assertEquals(v.video_id, order.video_id);
        assertEquals(m_id, order.m_id);
        assertEquals(v.price, pay.getStringExtra(PaymentAty.KEY_PRICE));

        // the cover of a video not bought plays nothing: the member is told and offered the sale
        cover(d).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该视频尚未购买，是否立即购买？", shadowOf(hint).getMessage().toString());
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(d).peekNextStartedActivityForResult() != null);
        // Confirming the dialog reuses the same order: the SN matches the first one.
        assertEquals(pay.getStringExtra(PaymentAty.KEY_SN),
                shadowOf(d).getNextStartedActivityForResult().intent.getStringExtra(PaymentAty.KEY_SN));
        assertEquals(View.VISIBLE, cover(d).getVisibility());

        // once paid, the payment screen's OK reloads the details: bought, and it plays
        server.state.owned.add(m_id + "|" + v.video_id);
        shadowOf(d).receiveResult(pay, Activity.RESULT_OK, new Intent());
        // Android delivers a result before the screen resumes. The pause and resume cycle is what
        // lets the reload run after the result.
        controller.pause().resume();
        View button = d.findViewById(R.id.video_details_tv_payment);
        waitFor(button::isSelected);
        assertEquals("已购买", texts(button).trim());
    }

    @Test
    public void anOwnedVideoPlaysFromTheServersUrlAndTheCoverHides() {
        String m_id = login();
        State.Video v = server.state.content.video.get(0);
        server.state.owned.add(m_id + "|" + v.video_id);
        VideoDetailsAty d = detail(v.video_id);
        View button = d.findViewById(R.id.video_details_tv_payment);
        assertTrue(button.isSelected());
        button.performClick();
        // The condition is true at once. It gives whatever the click started a chance to run
        // before checking that no payment screen was opened.
        waitFor(() -> true);
        assertNull(shadowOf(d).peekNextStartedActivityForResult());

        cover(d).performClick();
        // Once playback starts from the server's URL, the cover is hidden.
        waitFor(() -> cover(d).getVisibility() == View.GONE);
    }
}
