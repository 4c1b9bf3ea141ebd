/*
 * Adapts the OkHttpUtils string callback to the app's own hooks: the reply body is read as a
 * string, a success goes to onSuccess, and each error passes down a chain a subclass can cut at
 * any level.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.net.callback;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * String callback for the backend requests. The body of a 2xx reply goes to onSuccess. A network
 * error or a non-2xx reply goes to onError(Call, Exception, int), then onError(int, Exception),
 * then onFailure, so a subclass can hook in at any of the three.
 */
public class ApiCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        // Reads the whole body into memory; a response body can be read only once.
        return response.body().string();
    }

    @Override
    public void onResponse(String response, int id) {
        onSuccess(response);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The request id goes on as the code, so code here is the id given to the request, not an
        // HTTP status.
        onError(id, e);
    }

    public void onError(int code, Exception e) {
        onFailure(code, e);
    }

    /**
     * Does nothing by default; subclasses override the hooks they need.
     */
    public void onSuccess(String response) {
    }

    public void onFailure(int code, Exception e) {
    }
}
