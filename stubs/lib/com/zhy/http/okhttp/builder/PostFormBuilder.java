// Stand-in for the okhttp helper library (not served): form POSTs through okhttp3, results on the main thread.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Collects the URL and the form fields of a POST. */
public class PostFormBuilder {

    private final OkHttpClient client;
    private final Map<String, String> params = new LinkedHashMap<>();
    private String url;

    public PostFormBuilder(OkHttpClient client) {
        this.client = client;
    }

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        // The given fields are merged into those already added, whereas the library's params(Map)
        // replaces the whole map.
        this.params.putAll(params);
        return this;
    }

    /** The form-encoded POST, ready to execute. */
    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return new RequestCall(client, new Request.Builder().url(url).post(form.build()).build());
    }
}
