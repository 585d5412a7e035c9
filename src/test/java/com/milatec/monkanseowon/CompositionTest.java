/*
 * Runs the compositions tab of MainAty, the upload screen and ChangeDetailsAty against
 * server.state, which the tests seed directly. Each test first logs in through logIn, then uses
 * seed to add compositions for that member with a chosen order_status and price. It drives the
 * screens with taps, real touch events and confirmations in the HintPpw popup, waiting for row
 * counts, status dots, totals and toasts. Afterwards server.state is read back: orders created for
 * payment, order_status after signing, and uploaded compositions. Some steps change server state
 * between requests, to check how the screens handle the server's refusals.
 */
package com.milatec.monkanseowon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.cloud.SpeechRecognizer;
import com.milatec.monkanseowon.config.ProjectCache;
import com.milatec.monkanseowon.ui.MainAty;
import com.milatec.monkanseowon.ui.change.CompositionChangesFgt;
import com.milatec.monkanseowon.ui.index.IndexFgt;
import com.milatec.monkanseowon.ui.change.details.ChangeDetailsAty;
import com.milatec.monkanseowon.ui.change.upload_composition.UploadCompositionAty;
import com.milatec.monkanseowon.ui.payment.PaymentAty;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import backend.State;
import cn.zero.android.common.view.swipetoloadlayout.view.utils.HeaderFooterAdapter;

/** The compositions tab, writing a composition and a composition's detail (issue 13). */
public class CompositionTest extends AppTestBase {

    /**
     * The logged-in member's id, set in logIn, so that seeded compositions belong to that member.
     */
    private String mId;
    /**
     * Increased before each use, so the first composition seeded in a test gets com_id "9001", and
     * every com_id and title is unique within the test.
     */
    private int seq = 9000;

    @Before
    public void logIn() {
        login("13800138000", "123456");
        mId = server.state.byPhone("13800138000").m_id;
    }

    /** A composition of the member, already in the given order_status (priced unless "0"). */
    private State.Composition seed(String status, String price) {
        State.Composition c = new State.Composition();
        // For example, the second seed call in a test yields com_id "9002", a title ending in
        // 9002, and 9002 in bold in the original text.
        c.com_id = String.valueOf(++seq);
        c.m_id = mId;
        c.title = "标题" + seq;
        c.original = "正文<b>" + seq + "</b>";
        c.create_time = "2024-01-01 10:00";
        c.order_status = status;
        // A null price leaves type and price unset. Every call in these tests passes a price, so
        // each composition carries the type "精批" shown in rows and details.
        if (price != null) {
            c.type = "精批";
            c.price = price;
        }
        // Added straight into the server's list, so the app sees it on its next request without
        // any upload.
        server.state.compositions.add(c);
        return c;
    }

    private ActivityController<MainAty> mainOnCompositions() {
        // KEY_SHOW_POSITION makes MainAty open on the compositions tab. setup then runs create,
        // start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAty.class)
                .putExtra(MainAty.KEY_SHOW_POSITION, MainAty.FGT_COMPOSITION_CHANGES);
        return Robolectric.buildActivity(MainAty.class, intent).setup();
    }

    private static View tabs(MainAty main) {
        // Only a visible CompositionChangesFgt counts. When the tab is re-created after switching
        // away, this returns the new fragment's view.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CompositionChangesFgt && f.isVisible()) return f.getView();
        }
        throw new AssertionError("compositions tab not shown");
    }

    /**
     * A finger's tap at the middle of the view, dispatched from its window's root, once the
     * screen's loads have answered (a late answer for the tab left would land on the new one).
     */
    private static void touch(View view) {
        // Lets the answers to the screen's earlier loads arrive first. Otherwise an answer for the
        // previous tab would fill the list of the tab just chosen.
        waitForReplies();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates. For example, a view at (100, 200) that is 80 by 40 is
        // tapped at x=140, y=220.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Dispatching from the root lets the view on top at that point take the touch, here the
        // Group over a tab's name. Calling performClick on the text view would skip that Group.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    /** The list's rows (without the footer of the first tab). */
    private static int countRows(View tab) {
        // Unwraps HeaderFooterAdapter, so the footer of the first tab is not counted as a row.
        return ((HeaderFooterAdapter) findRecycler(tab).getAdapter()).getAdapter().getItemCount();
    }

    private static View row(View tab, int position) {
        RecyclerView list = findRecycler(tab);
        list.scrollToPosition(position);
        // Scrolling only requests the position. The wait runs the looper until a layout has bound
        // that row.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the confirm button of the HintPpw popup on screen. */
    private static void confirmHint() {
        // WindowManagerGlobal's mViews holds the root of every window, including popups that are
        // not under the activity's decor view. The loop taps the first confirm button that is
        // actually shown.
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                CompositionTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> windows = ReflectionHelpers.getField(global, "mViews");
        for (View window : windows) {
            View confirm = window.findViewById(R.id.hint_tv_confirm);
            if (confirm != null && confirm.isShown()) {
                tap(confirm);
                return;
            }
        }
        throw new AssertionError("no confirmation popup");
    }

    private State.Order order(String sn) {
        State.Order order = server.state.order(sn);
        assertNotNull(order);
        return order;
    }

    @Test
    public void compositionsTabShowsDotsPagesChoosesPaysAndReceives() {
        // Twelve compositions await payment, priced 1.00 up to 12.00, and one is corrected, in
        // status "3". Only the await-payment and already-corrected dots should show. The
        // await-approval tab, shown first, is empty.
        for (int i = 1; i <= 12; i++) seed("1", i + ".00");
        State.Composition corrected = seed("3", "5.00");
        MainAty main = mainOnCompositions().get();
        View tab = tabs(main);
        waitFor(() -> shown(tab, R.id.unicast_view_await_payment_dot));
        assertTrue(shown(tab, R.id.unicast_view_already_change_dot));
        assertFalse(shown(tab, R.id.unicast_view_await_approval_dot) || shown(tab, R.id.unicast_view_await_change_dot)
                || shown(tab, R.id.unicast_view_already_sign_dot));
        assertEquals("暂无待审核的作文", text(tab, R.id.unicast_tv_empty_hint));

        // the tabs are Groups over their names: a finger on the name reaches the Group
        touch(tab.findViewById(R.id.unicast_tv_await_payment));
        // The first page holds ten rows. Row 0 is the last seeded, so its price is ￥12.00.
        waitFor(() -> countRows(tab) == 10);
        assertTrue(shown(tab, R.id.unicast_linlay_console));
        assertTrue(texts(row(tab, 0)).contains("￥12.00"));
        // a load-more that fails is asked for again by the next one
        loadMoreFailsThenAgain(findRecycler(tab));
        waitFor(() -> countRows(tab) == 12);

        // Settling with nothing chosen is refused by the screen before any request.
        tap(tab.findViewById(R.id.unicast_tv_settlement));
        assertEquals("请选择要支付的作文", ShadowToast.getTextOfLatestToast());
        tap(row(tab, 0).findViewById(R.id.payment_linlay_change_information));
        // each choice asks the server for the total: let the first answer land before the second
        waitFor(() -> text(tab, R.id.unicast_tv_total).equals("￥12.00"));
        // with no total for the new choice (lost on the network) nothing is paid at the old price
        offline(() -> tap(row(tab, 2).findViewById(R.id.payment_linlay_change_information)));
        // The choice made offline got no total, so settling must start no payment screen.
        tap(tab.findViewById(R.id.unicast_tv_settlement));
        waitForReplies();
        assertNull(shadowOf(main).peekNextStartedActivity());
        // Row 2 is tapped twice: the first tap unchoose it, and the second chooses it again while
        // online. Its total request then returns 12.00 plus 10.00 for row 2 (the third newest),
        // which is 22.00.
        tap(row(tab, 2).findViewById(R.id.payment_linlay_change_information));
        waitForReplies();
        tap(row(tab, 2).findViewById(R.id.payment_linlay_change_information));
        waitFor(() -> text(tab, R.id.unicast_tv_total).equals("￥22.00"));
        tap(tab.findViewById(R.id.unicast_tv_settlement));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentAty.class.getName(), pay.getComponent().getClassName());
        assertEquals("22.00", pay.getStringExtra(PaymentAty.KEY_PRICE));
        // The order named by KEY_SN must exist on the server with the same amount and both chosen
        // compositions.
        State.Order order = order(pay.getStringExtra(PaymentAty.KEY_SN));
        assertEquals("22.00", order.amount);
        assertEquals(2, order.items.size());

        // The corrected composition is the only row on this tab. Signing it and confirming moves
        // it to status "5" and shows the already-signed dot, and the tab empties.
        touch(tab.findViewById(R.id.unicast_tv_already_change));
        waitFor(() -> countRows(tab) == 1);
        tap(row(tab, 0).findViewById(R.id.composition_fbtn_confirm_sign));
        confirmHint();
        waitFor(() -> countRows(tab) == 0 && shown(tab, R.id.unicast_view_already_sign_dot));
        assertEquals("5", corrected.order_status);
        touch(tab.findViewById(R.id.unicast_tv_already_sign));
        waitFor(() -> countRows(tab) == 1);
        assertTrue(texts(row(tab, 0)).contains(corrected.title));

        // replies that come once the tab is gone touch none of its views
        answeredAfter(() -> mainOnCompositions().pause().stop().destroy());
    }

    @Test
    public void choosingOnThePaymentTabAddsUpAndTheServersRefusalIsShown() {
        // Two compositions priced 3.50 and 4.00. b is seeded last, so it is row 0.
        State.Composition a = seed("1", "3.50"), b = seed("1", "4.00");
        ActivityController<MainAty> controller = mainOnCompositions();
        MainAty main = controller.get();
        View tab = tabs(main);
        touch(tab.findViewById(R.id.unicast_tv_await_payment));
        waitFor(() -> countRows(tab) == 2);

        // Choosing all asks the server for the total of both: 3.50 + 4.00 gives ￥7.50.
        tap(tab.findViewById(R.id.unicast_tv_all_checked));
        waitFor(() -> text(tab, R.id.unicast_tv_total).equals("￥7.50"));
        // unchecking the last chosen item zeroes the total without asking the server
        tap(row(tab, 0).findViewById(R.id.payment_linlay_change_information));
        waitFor(() -> text(tab, R.id.unicast_tv_total).equals("￥3.50"));
        // The last chosen row is unchosen, so the total is ￥0.00 right after the tap and
        // choose-all is cleared.
        tap(row(tab, 1).findViewById(R.id.payment_linlay_change_information));
        assertEquals("￥0.00", text(tab, R.id.unicast_tv_total));
        assertFalse(tab.findViewById(R.id.unicast_tv_all_checked).isSelected());

        // paid meanwhile (e.g. on another device): the server refuses the total
        b.order_status = "2";
        // Choosing b again asks for a total. The server refuses it, naming b's title in its
        // message, and a is left unpaid in status "1".
        tap(row(tab, 0).findViewById(R.id.payment_linlay_change_information));
        waitFor(() -> ("作文《" + b.title + "》不在待支付状态").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", a.order_status);

        // everything left is chosen and paid: back on the tab, the selection and total are gone
        controller.pause().resume();
        waitFor(() -> countRows(tab) == 1);
        tap(tab.findViewById(R.id.unicast_tv_all_checked));
        waitFor(() -> text(tab, R.id.unicast_tv_total).equals("￥3.50"));
        tap(tab.findViewById(R.id.unicast_tv_settlement));
        waitFor(() -> shadowOf(main).getNextStartedActivity() != null);
        // Once a is paid on the server, the reload on resume leaves the tab empty with its hint.
        // The total and choose-all are reset as well.
        a.order_status = "2";
        controller.pause().resume();
        waitFor(() -> countRows(tab) == 0);
        assertEquals("暂无待付款的作文", text(tab, R.id.unicast_tv_empty_hint));
        assertEquals("￥0.00", text(tab, R.id.unicast_tv_total));
        assertFalse(tab.findViewById(R.id.unicast_tv_all_checked).isSelected());
    }

    @Test
    public void writingACompositionAsksOnceDictatesAndLandsOnTheTabs() {
        ActivityController<MainAty> mainCtl = mainOnCompositions();
        MainAty main = mainCtl.get();
        View tab = tabs(main);
        // The member has no compositions yet, so the tab shows its empty layout before the upload
        // button is tapped.
        waitFor(() -> shown(tab, R.id.unicast_linlay_empty));
        tap(tab.findViewById(R.id.unicast_fbtn_upload));
        Intent write = shadowOf(main).getNextStartedActivity();
        assertEquals(UploadCompositionAty.class.getName(), write.getComponent().getClassName());
        // Pausing and stopping MainAty matches how it is covered when the upload screen opens over
        // it.
        mainCtl.pause().stop();

        // refusing the agreement closes the screen; it is asked again next time
        UploadCompositionAty refused = launch(UploadCompositionAty.class, write);
        // The agreement popup is a fragment tagged "uploadProtocolHint". Rejecting it finishes the
        // screen and stores no consent, so the next launch asks again.
        waitFor(() -> refused.getSupportFragmentManager().findFragmentByTag("uploadProtocolHint") != null);
        tap(refused.getSupportFragmentManager().findFragmentByTag("uploadProtocolHint").getView()
                .findViewById(R.id.protocol_hint_tv_reject));
        assertTrue(refused.isFinishing());
        assertFalse(ProjectCache.isConsentUploadProtocol());

        ActivityController<UploadCompositionAty> ctl = Robolectric.buildActivity(UploadCompositionAty.class, write).setup();
        UploadCompositionAty aty = ctl.get();
        waitFor(() -> aty.getSupportFragmentManager().findFragmentByTag("uploadProtocolHint") != null);
        tap(aty.getSupportFragmentManager().findFragmentByTag("uploadProtocolHint").getView()
                .findViewById(R.id.protocol_hint_tv_consent));
        // After consent, a pause and resume shows no popup, because ProjectCache now reports that
        // the agreement was accepted.
        ctl.pause().resume();
        waitFor(() -> true);
        assertNull(aty.getSupportFragmentManager().findFragmentByTag("uploadProtocolHint"));

        tap(aty.findViewById(R.id.upload_composition_fbtn_upload));
        // Uploading without a title is refused by the screen before any request.
        assertEquals("请输入作文题目", ShadowToast.getTextOfLatestToast());
        ((TextView) aty.findViewById(R.id.upload_composition_edt_title)).setText("春天");
        TextView content = aty.findViewById(R.id.upload_composition_edt_content);
        content.setText("开头。");
        // Dictated text goes to the field that has focus, so content takes focus before the voice
        // icon is touched.
        content.requestFocus();
        // dictation: held voice icon, the recognizer hears two pieces, both go to the focused field
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Sets the text the recognizer will report. The wait below expects it appended after the
        // "开头。" already in the field.
        SpeechRecognizer.say("春天来了，花开了。");
        touch(aty.findViewById(R.id.upload_composition_iv_voice));
        waitFor(() -> content.getText().toString().equals("开头。春天来了，花开了。"));

        tap(aty.findViewById(R.id.upload_composition_fbtn_upload));
        waitFor(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // A successful upload clears the content field. The server holds one composition for the
        // member, with the typed title and the dictated text.
        assertEquals("", content.getText().toString());
        List<State.Composition> mine = server.state.compositions(mId);
        assertEquals(1, mine.size());
        assertEquals("春天", mine.get(0).title);
        assertEquals("开头。春天来了，花开了。", mine.get(0).original);

        // The order matches a return to MainAty: the upload screen pauses, MainAty restarts and
        // resumes, then the upload screen is destroyed. The tab then lists the new composition.
        ctl.pause();
        mainCtl.restart().resume();
        ctl.stop().destroy();
        waitFor(() -> texts(tab).contains("开头。春天来了，花开了。"));

        // reviewed on the server while the user looks elsewhere: tapping the tab again shows it
        main.findViewById(R.id.main_tv_bottom_navigation0).performClick();
        waitFor(() -> shown(main) instanceof IndexFgt);
        // The composition is reviewed on the server while the home tab is shown, which sets its
        // type and a price of 20.
        server.state.review(mine.get(0).com_id, "精批", "20");
        main.findViewById(R.id.main_tv_bottom_navigation1).performClick();
        // Coming back builds a new compositions fragment, so the wait also requires a view other
        // than the old tab.
        waitFor(() -> shown(main) instanceof CompositionChangesFgt && tabs(main) != tab);
        View again = tabs(main);
        waitFor(() -> shown(again, R.id.unicast_view_await_payment_dot));
        touch(again.findViewById(R.id.unicast_tv_await_payment));
        waitFor(() -> countRows(again) == 1);
        assertTrue(texts(row(again, 0)).contains("￥20.00"));
        assertTrue(texts(row(again, 0)).contains("精批"));
    }

    @Test
    public void detailShowsEachStatusPaysAndReceives() {
        // One composition per status, each priced 8.50. Price, settlement and type show only for
        // status "1" (index 1). The sign-receipt button shows only for status "3" (index 3).
        String[] statuses = {"0", "1", "2", "3", "5"};
        State.Composition[] items = new State.Composition[statuses.length];
        for (int i = 0; i < statuses.length; i++) items[i] = seed(statuses[i], "8.50");
        ChangeDetailsAty[] screens = new ChangeDetailsAty[statuses.length];
        for (int i = 0; i < statuses.length; i++) {
            State.Composition item = items[i];
            ChangeDetailsAty screen = launch(ChangeDetailsAty.class,
                    new Intent().putExtra(ChangeDetailsAty.KEY_COM_ID, item.com_id));
            waitFor(() -> texts(screen.findViewById(R.id.change_details_linlay_content)).contains(item.title));
            String page = texts(screen.getWindow().getDecorView());
            assertEquals(i == 1, page.contains("￥8.50") && page.contains("结算") && page.contains("精批"));
            assertEquals(i == 3, page.contains("确认签收"));
            screens[i] = screen;
        }

        // On a status "1" screen the settlement button starts PaymentAty for a result. The
        // server's order for it lists this composition first.
        tap(screens[1].findViewById(R.id.change_details_tv_settlement));
        waitFor(() -> shadowOf(screens[1]).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(screens[1]).getNextStartedActivityForResult().intent;
        assertEquals(PaymentAty.class.getName(), pay.getComponent().getClassName());
        assertEquals("8.50", pay.getStringExtra(PaymentAty.KEY_PRICE));
        assertEquals(items[1].com_id, order(pay.getStringExtra(PaymentAty.KEY_SN)).items.get(0));

        // On a status "3" screen the same button signs once confirmed. The server moves the
        // composition to "5", and the control bar is hidden.
        tap(screens[3].findViewById(R.id.change_details_tv_settlement));
        confirmHint();
        waitFor(() -> "5".equals(items[3].order_status)
                && !shown(screens[3], R.id.change_details_tv_control));
        assertEquals("签收成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signingWhatTheServerMovedOnShowsItsMessage() {
        State.Composition item = seed("3", "8.50");
        ChangeDetailsAty screen = launch(ChangeDetailsAty.class,
                new Intent().putExtra(ChangeDetailsAty.KEY_COM_ID, item.com_id));
        waitFor(() -> shown(screen, R.id.change_details_tv_control));
        // The server moves the composition to "5" after the screen has loaded. Signing is then
        // refused with the server's message, and the control bar stays shown.
        item.order_status = "5";
        tap(screen.findViewById(R.id.change_details_tv_settlement));
        confirmHint();
        waitFor(() -> "该作文还不能签收".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(screen, R.id.change_details_tv_control));
    }
}
