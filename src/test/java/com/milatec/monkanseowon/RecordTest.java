/*
 * Drives the voice-recording screen with Robolectric against a fake backend. It checks recording
 * with pause and resume, the 30-second minimum before saving, playback timing, and the upload that
 * ties a saved voice to the logged-in member. A media info provider makes the shadow player report
 * each cached recording's length from its byte count, so playback ends when that file would. Each
 * test opens the screen from the home page and stores the screen and its two labels in fields that
 * the helpers read, so opened must run before record, upload or recording. Time moves by idling
 * the main looper.
 */
package com.milatec.monkanseowon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.milatec.monkanseowon.ui.MainAty;
import com.milatec.monkanseowon.ui.record.RecordAty;
import com.shuyu.waveview.AudioWaveView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import backend.State;

/** Voice: recording with pause and resume, playing back, uploading for the member. */
public class RecordTest extends AppTestBase {

    /**
     * The simulated grant result is matched to these by index, so its first entry answers the
     * audio permission.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Set by opened and read by every helper below; null until a test opens the screen.
     */
    private RecordAty rec;
    private TextView time;
    private TextView status;

    /** The player plays a recording for as long as it is: the recorder writes 144 bytes per 36 ms. */
    @Before
    public void playRecordings() {
        // Duration in ms is bytes / 144 * 36, with the integer division done first: a 160000-byte
        // file gives 1111 * 36 = 39996 ms. A source that matches no cached file gets null.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            for (File f : RuntimeEnvironment.getApplication().getCacheDir().listFiles())
                if (source.equals(DataSource.toDataSource(f.getPath())))
                    return new ShadowMediaPlayer.MediaInfo((int) (f.length() / 144 * 36), 0);
            return null;
        });
    }

    private MainAty home() {
        login("13800138000", "123456");
        MainAty main = launch(MainAty.class, null);
        // The home page counts as ready once the block that opens the recorder has been inflated.
        waitFor(() -> main.findViewById(R.id.plate_one_iv_img_2) != null);
        return main;
    }

    private void opened(MainAty main) {
        rec = follow(main, RecordAty.class);
        time = rec.findViewById(R.id.record_tv_time);
        status = rec.findViewById(R.id.record_tv_status);
    }

    /** The time passes (and a tenth more, so the tick due at its end has run). */
    private static void idle(int seconds) {
        // idle(3) moves the clock 3100 ms, so a label ticking each second shows 00:03 and not
        // 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 + 100));
    }

    private File recording() {
        // Returns the first .mp3 in the cache directory, or null if there is none; listing order
        // is unspecified, so this relies on there being one recording.
        for (File f : rec.getCacheDir().listFiles()) if (f.getName().endsWith(".mp3")) return f;
        return null;
    }

    /** Records for the time, saves (the upload auth is fetched then) and returns the server's voice. */
    private State.Voice record(int seconds) {
        // The new voice is read at index before, which relies on the server appending it after
        // those already stored.
        int before = server.state.voices.size();
        tap(rec, R.id.record_iv_play);
        idle(seconds);
        tap(rec, R.id.record_iv_save);
        waitFor(() -> server.state.voices.size() > before);
        return server.state.voices.get(before);
    }

    private void upload(boolean confirm) {
        tap(rec, R.id.record_iv_upload);
        PopupWindow hint = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(hint.getContentView()).contains("确定上传这段录音吗？"));
        hint.getContentView().findViewById(confirm ? R.id.hint_tv_confirm : R.id.hint_tv_cancel).performClick();
        waitFor(() -> true);
    }

    @Test
    public void homeBlockRecordsWithPauseThenPlaysAndUploadsForTheMember() {
        MainAty main = home();
        main.findViewById(R.id.plate_one_iv_img_2).performClick();
        opened(main);

        // With nothing recorded yet, the upload tap only shows the not-finished toast.
        tap(rec, R.id.record_iv_upload);
        assertEquals("录音尚未完成", ShadowToast.getTextOfLatestToast());
        tap(rec, R.id.record_iv_play);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(rec).getLastRequestedPermission().requestedPermissions[0]);
        // The first grant result is denied, so recording fails; the other two entries are 0, which
        // is PERMISSION_GRANTED.
        rec.onRequestPermissionsResult(320, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, 0, 0});
        assertEquals("获取录音权限失败", ShadowToast.getTextOfLatestToast());
        // The status stays empty because no recording started.
        assertEquals("", status.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        tap(rec, R.id.record_iv_play);
        assertEquals("录音中", status.getText().toString());
        // the button's icon comes through Glide by resource id
        waitFor(() -> ((ImageView) rec.findViewById(R.id.record_iv_play)).getDrawable() != null);
        // Ten seconds are recorded before the pause.
        idle(10);
        AudioWaveView wave = rec.findViewById(R.id.record_wsv_ripple);
        waitFor(() -> !wave.getRecList().isEmpty());
        tap(rec, R.id.record_iv_play);
        assertEquals("录音已暂停", status.getText().toString());
        String paused = time.getText().toString();
        idle(5);
        // The timer does not move during the 5-second pause.
        assertEquals(paused, time.getText().toString());
        tap(rec, R.id.record_iv_play);
        assertEquals("录音中", status.getText().toString());
        // saving is refused before 30 s
        tap(rec, R.id.record_iv_save);
        // At about 10 s recorded, the save tap leaves both the status and the server's voices
        // untouched.
        assertEquals("录音中", status.getText().toString());
        assertTrue(server.state.voices.isEmpty());

        // 10 s before the pause plus 30 s now makes 40 s, which is past the minimum.
        idle(30);
        tap(rec, R.id.record_iv_save);
        assertEquals("录音完成", status.getText().toString());
        waitFor(() -> !server.state.voices.isEmpty());
        State.Voice voice = server.state.voices.get(0);
        File file = recording();
        // 144 bytes per 36 ms is 4000 bytes a second, so 40 s is about 160000 bytes, and size /
        // 4000.0 rounds to 40.
        long size = file.length();
        assertEquals(file.getName(), voice.file_name);
        // 40 s recorded, the pause left out
        assertEquals(40, Math.round(size / 4000.0));

        tap(rec, R.id.record_iv_play);
        assertEquals("播放中", status.getText().toString());
        idle(3);
        // After 3.1 s of playback the timer shows 00:03.
        assertEquals("00:03", time.getText().toString());

        upload(true);
        waitFor(() -> voice.m_id != null);
        // The uploaded voice carries the logged-in member's id and the whole saved file.
        assertEquals(server.state.byPhone("13800138000").m_id, voice.m_id);
        assertEquals(size, voice.file.bytes.length);
        waitFor(() -> "朗读作品已提交".equals(ShadowToast.getTextOfLatestToast()));
        // Joined with newlines so that one check covers both labels: the timer is reset to 00:00
        // and the status is emptied.
        assertEquals("00:00\n\n", time.getText() + "\n" + status.getText() + "\n");
        assertFalse(rec.findViewById(R.id.record_iv_upload).isSelected());
        waitFor(() -> !file.exists());
    }

    @Test
    public void voiceLinkPlaysTheCurrentRecordingAgainAfterAnUploadTapAndAfterANewRecording() {
        MainAty main = home();
        int voiceLink = 0;
        while (!"voice".equals(server.state.content.banner.get(voiceLink).link)) voiceLink++;
        RecyclerView banner = findRecycler(main.findViewById(R.id.index_cb_advert));
        banner.scrollToPosition(voiceLink);
        // voiceLink changes inside the loop, so the lambda needs an unchanging copy.
        int position = voiceLink;
        waitFor(() -> banner.findViewHolderForAdapterPosition(position) != null);
        banner.findViewHolderForAdapterPosition(position).itemView.performClick();
        opened(main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);

        // 31 s clears the 30-second minimum, and the shadow player gives it about 31 s of play.
        State.Voice first = record(31);
        tap(rec, R.id.record_iv_play);
        idle(2);
        // the upload tap stops the playing; cancelled, playing again starts from the beginning
        upload(false);
        tap(rec, R.id.record_iv_play);
        idle(2);
        // Two seconds after the restart the timer reads 00:02, so playback began again from zero
        // rather than from where the upload tap stopped it.
        assertEquals("播放中\n00:02", status.getText() + "\n" + time.getText());
        idle(30);
        // At about 32 s the 31-second recording has ended and the status is back to finished.
        assertEquals("录音完成", status.getText().toString());
        upload(true);
        waitFor(() -> first.m_id != null);
        waitForReplies(); // the app has taken the upload's answer (it clears the recording)

        // a new, longer recording: playing it plays the new file, still on after the first one's end
        record(45);
        tap(rec, R.id.record_iv_play);
        // 40 s is longer than the first recording's 31 s, so a status still showing playing means
        // the player took the 45-second file.
        idle(40);
        assertEquals("播放中", status.getText().toString());
        // the screen closed while it plays: no tick is left to read the cleared player
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(rec);
        // Ticks due after the destroy run here; the test passes if none of them throws.
        idle(2);
    }
}
