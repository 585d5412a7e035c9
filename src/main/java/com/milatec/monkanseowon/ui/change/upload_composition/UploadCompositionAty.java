/*
 * Screen where the user types or dictates a composition title and body and posts them to the
 * server. On each resume a protocol hint is shown until consent is saved, and cancelling it closes
 * the screen. Pressing the voice icon clears the result buffer and requests recording permissions
 * under code 320; on success the recognizer dialog opens. Its results are buffered in sn order
 * and, on a piece flagged ls, joined and appended to the focused field. The upload button checks
 * that both fields are non-empty, then posts them with the user's m_id and clears the fields once
 * the call completes.
 */
package com.milatec.monkanseowon.ui.change.upload_composition;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.permission.PermissionFail;
import cn.zero.android.common.permission.PermissionSuccess;
import cn.zero.android.common.util.GSONUtils;
import cn.zero.android.common.view.FButton;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.thirdparty.ba;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.record.RecordResultBean;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.config.ProjectCache;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.ppw.hint.UploadProtocolHintPpw;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 上传作品
 */
public class UploadCompositionAty extends BaseAty implements RecognizerListener, View.OnTouchListener {

    @BindView(R.id.upload_composition_edt_title)
    EditText uploadCompositionEdtTitle;
    @BindView(R.id.upload_composition_edt_content)
    EditText uploadCompositionEdtContent;
    @BindView(R.id.upload_composition_fbtn_upload)
    FButton uploadCompositionFbtnUpload;
    @BindView(R.id.upload_composition_iv_voice)
    ImageView uploadCompositionIvVoice;

    /**
     * Field that receives recognized text, picked by focus when a final result arrives; in the
     * no-UI path it keeps its previous value when neither field is focused.
     */
    private EditText checkedEditText;

    private UploadProtocolHintPpw protocolHintPpw;
    /**
     * Set by onTouch: true while the voice icon is held. The no-UI onResult restarts listening
     * after a final result only while this is true.
     */
    private boolean isRecord = false;
    private RecognizerDialog mRecognizerDialog;
    private SpeechRecognizer mIat;

    /**
     * Partial results of the current utterance, kept sorted by sn; both result paths share it, and
     * it is cleared after each final result and on each touch down.
     */
    private List<RecordResultBean> recordResultBeans = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_upload_composition;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        uploadCompositionIvVoice.setOnTouchListener(this);
        recordDialog();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so the hint keeps returning until the user confirms it.
        showUploadProtocolHint();
    }

    private void showUploadProtocolHint() {
        if (ProjectCache.isConsentUploadProtocol()) {
            return;
        }
        protocolHintPpw = new UploadProtocolHintPpw();
        protocolHintPpw.setOnHintListener(new UploadProtocolHintPpw.OnHintListener() {
            @Override
            public void onHintConfirm(View view) {
                // Confirming saves consent, so later resumes return early at the check above.
                ProjectCache.saveConsentUploadProtocolStatus(true);
            }

            @Override
            public void onHintCancel(View view) {
                finish();
            }
        });
        protocolHintPpw.show(getSupportFragmentManager());
    }

    /**
     * Builds the no-UI recognizer mIat; the JSON result type matters because onResult parses the
     * result string into RecordResultBean with GSON.
     */
    private void initRecord() {
        // 初始化识别无UI识别对象
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(this, new InitListener() {
            @Override
            public void onInit(int code) {
                Log.e("Init", code + "");
            }
        });
        mIat.setParameter("cloud_grammar", null);
        mIat.setParameter("subject", null);
        //设置返回结果格式
        mIat.setParameter("result_type", "json");
        mIat.setParameter("engine_type", "cloud");
        // 设置语音输入语言，zh_cn为简体中文
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域，普通话不设置语言区域
        mIat.setParameter("accent", "mandarin");
        // 设置语音前端点:静音超时时间，单位ms，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "4000");

        // 设置语音后端点:后端点静音检测时间，单位ms，即用户停止说话多长时间内即认为不再输入，
        // 自动停止录音
        mIat.setParameter("vad_eos", "1000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "1");
    }

    /**
     * Creates the dialog recognizer once, from onCreateActivity, so every press reuses the same
     * listener and the shared buffer.
     */
    private void recordDialog() {
        mRecognizerDialog = new RecognizerDialog(this, new InitListener() {
            @Override
            public void onInit(int code) {
                Log.e("Init", code + "");
            }
        });
        mRecognizerDialog.setParameter("asr_ptt", "1");
        mRecognizerDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                // 返回值
                RecordResultBean recordResultBean = GSONUtils.fromJson(recognizerResult.getResultString(), RecordResultBean.class);
                // An empty buffer takes the piece directly; otherwise it is inserted by sn.
                int size = recordResultBeans.size();
                if (size != 0) {
                    // Each result goes in ahead of the first buffered result with a larger sn, so
                    // pieces are joined in sn order; one with the largest sn so far goes last.
                    int sn = recordResultBean.getSn();
                    for (int i = 0; i < size; i++) {
                        if (sn < recordResultBeans.get(i).getSn()) {
                            recordResultBeans.add(i, recordResultBean);
                            break;
                        }
                    }
                    // An insert in the loop grows the list by one, so this append only runs when
                    // no larger sn was found. Example: buffer sns 1,3; incoming 2 goes in at index
                    // 1; incoming 5 leaves the size unchanged and is appended.
                    if (recordResultBeans.size() == size) recordResultBeans.add(recordResultBean);
                } else {
                    recordResultBeans.add(recordResultBean);
                }
                // Text is written only when the piece is flagged ls; earlier pieces wait in the
                // buffer until then.
                if (recordResultBean.isLs()) {
                    // Focused title wins, then focused content; with no focus the title gets the
                    // text.
                    if (uploadCompositionEdtTitle.isFocused()) {
                        checkedEditText = uploadCompositionEdtTitle;
                    } else if (uploadCompositionEdtContent.isFocused()) {
                        checkedEditText = uploadCompositionEdtContent;
                    } else {
                        //默认输给title
                        checkedEditText = uploadCompositionEdtTitle;
                    }
                    // Recognized text is appended after the field's current text rather than
                    // replacing it.
                    StringBuffer sb = new StringBuffer(Commonly.getViewText(checkedEditText));

                    Log.e("result", recordResultBeans.toString());
                    for (RecordResultBean resultBean : recordResultBeans) {
                        List<RecordResultBean.WsBean> ws = resultBean.getWs();
                        for (RecordResultBean.WsBean w : ws) {
                            // Every word of every piece is kept, each taken from its first cw
                            // candidate.
                            sb.append(w.getCw().get(0).getW());
                        }
                    }
                    String text = sb.toString();
                    checkedEditText.setText(text);
                    // Puts the cursor after the appended text.
                    checkedEditText.setSelection(text.length());
                    // 清空识别染过的记录
                    recordResultBeans.clear();
                }
            }

            @Override
            public void onError(SpeechError speechError) {

            }

        });
        // Runs once per dialog instance, after the listener is set.
        hideDialogViewHint(mRecognizerDialog);
    }

    /**
     * Reads the superclass's declared field a by reflection, and if that object's last child is a
     * ViewGroup, hides the group's own last child. A missing or inaccessible field is only logged,
     * leaving the dialog as it was.
     */
    private void hideDialogViewHint(RecognizerDialog recognizerDialog) {
        try {
            Field field = recognizerDialog.getClass().getSuperclass().getDeclaredField("a");
            field.setAccessible(true);
            ba div = (ba) field.get(recognizerDialog);
            if (div.getChildAt(div.getChildCount() - 1) instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) div.getChildAt(div.getChildCount() - 1);
                vg.getChildAt(vg.getChildCount() - 1).setVisibility(View.GONE);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Code 320 matches the requestPermissions call in onTouch; the dialog opens only if
     * recordDialog has created it.
     */
    @PermissionSuccess(requestCode = 320)
    public void requestSuccess() {
        if (mRecognizerDialog != null) {
            mRecognizerDialog.show();
        }
    }

    @PermissionFail(requestCode = 320)
    public void requestFailure() {
        showToast(R.string.request_record_permission_error_hint);
    }

    private void title() {
        setTitle(R.string.composition_upload);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // 设置显示返回按钮
            actionBar.setDisplayHomeAsUpEnabled(true);
            // 设置返回按钮图标
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
        }
    }

    /**
     * Title is checked before content, so an empty title shows only the title hint even when
     * content is also empty.
     */
    @OnClick(R.id.upload_composition_fbtn_upload)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.upload_composition_fbtn_upload) {
            String title = Commonly.getViewText(uploadCompositionEdtTitle);
            String original = Commonly.getViewText(uploadCompositionEdtContent);
            if (TextUtils.isEmpty(title)) {
                showToast(R.string.no_input_composition_title_hint);
                return;
            }
            if (TextUtils.isEmpty(original)) {
                showToast(R.string.input_composition_content);
                return;
            }
            compositionAdd(getMId(), title, original);
        }
    }

    /**
     * The user id comes from the user cached in DataSet.
     */
    private String getMId() {
        return DataSet.getInstance().getUser().getM_id();
    }

    /**
     * 无UI语音输出
     *
     * @param recognizerResult
     * @param isLast
     */
    @Override
    public void onResult(RecognizerResult recognizerResult, boolean isLast) {
        // 返回值
        RecordResultBean recordResultBean = GSONUtils.fromJson(recognizerResult.getResultString(), RecordResultBean.class);
        int size = recordResultBeans.size();
        if (size != 0) {
            // Same sn ordering as the dialog path. Example: buffer sns 2,4, incoming 3 lands at
            // index 1, giving 2,3,4.
            int sn = recordResultBean.getSn();
            for (int i = 0; i < size; i++) {
                if (sn < recordResultBeans.get(i).getSn()) {
                    recordResultBeans.add(i, recordResultBean);
                    break;
                }
            }
            if (recordResultBeans.size() == size) recordResultBeans.add(recordResultBean);
        } else {
            recordResultBeans.add(recordResultBean);
        }
        if (recordResultBean.isLs()) {
            // Unlike the dialog path there is no default field here; without focus the previous
            // target is reused.
            if (uploadCompositionEdtTitle.isFocused()) {
                checkedEditText = uploadCompositionEdtTitle;
            } else if (uploadCompositionEdtContent.isFocused()) {
                checkedEditText = uploadCompositionEdtContent;
            }
            StringBuffer sb = new StringBuffer(Commonly.getViewText(checkedEditText));

            // 每段结果只取第一个词的第一个候选
            for (RecordResultBean resultBean : recordResultBeans) {
                // Only the first word of each piece is taken, so later words in a piece's ws list
                // are dropped.
                sb.append(resultBean.getWs().get(0).getCw().get(0).getW());
            }
            String text = sb.toString();
            checkedEditText.setText(text);
            checkedEditText.setSelection(text.length());
            // 清空识别染过的记录
            recordResultBeans.clear();
            // While the icon is still held, listening restarts so dictation continues into the
            // next utterance.
            if (isRecord) {
                mIat.startListening(this);
            }

        }
    }

    @Override
    public void onBeginOfSpeech() {

    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onError(SpeechError speechError) {
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only press and release are handled; other actions fall through.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isRecord = true;
                if (recordResultBeans == null) {
                    recordResultBeans = new ArrayList<>();
                }
                // Each new press starts with an empty buffer, so no piece left from an unfinished
                // utterance is joined into the next one.
                recordResultBeans.clear();
                // Result arrives through requestSuccess or requestFailure, both tagged with 320.
                requestPermissions(320,
                        "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case MotionEvent.ACTION_UP:
                // 当手指松开时，停止录音
                isRecord = false;
                break;
        }
        // Consuming every event keeps the gesture on this view so the matching ACTION_UP is
        // delivered.
        return true;
    }

    /**
     * Sends m_id, title and original to Composition/compositionAdd; once the call completes it
     * shows the server message and empties both fields.
     */
    private void compositionAdd(String m_id, String title, String original) {
        final HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("title", title);
        params.put("original", original);
        new ApiTool<MilaTecResponse<Void>>().postApi("Composition/compositionAdd", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                showToast(response.getMessage());
                uploadCompositionEdtTitle.setText("");
                uploadCompositionEdtContent.setText("");
            }
        });
    }
}
