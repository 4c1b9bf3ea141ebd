/*
 * Sends Umeng analytics events for the main screen, the guide and the clipboard flows. Each method
 * uses one fixed event name and passes its numeric code as the event's string value.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.stats;

import android.content.Context;

import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Analytics events of the main screen; each carries its code as the event value.
 */
public class StatsHelper {

    /**
     * 0 main screen loaded, 2 config requested.
     */
    public static void onAppEvent(Context context, int code) {
        // Codes are sent as decimal strings; for example, code 2 goes out as "2".
        MobclickAgent.onEvent(context, "app_event", String.valueOf(code));
    }

    /**
     * The value is the version code of the build that started.
     */
    public static void onAppStart(Context context) {
        // getVersionCode gives 0 when the package info cannot be read, so the value "0" marks a
        // build that could not be identified.
        MobclickAgent.onEvent(context, "app_start", String.valueOf(AppUtils.getVersionCode()));
    }

    /**
     * 0 startup dialog shown, 1 guide opened.
     */
    public static void onGuideEvent(Context context, int code) {
        MobclickAgent.onEvent(context, "guide_event", String.valueOf(code));
    }

    /**
     * 0 product shown, 1 keyword shown, 2 detail opened, 3 search opened, 4 product closed,
     * 5 keyword closed.
     */
    public static void onClipboardEvent(Context context, int code) {
        // The codes here are a separate set from those in EventTracker.trackClipboard, even though
        // both describe the same clipboard flow.
        MobclickAgent.onEvent(context, "clipboard_event", String.valueOf(code));
    }
}
