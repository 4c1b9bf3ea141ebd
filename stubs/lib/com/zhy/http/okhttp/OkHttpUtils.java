// Stand-in for the okhttp helper library (not served): form POSTs through okhttp3, results on the main thread.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/** Entry point: the shared client and the POST builder. */
public class OkHttpUtils {

    private static OkHttpClient client;

    /** Sets the client every later request goes through. */
    public static synchronized void initClient(OkHttpClient okHttpClient) {
        // Each call replaces the client, whereas the library's OkHttpUtils keeps the first client
        // and ignores later calls.
        client = okHttpClient;
    }

    /** A form POST through the client set by {@link #initClient} (a default client when none was set). */
    public static synchronized PostFormBuilder post() {
        if (client == null) client = new OkHttpClient();
        return new PostFormBuilder(client);
    }
}
