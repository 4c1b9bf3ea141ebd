/*
 * Shared base for the app's Robolectric tests. One DealsServer is started per JVM, and its URL is
 * put in the deals.api system property before each test class runs. Helpers advance the main
 * looper while replies arrive, launch screens, sign users in through ShopApi, and search view
 * trees by tag or text. waitFor is the core polling loop, and settle, pullUp and waitAtRest are
 * built on the same idle-and-sleep pattern.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.user.UserBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.h.ShopApi;
import com.wellevex.barbiesparkleblastkidser.mte.core.model.UserModel;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.ApiCallback;

import deals.DealsServer;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Base of the app's tests: the backend stand-in runs in-process and "deals.api" points at it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    /**
     * Static and created only once, so every subclass and every test shares the same server and
     * whatever state it keeps.
     */
    protected static DealsServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) server = DealsServer.start();
        // Set again for each class so the property always names the one shared server.
        System.setProperty("deals.api", server.baseUrl());
    }

    /** Runs the main looper until the condition holds; fails after 5 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Idling before the check runs queued main-thread work, including callbacks posted by
            // replies, so the condition sees their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The deadline is checked after the condition, so a condition that holds at the
            // deadline still passes. With 10 ms sleeps that allows roughly 500 rounds.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending replies arrive for a while. */
    protected static void settle() {
        // A fixed pause of about 300 ms (30 rounds of idle plus a 10 ms sleep) that waits for no
        // particular reply.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Pulls up at the list's end through the layout; waits until the page is in and the layout is at rest. */
    protected static void pullUp(SmartRefreshLayout layout, BooleanSupplier arrived) {
        // autoLoadMore must report that loading started, or the pull counts as failed.
        assertTrue("load more starts", layout.autoLoadMore());
        waitAtRest("load more ends", layout, arrived);
    }

    /** Runs the layout's animations until the reply has arrived and the layout is back at rest. */
    protected static void waitAtRest(String what, SmartRefreshLayout layout, BooleanSupplier arrived) {
        waitFor(what, () -> {
            // Moving the clock 100 ms each round lets the layout's finishing animation run, so its
            // state can return to None.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return arrived.getAsBoolean() && layout.getState() == RefreshState.None;
        });
    }

    /** Scrolls the list to its end and back; each row on the way, recycled ones too, shows its badge exactly when its item has one. */
    @SuppressWarnings("unchecked")
    protected static <T> void scrollCheckingBadges(RecyclerView list, int badgeId, Predicate<View> shown, Predicate<T> hasBadge) {
        BaseQuickAdapter<T, ?> adapter = (BaseQuickAdapter<T, ?>) list.getAdapter();
        for (int direction : new int[] {1, -1}) {
            // At most 100 steps of a third of the list's height in each direction. The assertion
            // after the loop then requires that the end was reached.
            for (int step = 0; step < 100 && list.canScrollVertically(direction); step++) {
                list.scrollBy(0, direction * list.getHeight() / 3);
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < list.getChildCount(); i++) {
                    RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
                    View badge = row.itemView.findViewById(badgeId);
                    // Layout position includes header rows, so subtracting them gives the data
                    // index. With one header, layout position 5 is item 4.
                    int at = row.getLayoutPosition() - adapter.getHeaderLayoutCount();
                    // Rows that have no badge view are skipped, not failed.
                    if (badge != null) assertEquals("row " + at, hasBadge.test(adapter.getData().get(at)), shown.test(badge));
                }
            }
            assertTrue("list scrolled to its end", !list.canScrollVertically(direction));
        }
    }

    protected static MainActivity launch() {
        return launch(new Intent());
    }

    protected static MainActivity launch(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Signs a phone in on the server (SMS code, login) and stores the user as the app does. */
    protected static UserBean signIn(String phone) {
        AtomicReference<String> reply = new AtomicReference<>();
        // The SMS reply is ignored, and the code is read from the server's record instead.
        ShopApi.sendSms(phone, "", new ApiCallback());
        waitFor("sms code", () -> server.lastSmsCode(phone) != null);
        // The AtomicReference lets the callback hand the body to the condition that waitFor polls.
        ShopApi.login(phone, 0, server.lastSmsCode(phone), "", new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                reply.set(response);
            }
        });
        waitFor("login", () -> reply.get() != null);
        UserBean user = JSON.parseObject(reply.get(), UserBean.class);
        new UserModel().saveUser(user);
        return user;
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first view under root whose tag equals tag. */
    protected static View withTag(View root, Object tag) {
        // Depth-first with the parent checked before its children, so the first match in child
        // order wins. Matching uses equals, so an autoboxed Integer matches an Integer tag of the
        // same value.
        if (tag.equals(root.getTag())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withTag(group.getChildAt(i), tag);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first TextView under root showing text. */
    protected static TextView withText(View root, String text) {
        // contentEquals compares against the CharSequence, so styled text matches by its
        // characters. The search order is the same as in withTag.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
