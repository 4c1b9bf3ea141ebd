// Stand-in for the okhttp helper library (not served): form POSTs through okhttp3, results on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives one request's outcome. {@link #parseNetworkResponse} runs on the network thread;
 * {@link #onResponse} and {@link #onError} on the main thread. A reply without a success status
 * goes to {@link #onError}.
 */
public abstract class Callback<T> {

    /** Turns a valid reply into the result handed to {@link #onResponse}. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * This class lacks the library's onBefore, onAfter and inProgress hooks.
     */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
