// Stand-in for the iFlytek speech SDK's SpeechRecognizer (a cloud service not to be had here). There is
// no microphone either: what is said comes from say(text), as an audio device would deliver it. A
// listening session takes the next utterance said within "vad_bos" ms and returns it as the
// recognizer's JSON pieces (sn 1..n, split after punctuation, "ls" true on the last); with nothing
// said it ends with a SpeechError. All callbacks run on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SpeechRecognizer {

    /** Error code of a session in which nothing was said. */
    public static final int ERROR_NO_SPEECH = 10118;

    private static final ConcurrentLinkedQueue<String> SAID = new ConcurrentLinkedQueue<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();

    private SpeechRecognizer() {
    }

    /**
     * Something said to the device's microphone; the next listening session hears it.
     */
    public static void say(String text) {
        SAID.add(text);
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.main.post(() -> listener.onInit(0));
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        cancel();
        long wait = 5000;
        try {
            wait = Long.parseLong(parameters.get("vad_bos"));
        } catch (NumberFormatException e) {
            // not set: the default wait
        }
        final long deadline = SystemClock.uptimeMillis() + wait;
        main.postAtTime(() -> listen(listener, deadline), this, SystemClock.uptimeMillis());
        return 0;
    }

    /**
     * Ends the current session without a result.
     */
    public void cancel() {
        main.removeCallbacksAndMessages(this);
    }

    private void listen(final RecognizerListener listener, final long deadline) {
        String said = SAID.poll();
        if (said == null) {
            if (SystemClock.uptimeMillis() >= deadline) {
                listener.onError(new SpeechError(ERROR_NO_SPEECH, "您好像没有说话哦"));
            } else {
                main.postAtTime(() -> listen(listener, deadline), this, SystemClock.uptimeMillis() + 100);
            }
            return;
        }
        listener.onBeginOfSpeech();
        listener.onEndOfSpeech();
        if ("0".equals(parameters.get("asr_ptt"))) {
            said = said.replaceAll("\\p{P}", "");
        }
        String[] pieces = said.split("(?<=[，。！？；,.!?;])");
        for (int i = 0; i < pieces.length; i++) {
            boolean last = i == pieces.length - 1;
            listener.onResult(new RecognizerResult(piece(i + 1, last, pieces[i])), last);
        }
    }

    /** One piece in the recognizer's JSON: a word per run of text, each with the whitespace before it. */
    private static String piece(int sn, boolean last, String text) {
        try {
            JSONArray ws = new JSONArray();
            for (String word : text.split("(?<=\\S)(?=\\s)")) {
                JSONObject cw = new JSONObject().put("w", word);
                ws.put(new JSONObject().put("cw", new JSONArray().put(cw)));
            }
            return new JSONObject().put("sn", sn).put("ls", last).put("ws", ws).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
