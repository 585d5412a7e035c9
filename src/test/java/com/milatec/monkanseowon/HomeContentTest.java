/*
 * Drives the home tab, the article list and detail, the classics list and upload, the quiz and the
 * web screen against a backend whose records (server.state) each test edits before launching a
 * screen and inspects afterwards. Inherited helpers launch activities, tap views, log in and wait
 * on conditions. The local helpers reach rows of a RecyclerView, fire a pull-to-refresh, turn the
 * next started intent into a short string and search every window for popup views. Assertions
 * compare routes, visible texts and server records rather than fields inside the app.
 */
package com.milatec.monkanseowon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;

import com.milatec.monkanseowon.config.Urls;
import com.milatec.monkanseowon.ui.MainAty;
import com.milatec.monkanseowon.ui.article.ArticleAty;
import com.milatec.monkanseowon.ui.article.details.ArticleDetailsAty;
import com.milatec.monkanseowon.ui.beauty_appreciate.BeautyAppreciateAty;
import com.milatec.monkanseowon.ui.beauty_appreciate.upload_beauty.UploadBeautyAty;
import com.milatec.monkanseowon.ui.change.CompositionChangesFgt;
import com.milatec.monkanseowon.ui.index.IndexFgt;
import com.milatec.monkanseowon.ui.interesting_answer.InterestingAnswerAty;
import com.milatec.monkanseowon.ui.interesting_answer.QuestionHtmlAty;
import com.milatec.monkanseowon.ui.unicast.UnicastFgt;
import com.milatec.monkanseowon.ui.web.WebAty;

import cn.zero.android.common.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.State;

/** Issue 12: the home tab, articles, classics, the quiz and the web screen. */
public class HomeContentTest extends AppTestBase {

    /**
     * Phone number passed to login() with password "123456"; server.state.byPhone maps it to the
     * member whose m_id the server's records carry.
     */
    private static final String MEMBER = "13800138000";


    /**
     * The id names a wrapper view, so findRecycler digs out the RecyclerView inside it.
     */
    private static RecyclerView rows(Activity activity, int listId) {
        return findRecycler(activity.findViewById(listId));
    }

    /**
     * Scrolls first because a RecyclerView lays out only positions near the viewport;
     * findViewByPosition returns null for the rest until layout has placed the row, which is what
     * the wait polls for.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Counts adapter items, not laid-out children, so off-screen rows and any header or footer
     * count too.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** What the list's SwipeRefreshLayout calls once a pull at the top has brought the spinner out. */
    private static SwipeRefreshLayout pullToRefresh(View swipeToLoadList) throws Exception {
        // Expects the wrapper's first child to be the SwipeRefreshLayout.
        SwipeRefreshLayout layout = (SwipeRefreshLayout) ((ViewGroup) swipeToLoadList).getChildAt(0);
        // SwipeRefreshLayout has no getter for its listener, so the private mListener field is
        // read by reflection; renaming it in the support library breaks this helper.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is set running before onRefresh so a test can check afterwards that the app
        // turned it off.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        return layout;
    }

    /** The screen the activity started last, with its extras ("Name key=value"), or "nothing". */
    private static String started(Activity activity) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each start is
        // reported once and a later call with no new start yields "nothing".
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) return "nothing";
        // The regex drops everything up to the last dot: "com.milatec.monkanseowon.ui.web.WebAty"
        // becomes "WebAty".
        StringBuilder out = new StringBuilder(next.getComponent().getClassName().replaceAll(".*\\.", ""));
        Bundle extras = next.getExtras();
        // One extra gives e.g. "ArticleDetailsAty art_id=101"; with no extras only the class name
        // is returned.
        if (extras != null) for (String key : extras.keySet()) out.append(' ').append(key).append('=').append(extras.get(key));
        return out.toString();
    }

    /** A shown view with this id in any window (popups live in windows of their own). */
    private static View inWindows(int id) {
        // WindowManagerGlobal holds a root view for each window added, popups and dialogs
        // included, so a view missing from the activity's own tree can still be found.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View view = windows.getRootView(name).findViewById(id);
            // isShown skips matches in hidden windows; the first shown match wins, and null means
            // no window shows the id.
            if (view != null && view.isShown()) return view;
        }
        return null;
    }

    /**
     * Sets the "isFirst5" preference to false before launching, then waits for the first video's
     * title in the home list so each test starts from a loaded home.
     */
    private MainAty startHome() {
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "isFirst5", false);
        MainAty main = launch(MainAty.class, null);
        waitFor(() -> texts(main.findViewById(R.id.index_stlrv_content)).contains(server.state.content.video.get(0).title));
        return main;
    }


    @Test
    public void homeWithoutArticlesNotesItBelowTheHeaderAndAPullBringsThem() throws Exception {
        // Copies the articles before clearing, since the copy is needed to restore the same list
        // later.
        List<State.Article> articles = new ArrayList<>(server.state.content.article);
        server.state.content.article.clear();
        MainAty main = startHome();
        View list = main.findViewById(R.id.index_stlrv_content);
        TextView empty = main.findViewById(R.id.index_tv_null);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // the note sits under the list, not over the banner, blocks and videos the list scrolls
        assertTrue(empty.getTop() >= list.getBottom());

        server.state.content.article.addAll(articles);
        SwipeRefreshLayout spinner = pullToRefresh(list);
        RecyclerView rows = findRecycler(list);
        // 1 + 5 is the header row plus five articles shown on the home tab.
        waitFor(() -> count(rows) == 1 + 5);
        assertEquals(View.GONE, empty.getVisibility());
        // The helper left the spinner running, so a false here means the app stopped it once the
        // load finished.
        assertFalse(spinner.isRefreshing());
        // Articles start at position 1, after the header.
        assertTrue(texts(row(rows, 1)).contains(articles.get(0).title));
    }

    @Test
    public void bannersBlocksAndItemsOpenTheirScreensAndLoginOnlyOnesAskForALogin() {
        MainAty main = startHome();
        View home = main.findViewById(R.id.index_stlrv_content);
        RecyclerView banner = findRecycler(home.findViewById(R.id.index_cb_advert));
        int[] blocks = {R.id.plate_one_iv_img_0, R.id.plate_one_iv_img_1, R.id.plate_one_iv_img_2,
                R.id.plate_one_iv_img_3, R.id.plate_one_iv_img_4};
        List<String> routes = new ArrayList<>();
        // Pass 0 runs logged out and pass 1 logged in; each pass taps every banner page and then
        // the five blocks, recording one route per tap.
        for (int pass = 0; pass < 2; pass++) {
            if (pass == 1) login(MEMBER, "123456");
            for (int i = 0; i < count(banner); i++) {
                tap(row(banner, i));
                routes.add(started(main));
            }
            for (int block : blocks) {
                tap(home.findViewById(block));
                routes.add(started(main));
            }
        }
        // The page URL comes from the base URL with "api/" swapped for "files/page/activity.html".
        String page = server.baseUrl().replace("api/", "files/page/activity.html");
        // "open" and "any" routes are the same in both passes; they are kept apart only because
        // the five login-only banners sit between them in banner order, which makes ten banners: 2
        // open, 5 login-only, 3 any.
        List<String> open = Arrays.asList("IntegralShoreAty", "GoodsDetailsAty goods_id=302");
        List<String> any = Arrays.asList("ArticleDetailsAty art_id=101", "VideoDetailsAty video_id=202", "WebAty url=" + page);
        List<String> expected = new ArrayList<>(open);
        // Logged out, the five login-only banners each route to LoginAty, and so do all five
        // blocks in the second group below.
        expected.addAll(Arrays.asList("LoginAty", "LoginAty", "LoginAty", "LoginAty", "LoginAty"));
        expected.addAll(any);
        expected.addAll(Arrays.asList("LoginAty", "LoginAty", "LoginAty", "LoginAty", "LoginAty"));
        expected.addAll(open);
        // Logged in, the same five banners open their screens, the first by starting MainAty with
        // key_show_position=1.
        expected.addAll(Arrays.asList("MainAty key_show_position=1", "SignInAty", "QuestionHtmlAty", "RecordAty",
                "BeautyAppreciateAty"));
        expected.addAll(any);
        // block 0 switches to the composition tab rather than opening a screen
        expected.addAll(Arrays.asList("nothing", "SignInAty", "RecordAty", "BeautyAppreciateAty", "QuestionHtmlAty"));
        assertEquals(expected, routes);
        // Started intents are only recorded, not run, so main still shows the tab that block 0
        // switched to.
        assertTrue(shown(main) instanceof CompositionChangesFgt);

        main.findViewById(R.id.main_tv_bottom_navigation0).performClick();
        waitFor(() -> shown(main) instanceof IndexFgt);
        // The list is looked up again through the fragment now shown instead of reusing home.
        View index = shown(main).getView().findViewById(R.id.index_stlrv_content);
        // More than one item means articles have loaded after the header.
        waitFor(() -> count(findRecycler(index)) > 1);
        tap(row(findRecycler(index.findViewById(R.id.index_mrv_video)), 1));
        assertEquals("VideoDetailsAty video_id=" + server.state.content.video.get(1).video_id, started(main));
        // Row 3 is article index 2 because position 0 is the header.
        tap(row(findRecycler(index), 3));
        assertEquals("ArticleDetailsAty art_id=" + server.state.content.article.get(2).art_id, started(main));
        tap(index.findViewById(R.id.index_tv_more_article));
        assertEquals("ArticleAty", started(main));
        tap(index.findViewById(R.id.index_tv_more_video));
        // "More videos" switches main to the video tab instead of starting an activity.
        assertTrue(shown(main) instanceof UnicastFgt);
    }

    @Test
    public void articlesPageRefreshAndOpenADetailThatCountsItsViews() throws Exception {
        ArticleAty list = launch(ArticleAty.class, null);
        RecyclerView rows = rows(list, R.id.article_stlrv_content);
        // The first page holds ten articles.
        waitFor(() -> count(rows) == 10);
        // a load-more that fails is asked for again by the next one
        loadMoreFailsThenAgain(rows);
        waitFor(() -> count(rows) == server.state.content.article.size());
        pullToRefresh(list.findViewById(R.id.article_stlrv_content));
        // A refresh drops the extra pages and reloads the first ten.
        waitFor(() -> count(rows) == 10);

        State.Article article = server.state.content.article.get(1);
        // Read before opening so the server's increment can be checked.
        int views = article.view;
        tap(row(rows, 1));
        ArticleDetailsAty detail = follow(list, ArticleDetailsAty.class);
        TextView title = detail.findViewById(R.id.article_details_tv_title);
        waitFor(() -> title.length() > 0);
        assertEquals(article.title, title.getText().toString());
        assertEquals(views + 1, article.view);
        // The counter shows the new total followed by a fixed suffix, e.g. 7 views before opening
        // shows "8" then the suffix.
        assertEquals((views + 1) + "人阅读", ((TextView) detail.findViewById(R.id.article_linlay_collect_number)).getText().toString());
        // The body is loaded into the WebView as data with a base URL, not as a URL.
        assertEquals(article.content, shadowOf((WebView) detail.findViewById(R.id.article_mwv_content)).getLastLoadDataWithBaseURL().data);

        tap(detail.findViewById(R.id.article_linlay_collect));
        assertEquals("LoginAty", started(detail));
        // Logged out, the collect button routes to the login screen and stores nothing on the
        // server.
        assertTrue(server.state.collects.isEmpty());
    }

    @Test
    public void collectingTogglesOnTheServerAndAnUnknownArticleCloses() {
        login(MEMBER, "123456");
        String artId = server.state.content.article.get(2).art_id;
        ArticleDetailsAty detail = launch(ArticleDetailsAty.class, new Intent().putExtra(ArticleDetailsAty.KEY_ART_ID, artId));
        TextView hint = detail.findViewById(R.id.article_linlay_hint);
        waitFor(() -> ((TextView) detail.findViewById(R.id.article_details_tv_title)).length() > 0);
        // Once the title has loaded the hint reads "collect", meaning this member has no collect
        // record for the article.
        assertEquals(detail.getString(R.string.collect), hint.getText().toString());

        tap(detail.findViewById(R.id.article_linlay_collect));
        waitFor(() -> hint.getText().toString().equals(detail.getString(R.string.already_collect)));
        assertEquals(1, server.state.collects.size());
        State.Collect collect = server.state.collects.get(0);
        // The record joins the member's m_id, the category "article" and the article id.
        assertEquals(server.state.byPhone(MEMBER).m_id + " article " + artId, collect.m_id + " " + collect.cate + " " + collect.id);
        // A second tap removes the record, so collecting toggles.
        tap(detail.findViewById(R.id.article_linlay_collect));
        waitFor(() -> hint.getText().toString().equals(detail.getString(R.string.collect)));
        assertTrue(server.state.collects.isEmpty());

        // "999" names no article on the server; the screen shows a toast and finishes.
        ArticleDetailsAty missing = launch(ArticleDetailsAty.class, new Intent().putExtra(ArticleDetailsAty.KEY_ART_ID, "999"));
        waitFor(missing::isFinishing);
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void classicsPageAndWritingOneAddsItEmptyTextRefused() throws Exception {
        // Eleven classics, c0 to c10, by another member are added to those already on the server;
        // loading everything later gives 13, so the server started with two.
        for (int i = 0; i < 11; i++) {
            State.Classic classic = new State.Classic();
            classic.classic_id = "c" + i;
            classic.m_id = server.state.byPhone("13900139000").m_id;
            classic.content = "名句" + i;
            classic.create_time = "2024-05-01 08:00";
            server.state.classics.add(classic);
        }
        BeautyAppreciateAty classics = launch(BeautyAppreciateAty.class, null);
        RecyclerView rows = rows(classics, R.id.beauty_appreciate_stlrv_content);
        waitFor(() -> count(rows) == 10);
        // Row 0 shows c10, the last one added.
        assertTrue(texts(row(rows, 0)).contains("名句10"));
        loadMoreFailsThenAgain(rows);
        waitFor(() -> count(rows) == 13);

        // Logged out, the upload menu routes to the login screen.
        shadowOf(classics).clickMenuItem(R.id.menu_upload);
        assertEquals("LoginAty", started(classics));
        login(MEMBER, "123456");
        shadowOf(classics).clickMenuItem(R.id.menu_upload);
        UploadBeautyAty upload = follow(classics, UploadBeautyAty.class);
        tap(upload.findViewById(R.id.upload_beauty_fbtn_upload));
        assertEquals(upload.getString(R.string.input_beauty), ShadowToast.getTextOfLatestToast());
        // Tapping upload with empty text shows the hint toast and leaves the server at 13
        // classics.
        assertEquals(13, server.state.classics.size());

        ((TextView) upload.findViewById(R.id.upload_beauty_edt_input)).setText("书山有路勤为径");
        tap(upload.findViewById(R.id.upload_beauty_fbtn_upload));
        waitFor(upload::isFinishing);
        // The new classic is appended, so it sits at index 13.
        State.Classic added = server.state.classics.get(13);
        assertEquals(server.state.byPhone(MEMBER).m_id + " 书山有路勤为径", added.m_id + " " + added.content);
        pullToRefresh(classics.findViewById(R.id.beauty_appreciate_stlrv_content));
        // After a refresh the first page is back to ten rows, with the new classic on top.
        waitFor(() -> count(rows) == 10 && texts(row(rows, 0)).contains("书山有路勤为径"));
    }

    @Test
    public void quizGradesThePaperOnceAddsCreditsAndShowsItsResultsAfter() {
        login(MEMBER, "123456");
        State.Member member = server.state.byPhone(MEMBER);
        int credits = member.credits;
        InterestingAnswerAty quiz = launch(InterestingAnswerAty.class, null);
        RecyclerView rows = rows(quiz, R.id.answer_stlrv_content);
        waitFor(() -> count(rows) > 1);
        State.Paper paper = null;
        // Picks this member's paper; if several match, the last one wins.
        for (State.Paper p : server.state.papers) if (p.m_id.equals(member.m_id)) paper = p;
        int questions = paper.items.size();
        // One row per question plus a footer holding the submit button.
        assertEquals(questions + 1, count(rows));   // and the footer

        tap(row(rows, questions).findViewById(R.id.interesting_answer_tv_upload));
        assertEquals(quiz.getString(R.string.no_answer_hint), ShadowToast.getTextOfLatestToast());
        // Submitting with nothing answered only toasts; no confirm popup opens.
        assertNull(inWindows(R.id.hint_tv_confirm));

        // the first question answered right, the others wrong
        for (int i = 0; i < questions; i++) {
            State.Question q = paper.items.get(i).q;
            int right = 0;
            while (!q.answer.get(right).ans_id.equals(q.right)) right++;
            RecyclerView options = row(rows, i).findViewById(R.id.answer_mrv_option);
            // Question 0 gets its right option, every other the next option round the list: with
            // four options and the right one at 3, option 0 is tapped.
            tap(options.getLayoutManager().findViewByPosition(i == 0 ? right : (right + 1) % q.answer.size()));
        }
        View submit = row(rows, questions).findViewById(R.id.interesting_answer_tv_upload);
        tap(submit);
        // The confirm button lives in the popup's own window, hence inWindows.
        tap(inWindows(R.id.hint_tv_confirm));
        waitFor(submit::isSelected);
        assertTrue(paper.answered);
        // Only question 0 was right, so credits rise by its points alone.
        assertEquals(credits + paper.items.get(0).q.point, member.credits);
        tap(submit);
        // Once graded, submit opens no popup, so the paper is graded only once.
        assertNull(inWindows(R.id.hint_tv_confirm));

        InterestingAnswerAty again = launch(InterestingAnswerAty.class, null);
        RecyclerView results = rows(again, R.id.answer_stlrv_content);
        waitFor(() -> count(results) > 1);
        // On a fresh launch every question shows a result icon, selected only for the right one.
        for (int i = 0; i < questions; i++) {
            View result = row(results, i).findViewById(R.id.answer_iv_result);
            assertEquals(View.VISIBLE, result.getVisibility());
            assertEquals(i == 0, result.isSelected());
        }
        assertTrue(texts(row(results, 0)).contains("+" + paper.items.get(0).q.point));
    }

    @Test
    public void quizWhosePaperFailedToLoadSubmitsNothing() {
        login(MEMBER, "123456");
        // Points the app at port 1 on localhost so the paper request fails.
        Urls.getInstance().setBaseUrl("http://localhost:1/api/");
        InterestingAnswerAty quiz = launch(InterestingAnswerAty.class, null);
        assertTrue(quiz.findViewById(R.id.answer_tv_null).isShown());
        tap(quiz.findViewById(R.id.interesting_answer_tv_upload));
        // With no paper loaded, submit opens no confirm popup.
        assertNull(inWindows(R.id.hint_tv_confirm));
    }

    @Test
    public void quizPageOpensTheMembersPageOrTheLogin() {
        QuestionHtmlAty loggedOut = launch(QuestionHtmlAty.class, null);
        // Logged out, the screen finishes at once and starts the login screen.
        assertTrue(loggedOut.isFinishing());
        assertEquals("LoginAty", started(loggedOut));

        login(MEMBER, "123456");
        QuestionHtmlAty page = launch(QuestionHtmlAty.class, null);
        // The loaded URL is the base URL plus "Index/questionhtml/m_id/" and the member's m_id.
        assertEquals(server.baseUrl() + "Index/questionhtml/m_id/" + server.state.byPhone(MEMBER).m_id,
                shadowOf((WebView) page.findViewById(R.id.question_html_wv_content)).getLastLoadedUrl());
    }

    @Test
    public void webScreenOpensItsUrlAndClosesWithoutOne() {
        String url = server.baseUrl().replace("api/", "files/page/activity.html");
        WebAty web = launch(WebAty.class, new Intent().putExtra(WebAty.KEY_URL, url));
        assertFalse(web.isFinishing());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_wv_content)).getLastLoadedUrl());
        // Without the url extra the screen finishes right away.
        assertTrue(launch(WebAty.class, null).isFinishing());
    }
}
