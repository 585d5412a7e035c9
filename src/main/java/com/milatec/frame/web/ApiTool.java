package com.milatec.frame.web;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one request to the backend and hands the reply, parsed into the listener's type
 * {@code MilaTecResponse<X>} (the envelope is described there), to the listener on the main thread:
 * onComplete for code 1, otherwise onError with the server's message; onError with a readable
 * message for a network, HTTP or parse failure; then onFinish.
 * <p>
 * The request runs on OkHttp's own threads; the listener is called through a Handler on the main
 * Looper.
 */
public class ApiTool<T> {

    private static final String TAG = "ApiTool";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private static String baseUrl = "";

    /**
     * The address every path is appended to; ends with "/". Set by the app from its settings.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public ApiTool() {
    }

    /**
     * POSTs params (may be null) as a form, or as multipart/form-data when they hold a file, to
     * base URL + path.
     */
    public <R> void postApi(String path, HttpParams params, ApiListener<R> listener) {
        RequestBody body;
        if (params != null && !params.getFileParams().isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : params.getFileParams().entrySet()) {
                File file = entry.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(
                        MediaType.parse(type != null ? type : "application/octet-stream"), file));
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            body = form.build();
        }
        send(new Request.Builder().url(baseUrl + path).post(body).build(), listener);
    }

    /**
     * GETs base URL + path with params (may be null) as the query string.
     */
    public <R> void getApi(String path, HttpParams params, ApiListener<R> listener) {
        HttpUrl.Builder url = HttpUrl.get(baseUrl + path).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        send(new Request.Builder().url(url.build()).get().build(), listener);
    }

    private static <R> void send(Request request, final ApiListener<R> listener) {
        // The listener is an anonymous ApiListener<MilaTecResponse<X>>: its type argument says
        // what to parse the reply into.
        final Type type = ((ParameterizedType) listener.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, request.url() + " failed", e);
                deliverError(listener, "网络连接失败，请检查网络", call, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    deliverError(listener, "服务器繁忙（" + response.code() + "），请稍后再试", call, response);
                    return;
                }
                final R result;
                try {
                    JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    JsonElement code = envelope.get("code");
                    if (code == null || code.isJsonNull() || code.getAsInt() != 1) {
                        JsonElement message = envelope.get("message");
                        deliverError(listener, message == null || message.isJsonNull()
                                ? "请求失败" : message.getAsString(), call, response);
                        return;
                    }
                    if (isVoidData(type)) {
                        envelope.remove("data");
                    }
                    result = GSON.fromJson(envelope, type);
                } catch (IOException e) {
                    Log.w(TAG, request.url() + " failed", e);
                    deliverError(listener, "网络连接失败，请检查网络", call, response);
                    return;
                } catch (RuntimeException e) {
                    Log.w(TAG, request.url() + " answered what can't be read", e);
                    deliverError(listener, "数据解析失败", call, response);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        listener.onComplete(result, call, response);
                    } finally {
                        listener.onFinish();
                    }
                });
            }
        });
    }

    /** {@code MilaTecResponse<Void>}: the payload is not read. */
    private static boolean isVoidData(Type type) {
        return type instanceof ParameterizedType
                && ((ParameterizedType) type).getRawType() == MilaTecResponse.class
                && ((ParameterizedType) type).getActualTypeArguments()[0] == Void.class;
    }

    private static void deliverError(final ApiListener<?> listener, final String message,
                                     final Call call, final Response response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                listener.onError(message, call, response);
            } finally {
                listener.onFinish();
            }
        });
    }
}
