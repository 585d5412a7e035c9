/*
 * Checks the push wiring the App registers with the Umeng PushAgent: raw pushes delivered to
 * NotificationService, the message and click handlers, the vendor landing screen and receiver, the
 * activity under wxapi, and the member alias. push() imitates delivery by starting the agent's
 * registered service class with the JSON in the "body" extra. Notifications are read from the
 * shadow NotificationManager. Started activities and services are read from the application's
 * shadow, which hands each one out once.
 */
package com.milatec.monkanseowon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.milatec.monkanseowon.ui.MainAty;
import com.milatec.monkanseowon.ui.change.CompositionChangesFgt;
import com.milatec.monkanseowon.ui.index.IndexFgt;
import com.milatec.monkanseowon.ui.loading.SplashAty;
import com.milatec.monkanseowon.ui.login.LoginAty;
import com.milatec.monkanseowon.ui.mine.message.MessageAty;
import com.milatec.monkanseowon.ui.mine.setting.SettingAty;
import com.milatec.monkanseowon.umeng.NotificationService;
import com.milatec.monkanseowon.umeng.flyme.MeizuReceiver;
import com.milatec.monkanseowon.umeng.miandhua.MiPushAty;
import com.milatec.monkanseowon.wxapi.WXEntryActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Issue 18: the push handlers the App registers, the notification a raw push posts and where its tap
 * leads, the vendor landing screen, the Meizu receiver, the WeChat callback screen and the alias.
 */
public class PushJobsTest extends AppTestBase {

    /**
     * builder_id 1 selects the custom notification layout, and custom "com_7" is what the
     * custom-action handler toasts.
     */
    private static final String PUSH = "{\"body\":{\"title\":\"作文已批改\",\"text\":\"请查看批改结果\","
            + "\"custom\":\"com_7\",\"builder_id\":1}}";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The agent holds the handlers and the service class the App registered at startup; the tests
     * read them back from it.
     */
    private final PushAgent agent = PushAgent.getInstance(app);
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Delivers a push as the SDK does: a start of the service the App registered, JSON in "body". */
    private void push(String body) {
        Intent intent = new Intent(app, agent.getPushIntentServiceClass()).putExtra("body", body);
        // create() then startCommand(0, 1), with no flags and start id 1, as on a first start of
        // the service.
        Robolectric.buildService(NotificationService.class, intent).create().startCommand(0, 1);
    }

    private ShadowNotificationManager notifications() {
        return shadowOf(manager);
    }

    private static boolean shows(MainAty main, Class<?> fragment) {
        return fragment.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.main_fralay_content));
    }

    @Test
    public void pushPostsNotificationWhoseTapOpensCompositionsTab() {
        login("13800138000", "123456");
        ActivityController<MainAty> main = Robolectric.buildActivity(MainAty.class).setup();
        waitFor(() -> true);
        assertTrue(shows(main.get(), IndexFgt.class));

        // Two pushes leave only one notification, the later one, so each push replaces the
        // previous notification.
        push("{\"title\":\"第一条\",\"text\":\"旧消息\"}");
        push(PUSH);
        assertEquals(1, notifications().size());
        Notification shown = notifications().getAllNotifications().get(0);
        assertEquals("monkan_seowon_channel", shown.getChannelId());
        assertNotNull(manager.getNotificationChannel("monkan_seowon_channel"));
        assertEquals("作文已批改", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("请查看批改结果", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The tap reaches the running MainAty (singleTask) as a new intent.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainAty.class.getName(), tap.getComponent().getClassName());
        // newIntent delivers the tap to the existing instance, which then switches to
        // CompositionChangesFgt.
        main.newIntent(tap);
        waitFor(() -> shows(main.get(), CompositionChangesFgt.class));
    }

    @Test
    public void malformedPushPostsNoNotification() {
        // JSON missing its closing brace must be dropped without posting anything.
        push("{\"title\":\"缺少结尾\"");
        assertEquals(0, notifications().size());
    }

    @Test
    public void messageHandlerBuildsCustomLayoutForBuilderOneAndLogsCustomMessages() throws Exception {
        ShadowLog.clear();
        // builder_id 1 yields RemoteViews from notification_view; applying them into a FrameLayout
        // shows the text and both icons were set.
        Notification custom = agent.getMessageHandler().getNotification(app, new UMessage(new JSONObject(PUSH)));
        assertEquals(R.layout.notification_view, custom.contentView.getLayoutId());
        View view = custom.contentView.apply(app, new FrameLayout(app));
        assertEquals("作文已批改", ((TextView) view.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("请查看批改结果", ((TextView) view.findViewById(R.id.notification_text)).getText().toString());
        assertNotNull(((ImageView) view.findViewById(R.id.notification_large_icon)).getDrawable());
        assertNotNull(((ImageView) view.findViewById(R.id.notification_small_icon)).getDrawable());

        Notification plain = agent.getMessageHandler().getNotification(app,
                new UMessage(new JSONObject("{\"title\":\"新视频\",\"text\":\"上线了\",\"builder_id\":2}")));
        // Another builder id (2 here) uses the standard layout, with no contentView and the title
        // kept in extras.
        assertNull(plain.contentView);
        assertEquals("新视频", plain.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        agent.getMessageHandler().dealWithCustomMessage(app, new UMessage(new JSONObject("{\"custom\":\"refresh\"}")));
        // A custom message is only logged, under tag "-->", as dealWithCustomMessage: followed by
        // its custom field.
        assertTrue(ShadowLog.getLogsForTag("-->").stream().anyMatch(l -> l.msg.equals("dealWithCustomMessage:refresh")));
    }

    @Test
    public void notificationClicksShowCustomActionAndOpenWhatTheMessageNames() throws Exception {
        UmengNotificationClickHandler click = agent.getNotificationClickHandler();
        click.dealWithCustomAction(app, new UMessage(new JSONObject(PUSH)));
        assertEquals("dealWithCustomAction:com_7", ShadowToast.getTextOfLatestToast());

        // openActivity starts the class named in "activity", openUrl starts a view of "url", and
        // launchApp starts SplashAty; getNextStartedActivity takes each one in turn.
        click.openActivity(app, new UMessage(new JSONObject("{\"activity\":\"" + MessageAty.class.getName() + "\"}")));
        assertEquals(MessageAty.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click.openUrl(app, new UMessage(new JSONObject("{\"url\":\"https://example.org/news\"}")));
        assertEquals(Uri.parse("https://example.org/news"), shadowOf(app).getNextStartedActivity().getData());
        click.launchApp(app, new UMessage(new JSONObject(PUSH)));
        assertEquals(SplashAty.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vendorScreensOpenCompositionsTabAndStartWithoutError() throws Exception {
        // MiPushAty finishes at once and starts MainAty.
        MiPushAty landing = launch(MiPushAty.class, new Intent().putExtra("body", PUSH));
        assertTrue(landing.isFinishing());
        MainAty main = follow(landing, MainAty.class);
        // Not logged in: the compositions tab asks for a login first.
        assertEquals(LoginAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login("13800138000", "123456");
        // Once logged in, MiPushAty opens MainAty on the compositions tab even with no extras.
        main = follow(launch(MiPushAty.class, null), MainAty.class);
        assertTrue(shows(main, CompositionChangesFgt.class));

        // MeizuReceiver is in the manifest and hands a Meizu message on to the push service.
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, MeizuReceiver.class)).putExtra("body", PUSH));
        waitFor(() -> true);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        assertEquals(PUSH, started.getStringExtra("body"));

        // getActivityInfo throws NameNotFoundException unless WXEntryActivity is declared in the
        // manifest, which is why the test declares throws Exception.
        app.getPackageManager().getActivityInfo(new ComponentName(app, WXEntryActivity.class), 0);
        // WXEntryActivity finishes as soon as it starts.
        assertTrue(launch(WXEntryActivity.class, null).isFinishing());
    }

    @Test
    public void aliasIsTheMemberIdFromLoginToLogout() {
        LoginAty refused = launch(LoginAty.class, null);
        ((TextView) refused.findViewById(R.id.login_edt_phone)).setText("13800138000");
        ((TextView) refused.findViewById(R.id.login_edt_password)).setText("654321");
        // A wrong password must not set any alias.
        refused.findViewById(R.id.login_fbtn_login).performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(agent.getAliases("U-Meng").isEmpty());

        login("13800138000", "123456");
        // After login the only alias of type "U-Meng" is the member's m_id.
        assertEquals(Collections.singleton(server.state.byPhone("13800138000").m_id), agent.getAliases("U-Meng"));
        launch(SettingAty.class, null).findViewById(R.id.setting_fbtn_exit_login).performClick();
        // Idling lets ButterKnife re-enable clicks (a static flag) before the next test.
        waitFor(() -> agent.getAliases("U-Meng").isEmpty());
    }
}
