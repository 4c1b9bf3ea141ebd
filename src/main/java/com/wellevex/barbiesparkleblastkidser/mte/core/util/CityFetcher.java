/*
 * Checks connectivity through ConnectivityManager and posts an empty request to the city endpoint,
 * handing the reply to an ApiCallback that turns it into onSuccess or onFailure.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.ApiCallback;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Network state and the city the backend places this device in.
 */
public class CityFetcher {
    private static final String CITY_URL = "https://api.deals.example/tjk/api/v1/city";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing service, no active network, or a network that exists but is not connected all
        // give false.
        return info != null && info.isConnected();
    }

    /**
     * The reply is a JSON object with the city name in "cname".
     */
    public static void fetch(ApiCallback callback) {
        // Runs asynchronously through OkHttpUtils; the body arrives later in callback.onSuccess,
        // and errors reach onFailure with the request id as the code.
        OkHttpUtils.post().url(CITY_URL).build().execute(callback);
    }
}
