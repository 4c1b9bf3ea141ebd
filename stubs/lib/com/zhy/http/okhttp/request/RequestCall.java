// Stand-in for the okhttp helper library (not served): form POSTs through okhttp3, results on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** One built request; {@link #execute} sends it. */
public class RequestCall {

    /** This stand-in has no per-request ids; every callback gets 0. */
    private static final int ID = 0;

    private final OkHttpClient client;
    private final Request request;

    public RequestCall(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    /**
     * Sends the request in the background. The reply is checked and parsed there; onResponse or
     * onError then runs on the main thread.
     */
    public <T> void execute(Callback<T> callback) {
        // A null callback throws once a result is posted, whereas the library's RequestCall
        // substitutes a do-nothing default callback.
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(call, e, ID));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // The library's error carries only the status code, whereas this one also
                        // adds the URL and the reply body.
                        IOException error = new IOException("HTTP " + response.code() + " from "
                                + request.url() + ": " + response.body().string());
                        main.post(() -> callback.onError(call, error, ID));
                        return;
                    }
                    T result = callback.parseNetworkResponse(response, ID);
                    main.post(() -> callback.onResponse(result, ID));
                } catch (Exception e) {
                    main.post(() -> callback.onError(call, e, ID));
                } finally {
                    response.close();
                }
            }
        });
    }
}
