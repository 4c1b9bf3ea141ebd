/*
 * Exercises MyFragment on the "my" tab against the server. Signed out, the screen shows "立即登录/注册",
 * and icon and phone taps start LoginActivity under request 3001. Results come back through
 * receiveResult: 789 with a "bean" user signs in, 900 with "logout" signs out, and 999 starts
 * login again. A 789 whose requestCode extra is 3002 also opens NewUserGuideDialog. Other tests
 * sign a user in, earn points through the lucky draw, and check the points shown and saved,
 * including after leaving the tab early; one checks that a stale stored token clears the user.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.wellevex.barbiesparkleblastkidser.mte.center.MyFragment;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.LoginActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.user.UserBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.dialog.NewUserGuideDialog;
import com.wellevex.barbiesparkleblastkidser.mte.core.h.ShopApi;
import com.wellevex.barbiesparkleblastkidser.mte.core.model.UserModel;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayDeque;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Job 15: MyFragment's login state, the user info from the server, and the result codes it handles. */
public class MyFragmentTest extends AppTest {

    @Test
    public void loggedOutTapsOpenLoginAndResultCodesAreHandled() {
        MainActivity activity = myTab();
        // Asserted before any user is stored; the icon tap that follows must reach login as well.
        assertEquals("立即登录/注册", text(activity, R.id.my_phone));
        activity.findViewById(R.id.my_icon).performClick();
        loginRequest(activity);
        activity.findViewById(R.id.my_phone).performClick();
        // back carries the same user for both login results; only its requestCode extra changes,
        // 3001 here and 3002 later.
        Intent back = new Intent().putExtra("state", true).putExtra("requestCode", 3001)
                .putExtra("bean", "{\"pid\":\"1\",\"utoken\":\"t\",\"phone\":\"15715000000\",\"points\":12}");
        deliver(activity, loginRequest(activity), 789, back);
        assertEquals("15715000000", text(activity, R.id.my_phone));
        // points 12 is shown as "12.0", and requestCode 3001 must not raise the guide dialog.
        assertEquals("12.0", text(activity, R.id.my_money));
        assertFalse(latestDialog() instanceof NewUserGuideDialog);

        // The stored user is cleared first, so the 900 result finds none.
        new UserModel().clearUser();
        serviceEntry(activity, 5).performClick(); // settings, whose logout returns 900
        deliver(activity, shadowOf(activity).getNextStartedActivityForResult(), 900, new Intent().putExtra("logout", true));
        assertLoggedOut(activity);

        activity.findViewById(R.id.my_phone).performClick();
        // The 999 result must itself start a second login, which the next loginRequest finds and
        // checks as request 3001.
        deliver(activity, loginRequest(activity), 999, new Intent().putExtra("login", true));
        // putExtra rewrites the same intent to requestCode 3002, the case that must show
        // NewUserGuideDialog.
        deliver(activity, loginRequest(activity), 789, back.putExtra("requestCode", 3002));
        assertEquals("15715000000", text(activity, R.id.my_phone));
        assertTrue(latestDialog() instanceof NewUserGuideDialog && latestDialog().isShowing());
    }

    @Test
    public void storedUserGetsItsInfoAndPointsSaved() {
        long points = earnPoints(signIn("15715000001"));
        MainActivity activity = myTab();
        // The waited-for text is formatPoints of the drawn points, so the server's user info must
        // report exactly what the draw credited.
        waitFor("points", () -> AppUtils.formatPoints(points).equals(text(activity, R.id.my_money)));
        assertEquals("15715000001", text(activity, R.id.my_phone));
        assertEquals(points, new UserModel().getUser().getPoints());
    }

    @Test
    public void leavingBeforeTheInfoReplyKeepsRunning() {
        long points = earnPoints(signIn("15715000003"));
        MainActivity activity = launch();
        activity.findViewById(R.id.rbWD).performClick();
        // Runs one main-looper task at a time, so the tab can be left as soon as MyFragment is in
        // the container, before the user-info reply is handled.
        while (!(activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof MyFragment)) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // up to 我的 showing and asking for the city
        }
        activity.findViewById(R.id.rbSY).performClick(); // left before the user info arrives
        // The points must still be saved after MyFragment has been replaced.
        waitFor("points saved", () -> new UserModel().getUser().getPoints() == points);
    }

    @Test
    public void staleTokenLogsOut() {
        // The test relies on a second sign-in with the same phone making the first token stale;
        // the older bean is then stored back.
        UserBean stale = signIn("15715000002");
        signIn("15715000002");
        new UserModel().saveUser(stale);
        MainActivity activity = myTab();
        waitFor("stored user cleared", () -> new UserModel().getUser() == null);
        assertLoggedOut(activity);
    }

    /** Turns the lucky draw on the server until it credits points; returns them. */
    static long earnPoints(UserBean user) {
        // At most 30 draws. Each one waits for reply.body and reads the prize "name"; a name
        // ending in "积分" yields its number, for example "50积分" gives 50.
        for (int turn = 0; turn < 30; turn++) {
            ShopApiTest.Reply reply = new ShopApiTest.Reply();
            ShopApi.bagAction(1, user.getPid(), user.getUtoken(), reply);
            waitFor("turn", () -> reply.body != null);
            String prize = JSON.parseObject(reply.body).getString("name");
            if (prize.endsWith("积分")) return Long.parseLong(prize.replace("积分", ""));
        }
        throw new AssertionError("no points in 30 turns");
    }

    /**
     * Launches, taps rbWD and settles, so MyFragment's views are reachable through the activity.
     */
    static MainActivity myTab() {
        MainActivity activity = launch();
        activity.findViewById(R.id.rbWD).performClick();
        settle();
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * position indexes the service grid's adapter; 5 is the settings entry used here, and 2 is the
     * messages entry BadgeTest checks.
     */
    static View serviceEntry(MainActivity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.my_serv_recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The login label, the points text "0.0" and an enabled icon together mark the signed-out
     * screen.
     */
    private static void assertLoggedOut(MainActivity activity) {
        assertEquals("立即登录/注册", text(activity, R.id.my_phone));
        assertEquals("0.0", text(activity, R.id.my_money));
        assertTrue(activity.findViewById(R.id.my_icon).isEnabled());
    }

    /** The login screen just started for a result, checked to be MyFragment's request 3001. */
    private static IntentForResult loginRequest(MainActivity activity) {
        // settle first, so the click's start for a result has run.
        settle();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        try { // the fragment's own request code, kept by its FragmentManager until the result
            // mLaunchedFragments is a private FragmentManager field; its last entry is the newest
            // fragment launch, and its mRequestCode is the code the fragment itself asked for.
            Field launched = FragmentManager.class.getDeclaredField("mLaunchedFragments");
            launched.setAccessible(true);
            Object info = ((ArrayDeque<?>) launched.get(activity.getSupportFragmentManager())).peekLast();
            Field code = info.getClass().getDeclaredField("mRequestCode");
            code.setAccessible(true);
            assertEquals(3001, code.getInt(info));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return started;
    }

    private static void deliver(MainActivity activity, IntentForResult request, int resultCode, Intent data) {
        // receiveResult matches the started intent to route the result to the waiting request;
        // settle then lets MyFragment handle it before the caller asserts.
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        settle();
    }
}
