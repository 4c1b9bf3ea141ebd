/*
 * Checks the HQ tab's FreeChouFragment page for a signed-in and a signed-out user. With a stored
 * user, the WebView loads PAGE with pid and utoken appended, and the "active" JavaScript interface
 * reports isLogined as 1. After clearUser, a new page loads PAGE bare and reports 0. Calling the
 * bridge's login starts LoginActivity, and an OK result carrying the user as JSON under "bean"
 * reloads the user page and brings isLogined back to 1.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.LoginActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.user.UserBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.model.UserModel;

import java.lang.reflect.Method;
import org.junit.Test;

/** Job 13: the "福利" tab's page, user-specific once a user is stored, and its "active" login bridge. */
public class FreeChouTest extends AppTest {
    private static final String PAGE = "https://h5.shop.example/mfc/#/";

    @Test
    public void pageFollowsTheStoredUserAndBridgeLogsIn() throws Exception {
        UserBean user = signIn("13800000013");
        // For example, pid "p" and utoken "t" give PAGE + "?pid=p&utoken=t"; Uri.encode escapes
        // characters such as & inside either value.
        String userPage = PAGE + "?pid=" + Uri.encode(user.getPid()) + "&utoken=" + Uri.encode(user.getUtoken());
        WebView web = freeChouPage(launch());
        assertEquals(userPage, shadowOf(web).getLastLoadedUrl());
        assertEquals(1, bridge(web, "isLogined"));

        // Signed out (as the settings logout leaves it): a new page is nobody's.
        new UserModel().clearUser();
        MainActivity activity = launch();
        web = freeChouPage(activity);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertEquals(0, bridge(web, "isLogined"));

        // The return value is not needed; the call is made for the activity it starts.
        bridge(web, "login");
        Intent login = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The result is keyed to the intent that was started, so it reaches the request login came
        // from, and the page already on screen must reload.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("bean", JSON.toJSONString(user)));
        settle();
        assertEquals(userPage, shadowOf(web).getLastLoadedUrl());
        assertEquals(1, bridge(web, "isLogined"));
    }

    private static WebView freeChouPage(MainActivity activity) {
        activity.findViewById(R.id.rbHQ).performClick();
        settle();
        return activity.findViewById(R.id.free_web_view);
    }

    /**
     * Looks up the object registered under "active" and calls the named no-argument method by
     * reflection. setAccessible lets the call go through even when the object's class is not
     * public. The boxed result, such as 1, is compared directly.
     */
    private static Object bridge(WebView web, String name) throws Exception {
        Object active = shadowOf(web).getJavascriptInterface("active");
        Method method = active.getClass().getMethod(name);
        method.setAccessible(true);
        return method.invoke(active);
    }
}
