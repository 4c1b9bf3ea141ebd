/*
 * Sends the "my_event" Umeng event with the application instance as its context, so callers need
 * no Context of their own.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.stats;

import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Analytics events of the "my" page; the type is the event value.
 */
public class StatsLoader {

    /**
     * 0 account tapped, 1-7 a service entry, 2 also the market banner.
     */
    public static void record(int type) {
        // The type goes out as a decimal string, e.g. 3 as "3".
        MobclickAgent.onEvent(BaseApplication.getInstance(), "my_event", String.valueOf(type));
    }
}
