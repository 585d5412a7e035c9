/*
 * Drives the mine tab and each screen it opens through Robolectric against the base class's test
 * server, and checks both what the screens show and what server.state records afterwards. Most
 * tests first seed server.state, then log in the member found by PHONE, then launch or follow a
 * screen. They then wait on its RecyclerView for an exact row count. Paging is checked with
 * loadMoreFailsThenAgain followed by a larger count. The controller fields main and
 * collectionScreen are set by their helpers, so a test can later drive that activity's lifecycle
 * and make it reload.
 */
package com.milatec.monkanseowon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.ui.MainAty;
import com.milatec.monkanseowon.ui.article.details.ArticleDetailsAty;
import com.milatec.monkanseowon.ui.beauty_appreciate.upload_beauty.UploadBeautyAty;
import com.milatec.monkanseowon.ui.login.LoginAty;
import com.milatec.monkanseowon.ui.mine.integral_shore.ConfirmExchangeAty;
import com.milatec.monkanseowon.ui.mine.integral_shore.IntegralShoreAty;
import com.milatec.monkanseowon.ui.mine.integral_shore.goods_details.GoodsDetailsAty;
import com.milatec.monkanseowon.ui.mine.message.MessageAty;
import com.milatec.monkanseowon.ui.mine.my_address.MyAddressAty;
import com.milatec.monkanseowon.ui.mine.my_collection.MyCollectionAty;
import com.milatec.monkanseowon.ui.mine.my_composition.MyCompositionAty;
import com.milatec.monkanseowon.ui.mine.my_exchange.MyExchangeAty;
import com.milatec.monkanseowon.ui.mine.my_integral.MyIntegralAty;
import com.milatec.monkanseowon.ui.mine.setting.SettingAty;
import com.milatec.monkanseowon.ui.mine.sign_in.SignInAty;
import com.milatec.monkanseowon.ui.mine.user_info.UserInfoAty;
import com.milatec.monkanseowon.ui.unicast.video_details.VideoDetailsAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import backend.State;

/** The mine tab and the screens it opens: sign-in, credits, points shop, messages, collection, classics. */
public class MineJobsTest extends AppTestBase {

    /**
     * Phone of a member the test server already holds; member() looks the member up by it, and
     * tests add data for that member before logging in with it.
     */
    private static final String PHONE = "13800138000";
    /**
     * ENTRIES and SCREENS are parallel: the view at index i must open the activity at the same
     * index, so both arrays have to keep the same length and order.
     */
    private static final int[] ENTRIES = {R.id.mine_conlay_header, R.id.mine_iv_setting, R.id.mine_fralay_message,
            R.id.mine_tv_my_address, R.id.mine_tv_integral_shore, R.id.mine_tv_my_integral, R.id.mine_tv_my_collection,
            R.id.mine_tv_my_composition, R.id.mine_tv_my_exchange};
    private static final Class<?>[] SCREENS = {UserInfoAty.class, SettingAty.class, MessageAty.class, MyAddressAty.class,
            IntegralShoreAty.class, MyIntegralAty.class, MyCollectionAty.class, MyCompositionAty.class, MyExchangeAty.class};

    /**
     * Set by mineTab(), or directly in the destroy test, so that pause().resume() can make the tab
     * fetch the member again.
     */
    private ActivityController<MainAty> main;

    private State.Member member() {
        // Returns the server's live record, so assigning its fields (nickname, credits) changes
        // what the server answers next.
        return server.state.byPhone(PHONE);
    }

    /** The main screen on its mine tab. */
    private MainAty mineTab() {
        main = Robolectric.buildActivity(MainAty.class).setup();
        // The third bottom-navigation item selects the mine tab.
        main.get().findViewById(R.id.main_tv_bottom_navigation3).performClick();
        // A waitFor whose condition already holds only lets queued main-looper work run, here the
        // tab switch and its first loads.
        waitFor(() -> true);
        return main.get();
    }

    private static RecyclerView list(Activity activity) {
        return findRecycler(activity.getWindow().getDecorView());
    }

    private static String shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Waits until the screen's list holds n rows (headers and footers included). */
    private static RecyclerView rows(Activity activity, int n) {
        RecyclerView list = list(activity);
        // Requires the exact count and a finished layout, so getChildAt on the returned list lines
        // up with the rows the test expects.
        waitFor(() -> list.getAdapter().getItemCount() == n && !list.isLayoutRequested());
        return list;
    }

    /** The user drags the list to its end, which asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        // 100000 pixels is far past any page, so the last row comes into view and the list's
        // end-of-list handling requests more.
        list.scrollBy(0, 100_000);
        waitFor(() -> true);
    }



    @Test
    public void mineTabAsksGuestsToLogInThenShowsTheMemberAndOpensEachEntry() {
        MainAty tab = mineTab();
        // A guest sees the login/register prompt in the header.
        assertTrue(texts(tab.findViewById(R.id.mine_conlay_header)).contains("登录/注册"));
        for (int i = 0; i < ENTRIES.length; i++) {
            tap(tab.findViewById(ENTRIES[i]));
            // As a guest, only settings and the points shop open directly; every other entry
            // starts LoginAty instead.
            boolean open = SCREENS[i] == SettingAty.class || SCREENS[i] == IntegralShoreAty.class;
            // getNextStartedActivity also removes the intent it returns, so each pass checks only
            // the screen its own tap started.
            assertEquals((open ? SCREENS[i] : LoginAty.class).getName(),
                    shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        }

        login(PHONE, "123456");
        // Changed on the server after login, so the new nickname can appear only if the tab
        // fetches the member again.
        member().nickname = "新昵称";
        // Resuming triggers that fetch; waiting for the arrow and then checking the nickname shows
        // the refreshed member reached the header.
        main.pause().resume();
        waitFor(() -> tab.findViewById(R.id.mine_iv_arrows).getVisibility() == View.VISIBLE);
        assertTrue(texts(tab.findViewById(R.id.mine_conlay_header)).contains("新昵称"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.mine_icon_message).getVisibility());
        // Logged in, every entry opens its own screen, with no redirect to login.
        for (int i = 0; i < ENTRIES.length; i++) {
            tap(tab.findViewById(ENTRIES[i]));
            assertEquals(SCREENS[i].getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void memberDataArrivingAfterTheMineTabIsDestroyedIsStillStored() {
        login(PHONE, "123456");
        member().nickname = "新昵称";
        // Starts MainAty straight on its mine tab through KEY_SHOW_POSITION, without tapping the
        // bottom bar.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAty.class)
                .putExtra(MainAty.KEY_SHOW_POSITION, MainAty.FGT_MINE);
        // The activity is created and fully destroyed inside answeredAfter; when the member reply
        // lands after that, as the test name states, DataSet's user must still receive the
        // nickname.
        answeredAfter(() -> {
            main = Robolectric.buildActivity(MainAty.class, intent).setup();
            main.pause().stop().destroy();
        });
        assertEquals("新昵称", DataSet.getInstance().getUser().getNickname());
    }

    @Test
    public void messagesPageAndReadOnesNoLongerCountAsUnread() {
        // Eleven unread messages, 通知0 to 通知10, are added before login, so the tab's unread icon
        // shows as soon as the member loads.
        for (int i = 0; i < 11; i++) server.state.addMessage(member().m_id, "通知" + i, "内容" + i);
        login(PHONE, "123456");
        MainAty tab = mineTab();
        waitFor(() -> tab.findViewById(R.id.mine_icon_message).getVisibility() == View.VISIBLE);

        tap(tab.findViewById(R.id.mine_fralay_message));
        MessageAty messages = follow(tab, MessageAty.class);
        RecyclerView list = rows(messages, 10);
        // 通知10, the last one added, is already on the first page, and the first row still shows
        // the unread dot.
        assertTrue(shown(messages).contains("通知10"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.message_view_unread).getVisibility());
        // a load-more that fails (no network) asks for the same page again next time
        loadMoreFailsThenAgain(list);
        // After the retried page arrives, the list holds 13 rows.
        rows(messages, 13);

        // Resuming makes the tab fetch again; the icon hides because the messages just listed no
        // longer count as unread.
        main.pause().resume();
        waitFor(() -> tab.findViewById(R.id.mine_icon_message).getVisibility() == View.GONE);
        // A fresh MessageAty shows the read state is kept by the server, not only by the first
        // screen.
        RecyclerView again = rows(launch(MessageAty.class, null), 10);
        assertEquals(View.GONE, again.getChildAt(0).findViewById(R.id.message_view_unread).getVisibility());
    }

    @Test
    public void signingInOnceADayAddsCreditsAndTheFooterShowsUntilThen() {
        login(PHONE, "123456");
        // Both screens load the sign-in state before either one signs, so sameDay still has an
        // enabled button when its tap is tried later.
        SignInAty signIn = launch(SignInAty.class, null);
        SignInAty sameDay = launch(SignInAty.class, null);
        RecyclerView days = signIn.findViewById(R.id.sign_in_mrv_days);
        // The day grid fills with at least 28 cells, the fewest days any month has.
        waitFor(() -> days.getAdapter().getItemCount() >= 28);
        RecyclerView list = rows(signIn, 2);
        // Row 1 holds the record area; scrolling to it lays it out so its empty-record text can be
        // read.
        list.scrollToPosition(1);
        waitFor(() -> shown(signIn).contains("暂无签到记录"));

        tap(signIn.findViewById(R.id.sign_in_iv_btn));
        waitForToast("签到成功，积分+5");
        waitFor(() -> !signIn.findViewById(R.id.sign_in_iv_btn).isEnabled());
        // The member starts with 300 credits, as creditsShowTheTotalAndTheLogPageByPage shows; 300
        // + 5 = 305.
        assertEquals(305, member().credits);
        rows(signIn, 2);
        list.scrollToPosition(1);
        waitFor(() -> shown(signIn).contains("+5积分") && shown(signIn).contains("每日签到"));
        assertFalse(shown(signIn).contains("暂无签到记录"));

        // sameDay still holds the state from before signing, so its tap reaches the server, which
        // answers with the already-signed toast and leaves 305 credits and one sign record.
        waitFor(() -> sameDay.findViewById(R.id.sign_in_iv_btn).isEnabled());
        tap(sameDay.findViewById(R.id.sign_in_iv_btn));
        waitForToast("今日已签到");
        assertEquals(305, member().credits);
        assertEquals(1, server.state.signs.size());
    }

    @Test
    public void creditsShowTheTotalAndTheLogPageByPage() {
        login(PHONE, "123456");
        MyIntegralAty credits = launch(MyIntegralAty.class, null);
        // With no log entries the list has two rows: the 300 total and the empty-log text.
        rows(credits, 2);
        assertTrue(shown(credits).contains("300积分"));
        assertTrue(shown(credits).contains("暂无积分明细"));

        // Twelve log entries, 任务1 to 任务12, are more than the first page holds: 11 rows now and 13
        // after the second page.
        for (int i = 1; i <= 12; i++) {
            State.Credit c = new State.Credit();
            c.m_id = member().m_id;
            c.title = "任务" + i;
            c.text = "+" + i;
            c.sign = "1";
            c.time = "2026-01-" + i;
            server.state.credits.add(c);
        }
        // The total is set directly to 378, which is 300 plus 1+2+…+12 = 78, so it matches the
        // log.
        member().credits = 378;
        // onRefresh is called directly, as a pull-to-refresh would call it, so the total and the
        // log both reload.
        credits.onRefresh();
        RecyclerView list = rows(credits, 11);
        assertTrue(shown(credits).contains("378积分"));
        assertTrue(shown(credits).contains("任务12"));
        assertFalse(shown(credits).contains("暂无积分明细"));
        loadMoreFailsThenAgain(list);
        rows(credits, 13);
    }

    @Test
    public void shopExchangeDeductsCreditsAndIsListedButTooFewCreditsAreRefused() {
        // Eight added goods at 10 points each take the shop past its first page: 10 rows at launch
        // and 12 after scrolling to the end.
        for (int i = 0; i < 8; i++) {
            State.Goods g = new State.Goods();
            g.goods_id = "9" + i;
            g.name = "奖品" + i;
            g.cover = "/files/img/9AA5B1.png";
            g.detail = "好物";
            g.point = "10";
            g.orig = "5.00";
            g.stock = 1;
            server.state.content.goods.add(g);
        }
        login(PHONE, "123456");
        IntegralShoreAty shop = launch(IntegralShoreAty.class, null);
        RecyclerView goods = rows(shop, 10);
        // 精美笔记本 is not one of the added goods, so the first page also holds goods the server
        // started with.
        assertTrue(shown(shop).contains("精美笔记本"));
        scrollToEnd(goods);
        rows(shop, 12);
        // Scrolls back to the top, then waits until child 1 is adapter position 1, so tapping
        // getChildAt(1) hits the second row and not a view left over from the scrolled layout.
        goods.scrollToPosition(0);
        waitFor(() -> goods.getChildAt(1) != null && goods.getChildAdapterPosition(goods.getChildAt(1)) == 1);

        tap(goods.getChildAt(1));
        GoodsDetailsAty details = follow(shop, GoodsDetailsAty.class);
        waitFor(() -> shown(details).contains("积分: 200"));
        assertTrue(shown(details).contains("钢笔套装"));
        // The same 200-point exchange is tried twice with 300 credits. The first leaves 100, so
        // the second is refused with the too-few-credits toast and the confirm screen stays open.
        for (int attempt = 0; attempt < 2; attempt++) {
            tap(details.findViewById(R.id.goods_details_tv_exchange));
            ConfirmExchangeAty confirm = follow(details, ConfirmExchangeAty.class);
            waitFor(() -> shown(confirm).contains("消耗积分：200"));
            tap(confirm.findViewById(R.id.confirm_exchange_tv_exchange));
            if (attempt == 0) {
                waitFor(confirm::isFinishing);
                assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
            } else {
                waitForToast("积分不足");
                assertFalse(confirm.isFinishing());
            }
        }
        // Only the exchange that succeeded is stored: 300 − 200 = 100 credits and one exchange
        // record.
        assertEquals(100, member().credits);
        assertEquals(1, server.state.exchanges(member().m_id).size());

        MyExchangeAty mine = launch(MyExchangeAty.class, null);
        RecyclerView orders = rows(mine, 1);
        assertTrue(shown(mine).contains("钢笔套装"));
        tap(orders.getChildAt(0));
        // The order row reopens the details of the exchanged goods, whose id is "302".
        assertEquals("302", follow(mine, GoodsDetailsAty.class).getIntent().getStringExtra("goods_id"));
    }

    /**
     * Kept so a test can pause and resume this screen around a delivered activity result.
     */
    private ActivityController<MyCollectionAty> collectionScreen;

    /** The member's collection screen with the first videos and articles collected. */
    private MyCollectionAty collection(int videos, int articles) {
        // The first videos collects name content videos 0, 1 and so on, and the rest name articles
        // from 0. In a (2, 3) call, collects index 4 is therefore article 2.
        for (int i = 0; i < videos + articles; i++) {
            State.Collect c = new State.Collect();
            c.m_id = member().m_id;
            c.cate = i < videos ? "video" : "article";
            // i - videos restarts the article indexes at 0; the server's content must hold at
            // least that many videos and articles.
            c.id = i < videos ? server.state.content.video.get(i).video_id : server.state.content.article.get(i - videos).art_id;
            server.state.collects.add(c);
        }
        login(PHONE, "123456");
        collectionScreen = Robolectric.buildActivity(MyCollectionAty.class).setup();
        return collectionScreen.get();
    }

    @Test
    public void collectionShowsVideosAndArticlesInTheirTabsAndATapOpensTheItem() {
        MyCollectionAty collection = collection(2, 3);
        // Two collected videos make 3 rows. Child 1 opens video 1 here and article 2 on the
        // article tab, so in both tabs the first item row holds the item collected last.
        RecyclerView list = rows(collection, 3);
        assertTrue(shown(collection).contains(server.state.content.video.get(1).title));
        tap(list.getChildAt(1));
        // The details screen is started for a result, so the test can answer it with RESULT_OK
        // later.
        Intent opened = shadowOf(collection).getNextStartedActivityForResult().intent;
        assertEquals(VideoDetailsAty.class.getName(), opened.getComponent().getClassName());
        assertEquals(server.state.content.video.get(1).video_id, opened.getStringExtra("video_id"));

        tap(collection.findViewById(R.id.my_collection_tv_article));
        rows(collection, 4);
        assertTrue(shown(collection).contains(server.state.content.article.get(2).title));
        tap(list.getChildAt(1));
        opened = shadowOf(collection).getNextStartedActivityForResult().intent;
        assertEquals(ArticleDetailsAty.class.getName(), opened.getComponent().getClassName());
        assertEquals(server.state.content.article.get(2).art_id, opened.getStringExtra("art_id"));

        // uncollected on the detail screen, which answers RESULT_OK: the list reloads
        server.state.collects.remove(4);
        // The result arrives while the screen is paused and is followed by resume, as when
        // returning from a started activity; the reload leaves 3 rows.
        collectionScreen.pause();
        shadowOf(collection).receiveResult(opened, Activity.RESULT_OK, null);
        collectionScreen.resume();
        rows(collection, 3);
    }

    @Test
    public void collectionGridSpacesBothColumnsAndTheLastRow() {
        MyCollectionAty collection = collection(3, 0);
        // Three videos give rows 0 to 3; the grid items sit at positions 1 to 3 in two columns.
        RecyclerView list = rows(collection, 4);
        Rect bounds = new Rect();
        for (int position = 1; position <= 3; position++) {
            View item = list.getLayoutManager().findViewByPosition(position);
            list.getDecoratedBoundsWithMargins(item, bounds);
            // Odd positions form the left column. Position 1 has 9 outside and 4 toward the
            // middle, position 2 the reverse with 4 and 9, and position 3 starts the last row and
            // is the only one with a gap below it.
            boolean left = position % 2 == 1;
            assertEquals("left of " + position, left ? 9 : 4, item.getLeft() - bounds.left);
            assertEquals("right of " + position, left ? 4 : 9, bounds.right - item.getRight());
            assertEquals("bottom of " + position, position == 3, bounds.bottom > item.getBottom());
        }
    }

    @Test
    public void myClassicsEditAndDeleteShowInTheList() {
        // A second classic for the member, beside the server's existing one containing 读书破万卷,
        // gives two rows.
        State.Classic second = new State.Classic();
        second.classic_id = "777";
        second.m_id = member().m_id;
        second.content = "黑发不知勤学早，白首方悔读书迟。";
        second.create_time = "2026-01-01 08:00";
        server.state.classics.add(second);
        login(PHONE, "123456");
        ActivityController<MyCompositionAty> screen = Robolectric.buildActivity(MyCompositionAty.class).setup();
        MyCompositionAty classics = screen.get();
        RecyclerView list = rows(classics, 2);
        assertTrue(shown(classics).contains("读书破万卷"));

        // Row 0 is the added classic: its edit screen opens prefilled with second.content.
        tap(list.getChildAt(0).findViewById(R.id.my_composition_tv_change));
        UploadBeautyAty edit = follow(classics, UploadBeautyAty.class);
        TextView input = edit.findViewById(R.id.upload_beauty_edt_input);
        assertEquals(second.content, input.getText().toString());
        input.setText("书山有路勤为径");
        tap(edit.findViewById(R.id.upload_beauty_fbtn_upload));
        waitFor(edit::isFinishing);
        // The server keeps this same object, so a saved edit shows as a changed content field on
        // second.
        assertEquals("书山有路勤为径", second.content);
        // A full stop and restart cycle makes the list load again.
        screen.pause().stop().restart().start().resume();
        waitFor(() -> shown(classics).contains("书山有路勤为径"));

        // Delete asks through a PopupWindow; confirming it removes the classic from the server and
        // leaves 1 row.
        tap(list.getChildAt(0).findViewById(R.id.my_composition_tv_delete));
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(ask.getContentView().findViewById(R.id.hint_tv_confirm));
        rows(classics, 1);
        assertFalse(shown(classics).contains("书山有路勤为径"));
        assertFalse(server.state.classics.contains(second));
    }

    /** A load-more that fails (no network) asks for the same page again next time. */
    @Test
    public void signInsCollectionAndClassicsAskForAFailedPageAgain() {
        // Eleven sign records and eleven classics for the member make each list long enough to
        // need a second page.
        for (int i = 0; i < 11; i++) {
            State.Sign sign = new State.Sign();
            sign.m_id = member().m_id;
            sign.date = LocalDate.now().minusMonths(2).minusDays(i);
            sign.time = sign.date + " 08:00";
            sign.point = 5;
            server.state.signs.add(sign);
            State.Classic classic = new State.Classic();
            classic.classic_id = "c" + i;
            classic.m_id = member().m_id;
            classic.content = "名句" + i;
            classic.create_time = "2026-01-01 08:00";
            server.state.classics.add(classic);
        }
        // Eleven article collects; the article tab is selected before paging.
        MyCollectionAty collection = collection(0, 11);
        tap(collection.findViewById(R.id.my_collection_tv_article));
        // Rows before and after paging: 11 then 12 for collected articles and sign records, and 10
        // then 12 for classics.
        loadMoreAfterAFailure(collection, 11, 12);
        loadMoreAfterAFailure(launch(SignInAty.class, null), 11, 12);
        loadMoreAfterAFailure(launch(MyCompositionAty.class, null), 10, 12);
    }

    private void loadMoreAfterAFailure(Activity screen, int shown, int after) {
        // Waits for the first page, makes one load-more fail and retry, and then waits for the
        // larger count.
        loadMoreFailsThenAgain(rows(screen, shown));
        rows(screen, after);
    }
}
