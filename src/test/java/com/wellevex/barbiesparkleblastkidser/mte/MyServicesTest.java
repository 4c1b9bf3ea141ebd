/*
 * Drives the my tab's entries by clicking them and checking which activity each click starts,
 * reading the started intents off the Robolectric shadow of MainActivity. open() is the shared
 * check. It requires that one click starts exactly one screen of the expected class, and it
 * returns the IntentForResult so the caller can check the request code and extras. bannerPage()
 * reaches into the banner's first child, which must hold exactly two pages. The logged-out test
 * expects no screen and a login toast. The logged-in test signs in before opening the tab.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import static com.wellevex.barbiesparkleblastkidser.mte.MyFragmentTest.myTab;
import static com.wellevex.barbiesparkleblastkidser.mte.MyFragmentTest.serviceEntry;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellevex.barbiesparkleblastkidser.mte.center.FreeGetActivity;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Job 16: MyFragment's service grid, banner and order entries open their screens. */
public class MyServicesTest extends AppTest {

    @Test
    public void loggedOutLuckyDrawBannerAsksForLogin() {
        MainActivity activity = myTab();
        bannerPage(activity, 0).performClick();
        settle();
        // Null means the click started nothing, so the toast is the click's only visible result.
        assertNull(nextStarted(activity));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInEntriesOpenTheirScreens() {
        signIn("15716000001");
        MainActivity activity = myTab();
        // Eight entries match the eight classes in screens, and entry i must open screens[i].
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.my_serv_recycler)).getAdapter().getItemCount());
        Class<?>[] screens = {HistoryActivity.class, CollectActivity.class, MessageActivity.class, H5Activity.class,
                InfoActivity.class, SettingActivity.class, ShareActivity.class, SchoolActivity.class};
        for (int i = 0; i < screens.length; i++) {
            IntentForResult started = open(activity, serviceEntry(activity, i), screens[i]);
            // Activity.startActivity passes -1 as the request code, so a non-negative code means
            // startActivityForResult. Only entries 2 and 5 (MessageActivity, SettingActivity) may
            // ask for a result.
            assertEquals("entry " + i + " for a result", i == 2 || i == 5, started.requestCode >= 0);
            if (i == 3) assertEquals("file:////android_asset/private.html", started.intent.getStringExtra("link"));
        }

        open(activity, bannerPage(activity, 0), FreeGetActivity.class);
        // This page opens a store listing through ACTION_VIEW, and that intent has no component.
        // It is therefore read with nextStarted, because open would fail on the missing component.
        bannerPage(activity, 1).performClick();
        Intent market = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.nine.fun", market.getDataString());

        open(activity, activity.findViewById(R.id.my_tixian_btn), ExchangeActivity.class);
        open(activity, activity.findViewById(R.id.my_order_add), OrderCommitActivity.class);
        int[] lists = {R.id.my_order_coming, R.id.my_order_in, R.id.my_order_fail};
        // type runs from 1 to 3 while lists is 0-based, so lists[type - 1] pairs coming with 1, in
        // with 2 and fail with 3.
        for (int type = 1; type <= 3; type++) {
            Intent list = open(activity, activity.findViewById(lists[type - 1]), OrderListActivity.class).intent;
            // getIntExtra defaults to 0, so a missing extra fails the check instead of matching.
            assertEquals(type, list.getIntExtra("type", 0));
        }
    }

    /** Clicks view; it must start exactly one screen, of class screen. */
    private static IntentForResult open(MainActivity activity, View view, Class<?> screen) {
        view.performClick();
        settle();
        // The for-result queue is read first so the request code is available to the caller.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // The same intent must also be the next plain started activity, and that queue must then
        // be empty, which proves the click started one activity and no more.
        assertEquals(started.intent, nextStarted(activity));
        assertNull(nextStarted(activity));
        return started;
    }

    /** The banner's page at position (its pager adds them in order). */
    private static View bannerPage(MainActivity activity, int position) {
        // Assumes the pager is the banner's first child. The two-page check guards positions 0 and
        // 1, which the tests use.
        ViewGroup pager = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.my_banner)).getChildAt(0);
        assertEquals(2, pager.getChildCount());
        return pager.getChildAt(position);
    }
}
