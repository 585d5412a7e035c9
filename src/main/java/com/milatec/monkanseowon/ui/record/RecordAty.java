/*
 * Records an MP3 voice clip into the app cache and lets the user pause and resume it, finish it,
 * play it back and upload it. One Handler drives the on-screen clock: a start message resets it,
 * and each tick message schedules the next one a second later while recording or playback runs. A
 * clear message stops the recorder, releases the player and deletes the current file. The selected
 * states of the save and upload buttons act as the screen's state: save turns on after the minimum
 * time, finishing turns on upload, and the play button's branch depends on both. Uploading first
 * gets an auth from the server, sends the file through the VOD upload client, then reports the
 * resulting video id back to the server, which resets the screen.
 */
package com.milatec.monkanseowon.ui.record;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.permission.PermissionFail;
import cn.zero.android.common.permission.PermissionSuccess;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.common.VodUploadStateType;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.czt.mp3recorder.MP3Recorder;
import com.lzy.okgo.model.HttpParams;
import com.shuyu.waveview.AudioWaveView;
import com.shuyu.waveview.FileUtils;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.index.UploadAuthBean;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.ppw.hint.HintPpw;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.Call;
import okhttp3.Response;

public class RecordAty extends BaseAty {
    /**
     * Message codes for handler; they only need to differ from one another.
     */
    private static final int WHAT_START_PLAY = 4096;
    private static final int WHAT_CLEAR = 4097;
    private static final int WHAT_START_RECORD = 0;
    private static final int WHAT_RECORDING = 1;
    private static final int WHAT_PAUSE_RECORD = 0x10;
    private static final int WHAT_STOP_PLAY = 17;
    private static final int WHAT_STOP_RECORD = 256;
    private static final int WHAT_PLAYING = 257;
    /**
     * Both limits are in seconds of counted ticks: save turns on at 30, and the take is finished
     * by force at 180.
     */
    private final int minRecordTime = 30;
    private final int maxRecordTime = 60 * 3;
    @BindView(R.id.record_tv_time)
    TextView recordTvTime;
    @BindView(R.id.record_wsv_ripple)
    AudioWaveView recordWvRipple;
    @BindView(R.id.record_tv_status)
    TextView recordTvStatus;
    @BindView(R.id.record_iv_play)
    ImageView recordIvPlay;
    @BindView(R.id.record_iv_save)
    ImageView recordIvSave;
    @BindView(R.id.record_iv_upload)
    ImageView recordIvUpload;
    /**
     * Created for each take in initRecord and set to null when the take is saved, so a new
     * recorder and file back every recording.
     */
    MP3Recorder mRecorder;//录音组件
    /**
     * Created without a Looper during field setup, so it runs on the activity's main thread and
     * may touch views. recordTime counts only ticks, so time spent paused is not counted.
     */
    private Handler handler = new Handler() {
        private int recordTime = 0;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_START_RECORD:
                    // The first tick is scheduled only if the recorder really started, because
                    // requestSuccess sends this message right after mRecorder.start().
                    recordTime = 0;
                    recordTvTime.setText("00:00");
                    if (mRecorder.isRecording() && !mRecorder.isPause()) {
                        handler.sendEmptyMessageDelayed(WHAT_RECORDING, 1000);
                    }
                    break;
                case WHAT_RECORDING:
                    // Worked example: at recordTime 75, minute is 1 and second is 15, and the
                    // clock shows "01:15". Values under 10 get a leading "0".
                    recordTime++;
                    int minute = recordTime / 60;
                    int second = recordTime % 60;
                    // Checked on every tick, but the save button's state is only set once, on the
                    // first tick at or past 30.
                    if (minRecordTime <= recordTime) {
                        if (!recordIvSave.isSelected()) {
                            recordIvSave.setSelected(true);
                        }
                    }
                    recordTvTime.setText((minute > 9 ? minute : ("0" + minute)) + ":" + (second > 9 ? second : ("0" + second)));
                    // Rescheduled only while recording runs; a pause removes the pending tick and
                    // a resume posts a new one.
                    if (mRecorder != null && mRecorder.isRecording() && !mRecorder.isPause()) {
                        handler.sendEmptyMessageDelayed(WHAT_RECORDING, 1000);
                    }
                    // At 180 the save tap is simulated after the next tick was already posted; the
                    // save branch removes that pending tick and stops the recorder.
                    if (maxRecordTime <= recordTime) {
                        showToast(getStr(R.string.record_max_time_hint));
                        recordIvSave.performClick();
                    }
                    break;
                // Playback ticks read the player's real position instead of counting, so the clock
                // follows the audio.
                case WHAT_START_PLAY:
                    recordTvTime.setText("00:00");
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        handler.sendEmptyMessageDelayed(WHAT_PLAYING, 1000);
                    }
                    break;
                case WHAT_PLAYING:
                    // Position is in milliseconds: 65400 ms gives 65 s, so mm is 1, ss is 5, and
                    // the clock shows "01:05".
                    int position = mediaPlayer.getCurrentPosition();
                    Log.e("-->", "totalTime:" + position);
                    int mm = (position / 1000) / 60;
                    int ss = (position / 1000) % 60;
                    recordTvTime.setText((mm > 9 ? mm : ("0" + mm)) + ":" + (ss > 9 ? ss : ("0" + ss)));
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        handler.sendEmptyMessageDelayed(WHAT_PLAYING, 1000);
                    }
                    break;
                // Sent from onDestroy and after the server confirms an upload; it tears down the
                // recorder, the player and the current recording file.
                case WHAT_CLEAR:
                    recordTime = 0;
                    if (mRecorder != null && mRecorder.isRecording()) {
                        mRecorder.setPause(true);
                        mRecorder.stop();
                    }
                    if (recordWvRipple != null) {
                        recordWvRipple.stopView();
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                        // This handler's own method: the handler field is already null on destroy.
                        removeMessages(WHAT_PLAYING);
                    }
                    // recordPath itself is kept, but the file is gone, so the play button's
                    // playback branch finds no file and does nothing.
                    if (!TextUtils.isEmpty(recordPath)) {
                        File file = new File(recordPath);
                        if (file.exists()) {
                            Log.e("-->", "delete file");
                            file.delete();
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Path of the current take, set by initRecord; playback, the upload title, the auth file name
     * and the clear step all read it.
     */
    private String recordPath;
    private MediaPlayer mediaPlayer;
    /**
     * Filled by the uploadAuth response; when it is set, confirming an upload starts sending at
     * once instead of fetching the auth first.
     */
    private UploadAuthBean uploadAuthBean;
    /**
     * Created once in initUpload and reused for every upload from this screen.
     */
    private VODUploadClientImpl vodUploadClient;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_record;
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle(R.string.read_aloud);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        clearHistory();
        initUpload();
    }

    private void clearHistory() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = getCacheDir();
                if (dir.isDirectory()) {
                    for (String fileName : dir.list()) {
                        File file = new File(dir, fileName);
                        if (!file.isDirectory()) {
                            String name = file.getName();
                            Log.e("-->", name);
                            if (name.startsWith("record") && name.endsWith(".mp3")) {
                                Log.e("-->", file.canWrite() + "");
                                file.delete();
                            }
                        }
                    }
                }

            }
        }).start();
    }

    /**
     * Sets up the upload client with 1024 * 1024 = 1,048,576-byte parts; the callbacks below carry
     * the upload on to the server report.
     */
    private void initUpload() {
        vodUploadClient = new VODUploadClientImpl(getApplicationContext());
        vodUploadClient.setRecordUploadProgressEnabled(false);
        vodUploadClient.setPartSize(1024 * 1024);
        VODUploadCallback callback = new VODUploadCallback() {
            // The video id comes from the same auth response used for this upload, and it is
            // reported together with the current member id.
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                Log.e("-->", "onUploadSucceed:" + info.getFilePath());
                uploadVoice(getMId(), uploadAuthBean.getVideoId());
            }

            // A failure hides the progress and shows a toast; the remaining lines only log the
            // file's state for diagnosis.
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                removeProgress();
                showToast(R.string.upload_error);
                Log.e("-->", "onUploadFailed\n" + "filePath:" + info.getFilePath() + "\n" + "code:" + code + "\n" + "message:" + message);
                Log.e("-->", "exists:" + new File(recordPath).exists() + "\n" + "canRead:" + new File(recordPath).canRead());
                Log.e("-->", "record file size:" + new File(info.getFilePath()).length());
                Log.e("-->", "list files size:" + vodUploadClient.listFiles().size());
            }

            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                super.onUploadProgress(info, uploadedSize, totalSize);
                Log.e("-->", "onUploadProgress:" + uploadedSize + "/" + totalSize);
            }

            // When the token expires, the upload resumes with the stored auth string rather than
            // asking the server for a new one.
            public void onUploadTokenExpired() {
                super.onUploadTokenExpired();
                vodUploadClient.resumeWithAuth(uploadAuthBean.getUploadAuth());
                Log.e("-->", "onUploadTokenExpired");
            }

            public void onUploadRetry(String code, String message) {
                super.onUploadRetry(code, message);
                Log.e("-->", code + " : " + message);
            }

            public void onUploadRetryResume() {
                super.onUploadRetryResume();
                Log.e("-->", "onUploadRetryResume");
            }

            // Credentials are attached to the file here, when it starts, using both the auth and
            // the address from the stored response.
            public void onUploadStarted(UploadFileInfo info) {
                Log.e("-->", "onUploadStarted");
                Log.e("-->", "list files size:" + vodUploadClient.listFiles().size());
                super.onUploadStarted(info);
                showProgress();
                vodUploadClient.setUploadAuthAndAddress(info, uploadAuthBean.getUploadAuth(), uploadAuthBean.getUploadAddress());
            }
        };
        vodUploadClient.init(callback);
    }

    /**
     * If the client is not stopped, it is stopped and its file list is cleared, so only the
     * current take is queued before start().
     */
    private void startUpload() {
        if (VodUploadStateType.STOPED != vodUploadClient.getStatus()) {
            vodUploadClient.stop();
            vodUploadClient.clearFiles();
        }
        VodInfo vodInfo = new VodInfo();
        // This drops the directory and ".mp3", e.g. ".../recordX.mp3" gives "recordX".
        String title = recordPath.substring(recordPath.lastIndexOf("/") + 1, recordPath.length() - 4);
        // The title is a fixed prefix plus the file name without its extension, and the same name
        // is the only tag.
        vodInfo.setTitle("朗读:" + title);
        vodInfo.setCateId(0);
        ArrayList<String> tags = new ArrayList<>();
        tags.add(title);
        vodInfo.setTags(tags);
        Log.e("-->", "record file size:" + new File(recordPath).length());
        vodUploadClient.addFile(recordPath, vodInfo);
        Log.e("-->", "list files size:" + vodUploadClient.listFiles().size());
        vodUploadClient.start();
    }

    /**
     * Each take gets a new file in the cache named "record" plus a 14-digit yyyyMMddHHmmss time
     * stamp and ".mp3". Any file with that name, from a second take in the same second, is deleted
     * first.
     */
    private void initRecord() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        recordPath = getCacheDir().getPath() + File.separator + "record" + format.format(date) + ".mp3";
        File file = new File(recordPath);
        if (file.exists()) {
            file.delete();
        }
        mRecorder = new MP3Recorder(file);
        // The second argument is the screen width in dp: widthPixels divided by the pixels in one
        // dp, e.g. 1080 px at 3 px per dp gives 360.
        mRecorder.setDataList(recordWvRipple.getRecList(), displayMetrics().widthPixels / AutoSizeUtils.dp2px(this, 1.0F));
        mRecorder.setErrorHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only ERROR_TYPE from the recorder is handled; other codes are ignored.
                if (msg.what == MP3Recorder.ERROR_TYPE) {
                    showToast("没有麦克风权限");
                    resolveError();
                }
            }
        });
    }

    /**
     * Acts only while a take is recording: it deletes the partial file, resets the play icon and
     * status, and stops both the recorder and the wave view.
     */
    private void resolveError() {
        if (mRecorder != null && mRecorder.isRecording()) {
            FileUtils.deleteFile(recordPath);
            ImageLoader.loadResId2Image(R.drawable.icon_play_default, recordIvPlay, 0);
            recordTvStatus.setText("");
            mRecorder.stop();
            recordWvRipple.stopView();
        }
    }

    /**
     * Runs when permission request 320, sent from the play button, is granted. Recording starts
     * only if it is not already running; an IOException is only logged, and the screen stays
     * unchanged.
     */
    @PermissionSuccess(requestCode = 320)
    public void requestSuccess() {
        if (!mRecorder.isRecording()) {
            try {
                mRecorder.start();
                ImageLoader.loadResId2Image(R.drawable.icon_play, recordIvPlay, 0);
                recordTvStatus.setText(getStr(R.string.recording));
                recordWvRipple.startView();
                handler.sendEmptyMessage(WHAT_START_RECORD);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same request code as the requestPermissions call, so a denial only shows a hint and no take
     * starts.
     */
    @PermissionFail(requestCode = 320)
    public void requestFailure() {
        showToast(R.string.request_record_permission_error_hint);
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_icon_upload, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_icon_upload:
                recordIvUpload.performClick();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initialized() {

    }

    @OnClick({R.id.record_iv_play, R.id.record_iv_save, R.id.record_iv_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record_iv_play:
                // The recording branch runs in every state except a finished take (upload
                // selected, save not); a finished take goes to playback instead.
                if (recordIvSave.isSelected() || !recordIvUpload.isSelected()) {
                    if (mRecorder != null && mRecorder.isRecording()) {
                        if (mRecorder.isPause()) {
                            // Resume posts the next tick a full second later, so a partial second
                            // from before the pause is not counted.
                            handler.sendEmptyMessageDelayed(WHAT_RECORDING, 1000);
                            recordTvStatus.setText(getStr(R.string.recording));
                            ImageLoader.loadResId2Image(R.drawable.icon_play, recordIvPlay, 0);
                            recordWvRipple.setPause(false);
                            mRecorder.setPause(false);
                        } else {
                            handler.removeMessages(WHAT_RECORDING);
                            recordTvStatus.setText(getStr(R.string.record_already_pause));
                            ImageLoader.loadResId2Image(R.drawable.icon_play_default, recordIvPlay, 0);
                            recordWvRipple.setPause(true);
                            mRecorder.setPause(true);
                        }
                    } else {
                        // A new take prepares its file and recorder first; recording starts only
                        // in requestSuccess after the permissions are granted.
                        initRecord();
                        requestPermissions(320, "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                    }
                } else if (!TextUtils.isEmpty(recordPath) && new File(recordPath).exists()) {
                    recordTvStatus.setText(getStr(R.string.playing));
                    ImageLoader.loadResId2Image(R.drawable.icon_play_selected, recordIvPlay, 0);
                    playerRecord();
                }
                break;
            case R.id.record_iv_save:
                // Save works only once the minimum time has turned it on. It then swaps the
                // selections so that upload is on and the play button switches to playback.
                if (recordIvSave.isSelected()) {
                    handler.removeMessages(WHAT_RECORDING);
                    ImageLoader.loadResId2Image(R.drawable.icon_play_selected, recordIvPlay, 0);
                    recordTvStatus.setText(getStr(R.string.record_finish));
                    recordIvUpload.setSelected(true);
                    recordIvSave.setSelected(false);
                    recordWvRipple.stopView();
                    mRecorder.stop();
                    mRecorder = null;
                    if (!TextUtils.isEmpty(recordPath)) {
                        // Fetches the upload auth without uploading, so confirming later can start
                        // at once.
                        uploadAuth(false, recordPath.substring(recordPath.lastIndexOf("/") + 1, recordPath.length()));
                    }
                }
                break;
            case R.id.record_iv_upload:
                // Upload needs a finished take; until save has selected this button, it only shows
                // a hint.
                if (!view.isSelected()) {
                    showToast(R.string.record_no_finish);
                    return;
                }
                if (mediaPlayer != null) {
                    // Released, not only stopped: the next playback prepares the current file anew.
                    mediaPlayer.release();
                    mediaPlayer = null;
                    handler.removeMessages(WHAT_PLAYING);
                }
                HintPpw hintPpw = new HintPpw(this);
                hintPpw.setData(getStr(R.string.upload_record_hint));
                hintPpw.setOnHintListener(new HintPpw.OnHintListener() {
                    @Override
                    public void onHintConfirm(View view) {
                        // The auth from the save step may not have arrived yet, so it is requested
                        // with isUpload true, and the response starts the upload.
                        if (uploadAuthBean == null) {
                            uploadAuth(true, recordPath.substring(recordPath.lastIndexOf("/") + 1, recordPath.length()));
                        } else {
                            startUpload();
                        }
                    }

                    @Override
                    public void onHintCancel(View view) {

                    }
                });
                hintPpw.show(view);
                break;
        }
    }

    private void playerRecord() {
        try {
            // The player is created and prepared once, then reused until an upload tap or a clear
            // releases it.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                // On completion the ticks stop and the clock keeps the last position shown.
                mediaPlayer.setOnCompletionListener(player -> {
                    recordTvStatus.setText(getStr(R.string.record_finish));
                    handler.removeMessages(WHAT_PLAYING);
                });
                mediaPlayer.setDataSource(recordPath);
                mediaPlayer.prepare();
            }
            // A tap during playback does nothing; after completion, start() plays the prepared
            // file again from the beginning.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                handler.sendEmptyMessage(WHAT_START_PLAY);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing plays: the unprepared player is dropped, so the next tap prepares anew.
            mediaPlayer.release();
            mediaPlayer = null;
            recordTvStatus.setText(getStr(R.string.record_finish));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.sendEmptyMessage(WHAT_CLEAR);
        handler = null;
    }

    /**
     * Reads fresh metrics of the default display on each call; it is used only to size the wave
     * data.
     */
    private DisplayMetrics displayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    private String getStr(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Member id of the current user from the DataSet singleton, sent with the upload report.
     */
    private String getMId() {
        return DataSet.getInstance().getUser().getM_id();
    }

    /**
     * Posts the file name with its extension to "Index/uploadAuth" and stores the response data.
     * With isUpload true it goes straight on to startUpload.
     */
    private void uploadAuth(Boolean isUpload, String fileName) {
        HttpParams params = new HttpParams();
        params.put("file_name", fileName);
        Log.e("-->", fileName);
        new ApiTool().postApi("Index/uploadAuth", params, new ApiListener<MilaTecResponse<UploadAuthBean>>() {
            @Override
            public void onComplete(MilaTecResponse<UploadAuthBean> bean, Call call, Response response) {
                uploadAuthBean = bean.getData();
                if (isUpload) {
                    startUpload();
                }
            }
        });
    }

    /**
     * Reports the member id and video id after the file upload succeeds. The response resets the
     * clock, status, icons and button selections to the start state and then sends clear to delete
     * the file.
     */
    private void uploadVoice(String m_id, String file_id) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("file_id", file_id);
        Log.e("-->", "upload:" + file_id);
        new ApiTool().postApi("Index/uploadVoice", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> bean, Call call, Response response) {
                showToast(bean.getMessage());
                recordTvTime.setText("00:00");
                recordTvStatus.setText("");
                if (recordIvPlay != null) {
                    ImageLoader.loadResId2Image(R.drawable.icon_play_default, recordIvPlay, 0);
                }
                recordIvSave.setSelected(false);
                recordIvUpload.setSelected(false);
                handler.sendEmptyMessage(WHAT_CLEAR);
            }
        });
    }

}
