/*
 * End-to-end Robolectric runs of the login, settings, order, exchange, lucky draw, detail, search,
 * web page and message screens against the shared server from AppTest. Every screen is built
 * through open, which settles pending replies. Input is typed straight into views before buttons
 * are clicked. Server-side facts such as issued SMS codes are read back from server. App-side
 * results are checked through UserModel, toasts and shadow result intents.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import static com.wellevex.barbiesparkleblastkidser.mte.MyFragmentTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.wellevex.barbiesparkleblastkidser.mte.center.FreeGetActivity;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.*;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.MessageBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.user.UserBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.model.UserModel;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;

import io.realm.Realm;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 17: the account, order, lucky-draw and viewing screens as a user runs them. */
public class AccountScreensTest extends AppTest {

    @Test
    public void loginBySmsCodeThenLogout() {
        String phone = "15717000001";
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_phone, phone);
        login.findViewById(R.id.login_submit).performClick();
        // Submitting with only the phone filled in must be rejected by a toast before any code is
        // sent.
        assertEquals("请输入手机号和验证码", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.login_send).performClick();
        waitFor("sms code", () -> server.lastSmsCode(phone) != null);
        // The code comes from the server's record of the last SMS for this phone, so login uses a
        // code that was actually issued.
        type(login, R.id.login_code, server.lastSmsCode(phone));
        login.findViewById(R.id.login_submit).performClick();
        waitFor("login", login::isFinishing);
        Intent data = shadowOf(login).getResultIntent();
        // Success is reported through result code 789, request code 3001 and the user as JSON
        // under "bean". The stored user's token must match the one in the reply.
        assertEquals(789, shadowOf(login).getResultCode());
        assertTrue(data.getBooleanExtra("state", false));
        assertEquals(3001, data.getIntExtra("requestCode", 0));
        UserBean user = JSON.parseObject(data.getStringExtra("bean"), UserBean.class);
        assertEquals(phone, user.getPhone());
        assertEquals(user.getUtoken(), new UserModel().getUser().getUtoken());

        SettingActivity setting = open(SettingActivity.class);
        setting.findViewById(R.id.setting_logout).performClick();
        waitFor("logout", setting::isFinishing);
        // Logout finishes the settings screen with result code 900 and removes the stored user.
        assertEquals(900, shadowOf(setting).getResultCode());
        assertTrue(shadowOf(setting).getResultIntent().getBooleanExtra("logout", false));
        assertNull(new UserModel().getUser());
    }

    @Test
    public void addedOrderIsListedAndPointsWithdrawn() {
        UserBean user = signIn("15717000002");
        // nanoTime keeps the order id unique on the shared server, so the row match below cannot
        // find an older order.
        String oid = "T" + System.nanoTime();
        OrderCommitActivity commit = open(OrderCommitActivity.class);
        type(commit, R.id.order_input, oid);
        commit.findViewById(R.id.order_submit).performClick();
        waitFor("order added", commit::isFinishing);
        OrderListActivity list = open(OrderListActivity.class, new Intent().putExtra("type", 1));
        waitFor("order listed", () -> withText(root(list), "订单 " + oid + "    积分 0") != null);

        // Points are earned on the server through the helper shared with MyFragmentTest, then
        // saved locally so ExchangeActivity shows them.
        user.setPoints(MyFragmentTest.earnPoints(user));
        new UserModel().saveUser(user);
        ExchangeActivity exchange = open(ExchangeActivity.class);
        String points = AppUtils.formatPoints(user.getPoints());
        assertEquals(points, text(exchange, R.id.exchange_points));
        type(exchange, R.id.exchange_wechat, "wx172");
        // Asking for one more than the balance must fail and leave the shown balance as it was.
        // Withdrawing exactly the balance must then bring it to zero, both on screen and in the
        // stored user.
        withdraw(exchange, user.getPoints() + 1, "提现失败");
        assertEquals(points, text(exchange, R.id.exchange_points));
        withdraw(exchange, user.getPoints(), "提现申请已提交");
        assertEquals("0.0", text(exchange, R.id.exchange_points));
        assertEquals(0, new UserModel().getUser().getPoints());
    }

    @Test
    public void luckyDrawStopsAtTheServersPrize() {
        signIn("15717000003");
        FreeGetActivity draw = open(FreeGetActivity.class);
        View rotary = draw.findViewById(R.id.free_get_rotary);
        // The wheel counts as ready once both prize labels from the server are laid out inside the
        // rotary view.
        waitFor("prizes", () -> withText(rotary, "50积分") != null && withText(rotary, "谢谢参与") != null);
        draw.findViewById(R.id.free_get_start).performClick();
        // Only the result prefix is checked, because the server picks the prize.
        LuckyRotaryViewTest.waitLong("wheel stopped", () -> text(draw, R.id.free_get_result).startsWith("恭喜获得："));
        ((ViewGroup) rotary.getParent()).removeView(rotary); // ends the blink thread
    }

    @Test
    public void detailSearchPageAndMessagesShowTheirContent() {
        // With a "data" extra the screen shows the parsed title and price. With "sid" it loads
        // that link in its web view.
        DetailActivity item = open(DetailActivity.class, new Intent().putExtra("data", "{\"sname\":\"波点长裙\",\"price\":34.2}"));
        assertEquals("波点长裙", text(item, R.id.detail_title));
        assertEquals("￥34.2", text(item, R.id.detail_price));
        String link = "https://item.deals.example/610001";
        WebView web = open(DetailActivity.class, new Intent().putExtra("sid", link)).findViewById(R.id.detail_web);
        assertTrue(web.isShown());
        assertEquals(link, shadowOf(web).getLastLoadedUrl());

        SearchActivity search = open(SearchActivity.class);
        type(search, R.id.search_input, "针织");
        search.findViewById(R.id.search_btn).performClick();
        // A result row joins name and price in one text, so this match shows both came from the
        // server's reply.
        waitFor("results", () -> withText(root(search), "针织气质长裙  ￥120.7") != null);

        String page = "file:///android_asset/announce.html";
        H5Activity h5 = open(H5Activity.class, new Intent().putExtra("title", "服务协议").putExtra("link", page));
        assertEquals("服务协议", text(h5, R.id.title_text));
        assertEquals(page, shadowOf((WebView) h5.findViewById(R.id.h5_web)).getLastLoadedUrl());

        for (String title : new String[]{"通知1", "通知2"}) {
            MessageBean message = new MessageBean();
            message.setTitle(title);
            message.setContent("内容");
            // Messages are written straight into the default Realm. The screen must list each one
            // as title and content on two lines.
            Realm.getDefaultInstance().copyToRealm(message);
        }
        MessageActivity messages = open(MessageActivity.class);
        assertNotNull(withText(root(messages), "通知1\n内容"));
        assertNotNull(withText(root(messages), "通知2\n内容"));
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start, resume and visible. settle then lets
        // replies to requests made in those callbacks arrive.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Resetting first keeps an earlier toast with the same text from satisfying the wait.
     */
    private static void withdraw(ExchangeActivity exchange, long amount, String toast) {
        ShadowToast.reset();
        type(exchange, R.id.exchange_amount, String.valueOf(amount));
        exchange.findViewById(R.id.exchange_submit).performClick();
        waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }
}
