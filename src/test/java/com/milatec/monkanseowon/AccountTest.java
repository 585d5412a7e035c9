/*
 * Runs the account flows through the app's real screens against the BackendServer started by
 * AppTestBase. The flows are login with a wrong and then a right password, registration and
 * password reset with SMS codes, the agreement page, and actions that need a login. Each test
 * launches an activity, types into fields and taps buttons, then waits on the main looper for a
 * toast, a finishing screen or a change in server.state. server.state is also read directly to get
 * the code that was sent and to check stored members and collects. fromLogin and requestCode chain
 * the steps the registration and reset tests share.
 */
package com.milatec.monkanseowon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.milatec.frame.config.LoginStatus;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.ui.MainAty;
import com.milatec.monkanseowon.ui.article.details.ArticleDetailsAty;
import com.milatec.monkanseowon.ui.login.LoginAty;
import com.milatec.monkanseowon.ui.login.forget_password.ForgetPasswordAty;
import com.milatec.monkanseowon.ui.login.register.RegisterAty;
import com.milatec.monkanseowon.ui.mine.integral_shore.goods_details.GoodsDetailsAty;
import com.milatec.monkanseowon.ui.mine.sign_in.SignInAty;
import com.milatec.monkanseowon.ui.protocol.ProtocolAty;
import com.milatec.monkanseowon.ui.unicast.video_details.VideoDetailsAty;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import backend.State;

/** Issue 11: log in, register, forgotten password, the agreement, and what opens once logged in. */
public class AccountTest extends AppTestBase {



    /**
     * The text of the most recent toast shown in this test.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen LoginAty opens from the given link. */
    private static <A extends Activity> A fromLogin(int link, Class<A> expected) {
        // Starts a new LoginAty and taps the link. follow then checks that the started intent
        // names the expected class, and launches that class with the same intent.
        LoginAty login = launch(LoginAty.class, null);
        tap(login, link);
        return follow(login, expected);
    }

    /**
     * Types the phone, taps the send button, and returns the code the server stored for that
     * phone. The caller then types the code back into the form.
     */
    private String requestCode(Activity screen, int phoneId, int buttonId, String phone) {
        type(screen, phoneId, phone);
        tap(screen, buttonId);
        TextView button = screen.findViewById(buttonId);
        // The button is disabled while the countdown runs, and its text ends with regain_hint.
        // Both show that the request went through.
        waitFor(() -> !button.isEnabled());
        assertTrue(button.getText().toString().endsWith(screen.getString(R.string.regain_hint)));
        return server.state.lastCode(phone);
    }

    /**
     * True when server.state.collects holds an entry for the logged-in member's m_id with the same
     * category and id. An article or video that is collected twice still counts once.
     */
    private boolean collected(String cate, String id) {
        String m_id = DataSet.getInstance().getUser().getM_id();
        for (State.Collect c : server.state.collects) {
            if (c.m_id.equals(m_id) && c.cate.equals(cate) && c.id.equals(id)) return true;
        }
        return false;
    }

    @Test
    public void loginRefusesAWrongPasswordThenKeepsTheMemberAndBindsThePushAlias() {
        LoginAty login = launch(LoginAty.class, null);
        type(login, R.id.login_edt_phone, "13800138000");
        type(login, R.id.login_edt_password, "654321");
        tap(login, R.id.login_fbtn_login);
        // The wrong password is refused with the server's message as a toast. The member stays
        // logged out and LoginAty stays open for another try.
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(LoginStatus.isLogin());
        assertFalse(login.isFinishing());

        type(login, R.id.login_edt_password, "123456");
        tap(login, R.id.login_fbtn_login);
        // A successful login finishes LoginAty.
        waitFor(login::isFinishing);
        assertTrue(LoginStatus.isLogin());
        String m_id = server.state.byPhone("13800138000").m_id;
        assertEquals(m_id, DataSet.getInstance().getUser().getM_id());
        // The push alias of type "U-Meng" must be exactly the member's m_id, with no other alias
        // bound.
        assertEquals(Collections.singleton(m_id), PushAgent.getInstance(login).getAliases("U-Meng"));
    }

    /** Home blocks, banner links of the login-only types, article and video collecting. */
    @Test
    public void screensThatAskedForALoginOpenOnceLoggedIn() {
        MainAty main = launch(MainAty.class, null);
        // The first fragment is the home tab. Its plate image only exists once the home content
        // has loaded, so the wait below needs it.
        Fragment index = main.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> index.getView().findViewById(R.id.plate_one_iv_img_1) != null);
        RecyclerView banner = findRecycler(index.getView().findViewById(R.id.index_cb_advert));
        // The article and video screens are opened directly with ids 101 and 202. These are the
        // ids checked in collects after login.
        ArticleDetailsAty article = launch(ArticleDetailsAty.class, new Intent().putExtra("art_id", "101"));
        VideoDetailsAty video = launch(VideoDetailsAty.class, new Intent().putExtra("video_id", "202"));
        TextView videoCollect = video.findViewById(R.id.video_details_tv_collect);
        waitFor(() -> ((TextView) video.findViewById(R.id.video_details_tv_name)).length() > 0
                && ((TextView) article.findViewById(R.id.article_details_tv_title)).length() > 0);

        // Four actions that need a login. Each is paired by index with the activity in from that
        // should start LoginAty while no one is logged in.
        Runnable[] taps = {
                () -> index.getView().findViewById(R.id.plate_one_iv_img_1).performClick(),
                () -> clickBanner(banner, "sign"),
                () -> tap(article, R.id.article_linlay_collect),
                () -> tap(video, R.id.video_details_tv_collect)};
        Activity[] from = {main, main, article, video};
        for (int i = 0; i < taps.length; i++) {
            taps[i].run();
            // Runs the main looper once, so the tap's work and ButterKnife's re-enabling message
            // have run before the started intent is read.
            waitFor(() -> true);
            assertEquals(LoginAty.class.getName(),
                    shadowOf(from[i]).getNextStartedActivity().getComponent().getClassName());
        }
        // While still logged out, a goodsDetail banner opens GoodsDetailsAty directly. No collect
        // reached the server, because each gated tap was sent to login instead.
        clickBanner(banner, "goodsDetail");    // a link type that needs no login
        follow(main, GoodsDetailsAty.class);
        assertTrue(server.state.collects.isEmpty());

        // After login the same taps do their real work. The home plate and the sign banner both
        // open SignInAty, and each collect button turns selected once the server has recorded it.
        login("13800138000", "123456");
        taps[0].run();
        follow(main, SignInAty.class);
        taps[1].run();
        follow(main, SignInAty.class);
        taps[2].run();
        waitFor(article.findViewById(R.id.article_linlay_collect)::isSelected);
        assertTrue(collected("article", "101"));
        taps[3].run();
        waitFor(videoCollect::isSelected);
        assertTrue(collected("video", "202"));
    }

    /** Clicks the first banner page whose link is of that type. */
    private void clickBanner(RecyclerView banner, String link) {
        int position = 0;
        while (!server.state.content.banner.get(position).link.equals(link)) position++;
        banner.scrollToPosition(position);
        // Measuring and laying out at a fixed 1080x400 makes the RecyclerView bind the page it
        // scrolled to. Without a layout pass, findViewHolderForAdapterPosition has no holder to
        // return.
        banner.measure(1080, 400);
        banner.layout(0, 0, 1080, 400);
        banner.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor(() -> true);
    }

    @Test
    public void registerSendsACodeRefusesAnEmptyCodeAndMismatchedPasswordsThenTheMemberLogsIn() {
        RegisterAty register = fromLogin(R.id.login_tv_register, RegisterAty.class);
        String phone = "13700137000";
        String code = requestCode(register, R.id.register_edt_account, R.id.register_tv_acquire_verify, phone);
        type(register, R.id.register_edt_password, "abc123");
        type(register, R.id.register_edt_confirm_password, "abc123");
        // refused by the screen itself, at once, before any request could be answered
        tap(register, R.id.register_fbtn_confirm);
        // The missing code is refused with the input_verify_code text right after the tap, so no
        // wait is needed before reading the toast.
        assertEquals(register.getString(R.string.input_verify_code), toast());
        type(register, R.id.register_edt_input_verify, code);
        type(register, R.id.register_edt_confirm_password, "abc124");
        tap(register, R.id.register_fbtn_confirm);
        assertEquals(register.getString(R.string.the_passwords_do_not_match), toast());
        // Lets any pending work run, then confirms that the server created no member for this
        // phone after the two refusals.
        waitFor(() -> true);
        assertNull(server.state.byPhone(phone));

        type(register, R.id.register_edt_confirm_password, "abc123");
        tap(register, R.id.register_fbtn_confirm);
        waitFor(register::isFinishing);
        // With matching passwords the server registers the member and the screen finishes. The new
        // member can then log in with "abc123".
        assertEquals("注册成功", toast());
        login(phone, "abc123");
        assertEquals(phone, DataSet.getInstance().getUser().getPhone());

        // the countdown ends and the button asks again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TextView button = register.findViewById(R.id.register_tv_acquire_verify);
        assertTrue(button.isEnabled());
        assertEquals(register.getString(R.string.acquire_verify_code), button.getText().toString());
    }

    @Test
    public void forgottenPasswordRefusesAWrongCodeThenOnlyTheNewPasswordWorks() {
        ForgetPasswordAty forget = fromLogin(R.id.login_tv_forget_password, ForgetPasswordAty.class);
        String phone = "13900139000";
        String code = requestCode(forget, R.id.forget_password_edt_account,
                R.id.forget_password_tv_acquire_verify, phone);
        // The stored code with "1" appended cannot match, so the server refuses the reset with its
        // message and the screen stays open.
        type(forget, R.id.forget_password_edt_input_verify, code + "1");
        type(forget, R.id.forget_password_edt_password, "n3w456");
        type(forget, R.id.forget_password_edt_confirm_password, "n3w456");
        tap(forget, R.id.forget_password_fbtn_confirm);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(forget.isFinishing());

        type(forget, R.id.forget_password_edt_input_verify, code);
        tap(forget, R.id.forget_password_fbtn_confirm);
        waitFor(forget::isFinishing);

        LoginAty login = launch(LoginAty.class, null);
        type(login, R.id.login_edt_phone, phone);
        // The member's previous password, "123456", must now be refused. Only "n3w456", set by the
        // reset, logs in.
        type(login, R.id.login_edt_password, "123456");
        tap(login, R.id.login_fbtn_login);
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(LoginStatus.isLogin());
        login(phone, "n3w456");
        assertEquals(phone, DataSet.getInstance().getUser().getPhone());
    }

    @Test
    public void theAgreementShowsTheServersTitleAndText() {
        ProtocolAty protocol = fromLogin(R.id.login_tv_protocol, ProtocolAty.class);
        WebView page = protocol.findViewById(R.id.protocol_wv_content);
        // Waits until the WebView has received a loadDataWithBaseURL call. That call carries the
        // agreement text.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // The server keeps agreements keyed by type. The one for ProtocolAty.VALUE_PROTOCOL
        // supplies the screen title and the HTML loaded as text/html.
        State.Agree agree = server.state.content.agree.get(ProtocolAty.VALUE_PROTOCOL);
        assertEquals(agree.title, protocol.getTitle().toString());
        assertEquals(agree.content, shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertEquals("text/html", shadowOf(page).getLastLoadDataWithBaseURL().mimeType);
    }
}
