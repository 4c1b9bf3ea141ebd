// Stand-in for the analytics SDK (not served, and it would send data over the network):
// records each call in memory and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Page and event statistics, kept in memory. */
public class MobclickAgent {

    private static final List<String> RECORDED = new ArrayList<>();

    public static void onPageStart(String page) {
        record("pageStart " + page);
    }

    public static void onPageEnd(String page) {
        record("pageEnd " + page);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event " + eventId + " " + label);
    }

    /** Everything recorded so far, oldest first, e.g. "pageStart MainFragment" or "event app_start 1". */
    public static synchronized List<String> getRecorded() {
        return new ArrayList<>(RECORDED);
    }

    private static synchronized void record(String entry) {
        RECORDED.add(entry);
    }
}
