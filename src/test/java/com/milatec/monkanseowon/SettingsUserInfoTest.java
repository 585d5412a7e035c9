/*
 * Checks the settings screens, feedback, FAQ, the about page and the profile editors against a
 * fake backend, and reads the server's state directly to confirm what each screen sent. Most tests
 * log in with the fixed phone number first. The helper me looks that member up again on each call,
 * so it always sees the server's current fields. The profile's editors are launched by hand from
 * the intent the profile started. answer then hands their result back with a pause and a resume,
 * after which the tests wait for the profile's label to change. The feedback test stops the server
 * and starts a new one, so a backend is still running for the tests that follow.
 */
package com.milatec.monkanseowon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.milatec.frame.config.LoginStatus;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.ui.MainAty;
import com.milatec.monkanseowon.ui.mine.setting.SettingAty;
import com.milatec.monkanseowon.ui.mine.setting.about.AboutAty;
import com.milatec.monkanseowon.ui.mine.setting.feedback.FeedbackAty;
import com.milatec.monkanseowon.ui.mine.setting.question.QuestionAty;
import com.milatec.monkanseowon.ui.mine.setting.question.question_details.QuestionDetailsAty;
import com.milatec.monkanseowon.ui.mine.user_info.UserInfoAty;
import com.milatec.monkanseowon.ui.mine.user_info.alias.AliasAty;
import com.milatec.monkanseowon.ui.mine.user_info.login_password.LoginPasswordAty;
import com.milatec.monkanseowon.ui.mine.user_info.phone.change.ChangePhoneAty;
import com.milatec.monkanseowon.ui.mine.user_info.phone.verify.VerifyPhoneAty;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import backend.BackendServer;
import backend.State;

/** Issue 17: settings (cache, version, logout), feedback, FAQ, about, and the user info editors. */
public class SettingsUserInfoTest extends AppTestBase {

    /**
     * The seeded member's phone; the profile tests log in with it and the password 123456.
     */
    private static final String PHONE = "13800138000";



    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


    /**
     * Looks the member up by phone each time, so once the phone has changed it no longer finds
     * this member.
     */
    private State.Member me() {
        return server.state.byPhone(PHONE);
    }

    /** The profile screen, logged in, with the member's data shown. */
    private ActivityController<UserInfoAty> userInfo() {
        login(PHONE, "123456");
        ActivityController<UserInfoAty> controller = Robolectric.buildActivity(UserInfoAty.class).setup();
        // The screen counts as loaded once the alias label matches the member's nickname on the
        // server.
        waitFor(() -> text(controller.get(), R.id.user_info_tv_alias).equals(me().nickname));
        return controller;
    }

    /** An editor the profile opened for a result, answered as the system does: pause, result, resume. */
    private static void answer(ActivityController<UserInfoAty> controller, Intent opened, Activity editor) {
        controller.pause();
        // Passes the editor's own result code and no data intent; callers then wait for the
        // profile's label to show the new value.
        shadowOf(controller.get()).receiveResult(opened, shadowOf(editor).getResultCode(), null);
        controller.resume();
    }

    @Test
    public void settingsClearTheCacheSayTheVersionIsNewestAndLogOut() throws Exception {
        login(PHONE, "123456");
        Application app = RuntimeEnvironment.getApplication();
        // Writes 5000 bytes into Glide's photo cache: 5000 / 1024 is about 4.88, which the size
        // label shows as 4.88KB.
        try (FileOutputStream out = new FileOutputStream(new File(Glide.getPhotoCacheDir(app), "cached.0"))) {
            out.write(new byte[5000]);
        }
        SettingAty setting = launch(SettingAty.class, null);
        assertEquals("4.88KB", text(setting, R.id.setting_tv_cache_size));
        assertEquals("1.0", text(setting, R.id.setting_tv_versions_code));

        // Kept so the next check proves that the clear tap opened a new dialog rather than finding
        // an older one.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(setting, R.id.setting_tv_clear_cache);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(before, ask);
        // Confirming starts the clear; the toast and the label are checked only after the looper
        // has moved one second on.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the clear waits a second
        waitForToast("缓存已清除");
        // the label is read once the files are gone, not while they are being deleted
        assertEquals("0.0Byte", text(setting, R.id.setting_tv_cache_size));

        tap(setting, R.id.setting_tv_versions_update);
        waitForToast("已是最新版本");

        // Logout is reached the way a user would reach it: main, then the mine tab, then settings.
        ActivityController<MainAty> mainController = Robolectric.buildActivity(MainAty.class).setup();
        MainAty main = mainController.get();
        tap(main, R.id.main_tv_bottom_navigation3);
        waitFor(() -> text(main, R.id.mine_tv_user_alias).equals(me().nickname));
        tap(main, R.id.mine_iv_setting);
        setting = follow(main, SettingAty.class);
        // One push alias of the U-Meng type is bound while logged in, and logout removes it.
        assertEquals(1, PushAgent.getInstance(app).getAliases("U-Meng").size());
        tap(setting, R.id.setting_fbtn_exit_login);
        assertTrue(setting.isFinishing());
        assertTrue(PushAgent.getInstance(app).getAliases("U-Meng").isEmpty());
        assertFalse(LoginStatus.isLogin());
        // Logout clears both the login flag and the cached user.
        assertNull(DataSet.getInstance().getUser());
        // The mine tab label is checked only after main has been paused and resumed, as it would
        // be when the user comes back from settings.
        mainController.pause().resume();
        assertEquals("登录/注册", text(main, R.id.mine_tv_user_alias));
    }

    @Test
    public void feedbackRefusesEmptyTextIsStoredAndKeptWhenTheServerIsDown() throws Exception {
        FeedbackAty feedback = launch(FeedbackAty.class, null);
        // Only the contact is filled in, so commit is refused with the empty-idea toast and
        // nothing reaches the server.
        type(feedback, R.id.feedback_edt_contact, "13800138000");
        tap(feedback, R.id.feedback_fbtn_commit);
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());

        type(feedback, R.id.feedback_edt_idea, "希望增加更多范文");
        tap(feedback, R.id.feedback_fbtn_commit);
        waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Exactly one entry reached the server, and it carries both the idea and the contact.
        assertEquals(1, server.state.feedback.size());
        assertEquals("希望增加更多范文", server.state.feedback.get(0).content);
        assertEquals("13800138000", server.state.feedback.get(0).contact);

        // With the server stopped, commit ends in a toast beginning with the network message, and
        // the screen stays open with the typed text kept.
        server.stop();
        try {
            FeedbackAty offline = launch(FeedbackAty.class, null);
            type(offline, R.id.feedback_edt_idea, "第二条");
            type(offline, R.id.feedback_edt_contact, "qq 10000");
            tap(offline, R.id.feedback_fbtn_commit);
            waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("网络"));
            assertFalse(offline.isFinishing());
            assertEquals("第二条", text(offline, R.id.feedback_edt_idea));
        } finally {
            // Runs even when an assertion fails, so server always holds a fresh backend for the
            // tests that follow.
            server = BackendServer.start(0);
        }
    }

    @Test
    public void faqListOpensTheAnswerAndAboutShowsTheServersText() {
        QuestionAty questions = launch(QuestionAty.class, null);
        RecyclerView list = findRecycler(questions.findViewById(R.id.question_stlrv_content));
        // Waits until the adapter holds one row for each FAQ entry on the server.
        waitFor(() -> list.getAdapter().getItemCount() == server.state.content.faq.size());
        waitFor(() -> true);
        String shown = texts(list);
        // Every FAQ title appears somewhere in the list's text.
        for (State.Faq faq : server.state.content.faq) assertTrue(shown.contains(faq.title));

        // Child 1 is the second row on screen, which matches faq.get(1) only while the list has
        // not been scrolled.
        list.getChildAt(1).performClick();
        QuestionDetailsAty details = follow(questions, QuestionDetailsAty.class);
        State.Faq second = server.state.content.faq.get(1);
        waitFor(() -> text(details, R.id.question_details_tv_content).equals(second.content));
        assertEquals(second.title, text(details, R.id.question_details_tv_title));

        WebView about = launch(AboutAty.class, null).findViewById(R.id.about_mwv_content);
        waitFor(() -> shadowOf(about).getLastLoadDataWithBaseURL() != null);
        // The about page loads the server's text as data, unchanged.
        assertEquals(server.state.content.about, shadowOf(about).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void avatarIsPickedUploadedSetAndShown() throws Exception {
        UserInfoAty info = userInfo().get();
        ImageView head = info.findViewById(R.id.user_info_civ_head);
        // The current avatar must be drawn first so the last check can tell a new drawable apart
        // from this one.
        waitFor(() -> head.getDrawable() instanceof GlideDrawable); // the avatar the member has now
        Drawable before = head.getDrawable();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        // A PNG is fetched from the fake server's file path, found by replacing /api/ in the base
        // URL, and copied into the cache for the picker to return.
        try (InputStream png = new URL(server.baseUrl().replace("/api/", "/files/img/33AA55.png")).openStream()) {
            Files.copy(png, picked.toPath());
        }
        // Granted beforehand so that the head tap goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        tap(info, R.id.user_info_linlay_head);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick is started for a result with request code 2083, which receiveResult returns
        // along with the picked file's Uri.
        assertEquals(2083, pick.requestCode);
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The server stores the upload under /files/upload/ and keeps the picked file's name.
        waitFor(() -> me().avatar.startsWith("/files/upload/"));
        assertTrue(me().avatar.endsWith("head.png"));
        // endsWith lets the cached user's avatar carry a prefix in front of the server's path.
        waitFor(() -> DataSet.getInstance().getUser().getAvatar().endsWith(me().avatar));
        // Done once Glide has drawn a drawable other than the one shown before the pick.
        waitFor(() -> head.getDrawable() instanceof GlideDrawable && head.getDrawable() != before);
    }

    @Test
    public void nicknameEditorOpensWithTheCurrentNameAndSavesANewOne() {
        ActivityController<UserInfoAty> controller = userInfo();
        UserInfoAty info = controller.get();
        tap(info, R.id.user_info_linlay_alias);
        Intent opened = shadowOf(info).getNextStartedActivity();
        // The intent the profile started is launched by hand, so the editor receives exactly the
        // extras the profile put in it.
        AliasAty alias = launch(AliasAty.class, opened);
        assertEquals(me().nickname, text(alias, R.id.alias_edt_input)); // "小书童", seeded

        // An empty nickname is refused with a toast.
        type(alias, R.id.alias_edt_input, "");
        shadowOf(alias).clickMenuItem(R.id.menu_finish);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(alias, R.id.alias_edt_input, "小明");
        shadowOf(alias).clickMenuItem(R.id.menu_finish);
        waitFor(alias::isFinishing);
        // The server holds the new nickname by the time the editor finishes.
        assertEquals("小明", me().nickname);

        // Once the result reaches the profile, its alias label shows the new name.
        answer(controller, opened, alias);
        waitFor(() -> text(info, R.id.user_info_tv_alias).equals("小明"));
    }

    @Test
    public void loginPasswordNeedsTheOldOneAndTheNewOneTwice() {
        UserInfoAty info = userInfo().get();
        tap(info, R.id.user_info_tv_change_login_password);
        LoginPasswordAty password = follow(info, LoginPasswordAty.class);
        type(password, R.id.login_password_edt_raw_password, "111111");
        type(password, R.id.login_password_edt_newest_password, "654321");
        // The confirm field differs from the new password in its last digit, so the mismatch toast
        // appears at once, before anything reaches the server.
        type(password, R.id.login_password_edt_confirm_password, "654320");
        tap(password, R.id.login_password_fbtn_confirm);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(password, R.id.login_password_edt_confirm_password, "654321");
        tap(password, R.id.login_password_fbtn_confirm);
        // A matching pair with a wrong old password is refused by the server: the screen stays
        // open and the stored password is unchanged.
        waitForToast("原密码错误");
        assertFalse(password.isFinishing());
        assertEquals("123456", me().password);

        // Only the old password is retyped; the new and confirm fields still hold 654321.
        type(password, R.id.login_password_edt_raw_password, "123456");
        tap(password, R.id.login_password_fbtn_confirm);
        waitFor(password::isFinishing);
        assertEquals("654321", me().password);
    }

    @Test
    public void phoneIsVerifiedThenChangedAndTheNewPhoneLogsIn() {
        ActivityController<UserInfoAty> controller = userInfo();
        UserInfoAty info = controller.get();
        // Held before the change, because me() searches by the old phone and would no longer find
        // this member.
        State.Member member = me();
        tap(info, R.id.user_info_linlay_phone);
        Intent opened = shadowOf(info).getNextStartedActivity();
        VerifyPhoneAty verify = launch(VerifyPhoneAty.class, opened);
        // The current phone is shown masked, with its middle four digits hidden.
        assertEquals("138****8000", text(verify, R.id.verify_phone_tv_raw_phone));
        tap(verify, R.id.verify_phone_fbtn_next_step);
        // Next without a code is refused with a toast.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        tap(verify, R.id.verify_phone_tv_acquire_verification_code);
        // The code is read from the server's state once the server has recorded one for this
        // phone.
        waitFor(() -> server.state.lastCode(PHONE) != null);
        type(verify, R.id.verify_phone_edt_verification_code, server.state.lastCode(PHONE));
        tap(verify, R.id.verify_phone_fbtn_next_step);
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        ChangePhoneAty change = follow(verify, ChangePhoneAty.class);

        String newPhone = "13700000000";
        // Ten digits, one short, so the code request is refused as a bad format.
        type(change, R.id.change_phone_tv_newest_phone, "1370000000");
        tap(change, R.id.change_phone_tv_acquire_verification_code);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(change, R.id.change_phone_tv_newest_phone, newPhone);
        tap(change, R.id.change_phone_tv_acquire_verification_code);
        waitFor(() -> server.state.lastCode(newPhone) != null);
        type(change, R.id.change_phone_edt_verification_code, server.state.lastCode(newPhone));
        tap(change, R.id.change_phone_fbtn_confirm);
        waitFor(change::isFinishing);
        // Confirming the change also closes the verify screen underneath it.
        assertTrue(verify.isFinishing());
        assertEquals(newPhone, member.phone);

        // The verify screen's result is the one handed back, because that is the screen the
        // profile started.
        answer(controller, opened, verify);
        waitFor(() -> text(info, R.id.user_info_tv_phone_code).equals("137****0000"));
        // Logged out through the flag so that the next login uses the new phone with the unchanged
        // password.
        LoginStatus.setLogin(false);
        login(newPhone, "123456");
        assertEquals(newPhone, DataSet.getInstance().getUser().getPhone());
    }
}
