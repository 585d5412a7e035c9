// Stand-in for the iFlytek speech SDK's RecognizerDialog: shown, it listens with a SpeechRecognizer,
// passes each result piece on and closes after the last; an error stays on screen.
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

public class RecognizerDialog extends ListeningDialog {

    private final SpeechRecognizer recognizer;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        recognizer = SpeechRecognizer.createRecognizer(context, initListener);
    }

    public void setParameter(String key, String value) {
        recognizer.setParameter(key, value);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        a.setStatus("请说话…");
        recognizer.startListening(new RecognizerListener() {
            // The input volume is ignored here, so this dialog shows no sound level while
            // listening, unlike the SDK's dialog, whose microphone picture follows the volume.
            @Override
            public void onVolumeChanged(int volume, byte[] data) {
            }

            @Override
            public void onBeginOfSpeech() {
                a.setStatus("正在识别…");
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onResult(RecognizerResult result, boolean isLast) {
                if (listener != null) {
                    listener.onResult(result, isLast);
                }
                if (isLast) {
                    dismiss();
                }
            }

            @Override
            public void onError(SpeechError error) {
                a.setStatus(error.getMessage());
                if (listener != null) {
                    listener.onError(error);
                }
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        });
    }

    @Override
    public void dismiss() {
        recognizer.cancel();
        super.dismiss();
    }
}
