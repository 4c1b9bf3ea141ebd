/*
 * Builds the fixed list of service entries, each holding a title resource and a mutable badge flag
 * that starts out false.
 */
package com.wellevex.barbiesparkleblastkidser.mte.center;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of MyFragment's service grid: a title resource and a badge flag.
 */
public class ServItem {
    private final int titleRes;
    private boolean showBadge;

    /**
     * Private, so items come only from createList, which keeps their order matched to the click
     * positions.
     */
    private ServItem(int titleRes) {
        this.titleRes = titleRes;
    }

    /**
     * The order matches the positions in MyFragment.onItemClick; index 2 (messages) carries the
     * badge.
     */
    public static List<ServItem> createList() {
        int[] titles = {R.string.serv_history, R.string.serv_collect, R.string.serv_message, R.string.serv_privacy,
                R.string.serv_info, R.string.serv_setting, R.string.serv_share, R.string.serv_school};
        List<ServItem> items = new ArrayList<>();
        // Every item starts with its badge off; a caller turns one on through setShowBadge.
        for (int title : titles) items.add(new ServItem(title));
        return items;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }
}
