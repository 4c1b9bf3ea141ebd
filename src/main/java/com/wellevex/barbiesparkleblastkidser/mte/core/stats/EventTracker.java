/*
 * Forwards user actions to ShopApi.reportOperation as a type code plus an item id or keyword; both
 * methods share the same call.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.stats;

import com.wellevex.barbiesparkleblastkidser.mte.core.h.ShopApi;

/**
 * User actions reported to the backend (ShopApi.reportOperation), with the item id or keyword.
 */
public class EventTracker {

    /**
     * 0 product shown, 1 product clicked, 2 keyword shown, 3 keyword clicked, 4 keyword closed.
     */
    public static void trackClipboard(int type, String sid) {
        ShopApi.reportOperation(type, sid);
    }

    /**
     * 0 exit confirm shown.
     */
    public static void trackExit(int type, String sid) {
        // Both methods pass their type to the same call, so type 0 here and type 0 from
        // trackClipboard reach the backend in the same form.
        ShopApi.reportOperation(type, sid);
    }
}
