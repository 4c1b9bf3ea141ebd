// Stand-in for the analytics SDK (not served, and it would send data over the network):
// records each call in the log and sends nothing.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/** Page and event statistics, written to the log. */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String page) {
        Log.d(TAG, "pageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "pageEnd " + page);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }
}
