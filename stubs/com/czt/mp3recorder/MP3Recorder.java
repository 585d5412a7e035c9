// Stand-in for com.czt.mp3recorder.MP3Recorder (microphone + MP3 encoder). There is no microphone
// here: for the time it records (SystemClock.uptimeMillis, pauses left out) it writes silent MPEG-1
// Layer III frames (mono, 32 kHz, 32 kbit/s), so the file is real MP3 of that length, and feeds a
// zero sample per frame to the sample list.
package com.czt.mp3recorder;

import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class MP3Recorder {

    /** what of the error handler's message when the recording cannot go on. */
    public static final int ERROR_TYPE = 22;

    /** 144 * 32000 bit/s / 32000 Hz bytes; 1152 samples = 36 ms. */
    private static final int FRAME_BYTES = 144;
    private static final int FRAME_MILLIS = 36;
    private static final byte[] SILENT_FRAME = new byte[FRAME_BYTES];

    static {
        // sync, MPEG-1, Layer III, no CRC | 32 kbit/s, 32 kHz, no padding | mono
        SILENT_FRAME[0] = (byte) 0xFF;
        SILENT_FRAME[1] = (byte) 0xFB;
        SILENT_FRAME[2] = (byte) 0x18;
        SILENT_FRAME[3] = (byte) 0xC0;
    }

    private final File file;
    private volatile boolean recording;
    private volatile boolean pause;
    private ArrayList<Short> dataList;
    private int maxSize;
    private Handler errorHandler;
    private Thread thread;
    /** Time recorded before resumedAt; resumedAt: when recording last went on. */
    private long recordedBefore;
    private long resumedAt;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void setDataList(ArrayList<Short> dataList, int maxSize) {
        this.dataList = dataList;
        this.maxSize = maxSize;
    }

    public void setErrorHandler(Handler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void start() throws IOException {
        if (recording) {
            return;
        }
        final OutputStream out = new FileOutputStream(file);
        synchronized (this) {
            recordedBefore = 0;
            resumedAt = SystemClock.uptimeMillis();
            pause = false;
            recording = true;
        }
        thread = new Thread(() -> record(out), "MP3Recorder");
        thread.start();
    }

    private void record(OutputStream out) {
        long frames = 0;
        try {
            while (true) {
                boolean last = !recording;
                for (long due = recordedMillis() / FRAME_MILLIS; frames < due; frames++) {
                    out.write(SILENT_FRAME);
                    feed((short) 0);
                }
                if (last) {
                    break;
                }
                Thread.sleep(FRAME_MILLIS);
            }
        } catch (IOException e) {
            recording = false;
            if (errorHandler != null) {
                errorHandler.sendEmptyMessage(ERROR_TYPE);
            }
        } catch (InterruptedException e) {
            recording = false;
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
                // nothing more to write
            }
        }
    }

    /** Time recorded so far, pauses left out. */
    private synchronized long recordedMillis() {
        return recordedBefore + (recording && !pause ? SystemClock.uptimeMillis() - resumedAt : 0);
    }

    private void feed(short sample) {
        if (dataList == null) {
            return;
        }
        synchronized (dataList) {
            dataList.add(sample);
            while (maxSize > 0 && dataList.size() > maxSize) {
                dataList.remove(0);
            }
        }
    }

    /**
     * Ends the recording; the file is complete when this returns.
     */
    public void stop() {
        synchronized (this) {
            recordedBefore = recordedMillis();
            recording = false;
            pause = false;
        }
        if (thread != null) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isPause() {
        return pause;
    }

    public synchronized void setPause(boolean pause) {
        if (recording && pause != this.pause) {
            if (pause) {
                recordedBefore += SystemClock.uptimeMillis() - resumedAt;
            } else {
                resumedAt = SystemClock.uptimeMillis();
            }
        }
        this.pause = pause;
    }
}
