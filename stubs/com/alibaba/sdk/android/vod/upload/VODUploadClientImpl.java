// Stand-in for the Aliyun VOD upload SDK's VODUploadClientImpl: sends each queued file with okhttp
// as a multipart POST (part "file", field "auth") to the address set in onUploadStarted, and reads
// the server's JSON envelope ({"code":1,...} = accepted).
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.common.VodUploadStateType;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class VODUploadClientImpl {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;
    private VodUploadStateType status = VodUploadStateType.INIT;
    private long partSize = 1024 * 1024;
    /** Index in files of the file being sent (or to send next). */
    private int current;
    private String uploadAuth;
    private String uploadAddress;
    private Call call;

    public VODUploadClientImpl(Context context) {
    }

    /**
     * Keeping a record to resume an interrupted upload later; this stand-in keeps none.
     */
    public void setRecordUploadProgressEnabled(boolean enabled) {
    }

    /**
     * How much of the file is written between two progress reports.
     */
    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    public void addFile(String localPath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(localPath, vodInfo));
    }

    public List<UploadFileInfo> listFiles() {
        return new ArrayList<>(files);
    }

    public void clearFiles() {
        files.clear();
        current = 0;
    }

    public VodUploadStateType getStatus() {
        return status;
    }

    public void start() {
        if (status == VodUploadStateType.STARTED) {
            return;
        }
        status = VodUploadStateType.STARTED;
        main.post(this::next);
    }

    public void stop() {
        status = VodUploadStateType.STOPED;
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    /**
     * The credentials and address for the file being started; called from onUploadStarted.
     */
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        this.uploadAuth = uploadAuth;
        this.uploadAddress = uploadAddress;
    }

    /**
     * Sends the current file again with new credentials.
     */
    public void resumeWithAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
        if (status == VodUploadStateType.STARTED && call == null && current < files.size()) {
            send(files.get(current));
        }
    }

    /** Starts the file at current, or ends the run when the queue is done (main thread). */
    private void next() {
        if (status != VodUploadStateType.STARTED) {
            return;
        }
        if (current >= files.size()) {
            status = VodUploadStateType.FINISHED;
            return;
        }
        UploadFileInfo info = files.get(current);
        uploadAuth = null;
        uploadAddress = null;
        callback.onUploadStarted(info);
        send(info);
    }

    private void send(final UploadFileInfo info) {
        File file = new File(info.getFilePath());
        if (!file.isFile()) {
            finish(info, "FileNotExist", "file not found: " + info.getFilePath());
            return;
        }
        if (uploadAddress == null || uploadAuth == null) {
            finish(info, "MissingAuth", "no upload address or auth");
            return;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("auth", uploadAuth)
                .addFormDataPart("file", file.getName(), new FileBody(info, file))
                .build();
        Request request = new Request.Builder().url(uploadAddress).post(body).build();
        final Call thisCall = CLIENT.newCall(request);
        call = thisCall;
        thisCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled()) {
                    post(thisCall, info, "NetworkError", String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    post(thisCall, info, "HttpError", "HTTP " + response.code());
                    return;
                }
                try {
                    JSONObject json = new JSONObject(text);
                    if (json.optInt("code") == 1) {
                        post(thisCall, info, null, null);
                    } else {
                        post(thisCall, info, String.valueOf(json.opt("code")), json.optString("message"));
                    }
                } catch (JSONException e) {
                    post(thisCall, info, "BadResponse", text);
                }
            }
        });
    }

    /** Reports the end of a file's upload on the main thread, unless it was stopped meanwhile. */
    private void post(final Call from, final UploadFileInfo info, final String code, final String message) {
        main.post(() -> {
            if (call == from) {
                call = null;
                finish(info, code, message);
            }
        });
    }

    /** code null = succeeded; then moves on to the next file. */
    private void finish(UploadFileInfo info, String code, String message) {
        if (code == null) {
            callback.onUploadSucceed(info);
        } else {
            callback.onUploadFailed(info, code, message);
        }
        current++;
        next();
    }

    /** The file as a request body that reports progress after each part written. */
    private class FileBody extends RequestBody {
        private final UploadFileInfo info;
        private final File file;

        FileBody(UploadFileInfo info, File file) {
            this.info = info;
            this.file = file;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = file.length();
            byte[] buffer = new byte[(int) Math.max(1, Math.min(partSize, 1024 * 1024))];
            long sent = 0;
            try (InputStream in = new FileInputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, read);
                    sent += read;
                    final long done = sent;
                    main.post(() -> callback.onUploadProgress(info, done, total));
                }
            }
        }
    }
}
