// Stand-in for the com.android.http request library's RequestManager (not served by any registry):
// posts a RequestMap as a form (multipart when it holds files) through OkHttp on OkHttp's own
// threads and hands the answer or the error to the listener on the main thread.
package com.android.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestManager {

    public interface RequestListener {
        void onRequest();

        void onSuccess(String response, String url, int actionId);

        void onError(String errorMsg, String url, int actionId);
    }

    private static RequestManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /** Builds the HTTP client; OkHttp needs nothing from the context. */
    public void init(Context context) {
        client();
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** Calls listener.onRequest() on the calling thread, then sends the form in the background. */
    public void post(final String url, RequestMap params, final RequestListener listener, final int actionId) {
        listener.onRequest();
        Request request;
        try {
            request = new Request.Builder().url(url).post(body(params)).build();
        } catch (IllegalArgumentException e) {
            mainHandler.post(() -> listener.onError("请求地址无效", url, actionId));
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("RequestManager", url, e);
                mainHandler.post(() -> listener.onError("网络连接失败", url, actionId));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        final String msg = "服务器错误 " + r.code();
                        mainHandler.post(() -> listener.onError(msg, url, actionId));
                        return;
                    }
                    final String text = r.body().string();
                    mainHandler.post(() -> listener.onSuccess(text, url, actionId));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private static RequestBody body(RequestMap params) {
        if (params == null) {
            params = new RequestMap();
        }
        if (params.files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.fields.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.fields.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : params.files.entrySet()) {
            File file = e.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(mediaType, file));
        }
        return multipart.build();
    }
}
