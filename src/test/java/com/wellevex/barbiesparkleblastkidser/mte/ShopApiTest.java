/*
 * Calls each public ShopApi method against the test server as a signed-in user and expects every
 * callback to end in success. Each call gets a fresh Reply, and the loop waits for body or error
 * before moving on, so the calls run one at a time in list order. That order matters in three
 * places. addOrder creates oid before loadOrderDetails reads it. sendSms for the second number
 * comes before register, which takes that number's code from the server. logout comes after every
 * call that uses the token.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import static org.junit.Assert.*;

import com.wellevex.barbiesparkleblastkidser.mte.core.bean.user.UserBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.h.ShopApi;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.ApiCallback;

import java.util.*;
import java.util.function.Consumer;

import org.junit.Test;

/** Job 19: every public ShopApi call is signed so the server answers it. */
public class ShopApiTest extends AppTest {

    /** What a request's callback heard. */
    static class Reply extends ApiCallback {
        /**
         * Stays null until onSuccess runs. The wait in the test ends as soon as either field is
         * set.
         */
        String body;
        Exception error;

        @Override
        public void onSuccess(String response) {
            body = response;
        }

        @Override
        public void onFailure(int code, Exception e) {
            // The code is dropped, and only the exception is kept, to mark that the call failed.
            error = e;
        }
    }

    @Test
    public void everyCallGetsA2xxAnswer() {
        // nanoTime gives each run a new order id, so repeated runs do not reuse one.
        String phone = "15719000001", other = "15719000002", oid = "S" + System.nanoTime();
        UserBean user = signIn(phone); // sendSms and login
        String pid = user.getPid(), ut = user.getUtoken();
        List<Consumer<ApiCallback>> calls = List.of(
                cb -> ShopApi.loadUserInfo(pid, ut, "杭州", cb),
                cb -> ShopApi.updateAccount(phone, "1", 0, "pw", pid, ut, cb),
                cb -> ShopApi.updateAccount(phone, "1", 1, "wx", pid, ut, cb),
                cb -> ShopApi.bagAction(0, pid, ut, cb),
                cb -> ShopApi.bagAction(1, pid, ut, cb),
                cb -> ShopApi.addOrder(oid, pid, ut, cb),
                cb -> ShopApi.loadOrders(1, 30, 1, pid, ut, cb),
                cb -> ShopApi.loadOrderDetails(oid, ut, cb),
                cb -> ShopApi.remitOrder(pid, ut, "" + MyFragmentTest.earnPoints(user), "wx", cb),
                cb -> ShopApi.loadRefundList(1, 30, pid, ut, cb),
                cb -> ShopApi.loadShops(1, cb),
                cb -> ShopApi.loadRankList(1, cb),
                cb -> ShopApi.loadMaterials("3786", 1, 10, cb),
                cb -> ShopApi.postMaterialList(Map.of("material_id", "4093"), cb),
                cb -> ShopApi.loadNineList(1, 30, "1", cb),
                cb -> ShopApi.loadDtkList(1, 30, "1", "101", cb),
                cb -> ShopApi.loadLikes(0, "", 1, 30, cb),
                ShopApi::loadCategories,
                ShopApi::loadBanners,
                ShopApi::reportUv,
                ShopApi::openHsg,
                ShopApi::loadHsgConfig,
                cb -> ShopApi.sendSms(other, "", cb),
                cb -> ShopApi.register(other, "pw", server.lastSmsCode(other), "杭州", cb),
                cb -> ShopApi.logout(phone, pid, ut, cb));
        for (int i = 0; i < calls.size(); i++) {
            Reply reply = new Reply();
            calls.get(i).accept(reply);
            // Waits for either outcome, so a refused call fails at the next assert and reports its
            // index.
            waitFor("call " + i, () -> reply.body != null || reply.error != null);
            assertNull("call " + i + " refused", reply.error);
        }
        ShopApi.uploadCinfo("1", "info"); // these two hand their answer to no caller: the server records them
        ShopApi.reportOperation(3, "610001");
        // Recorded entries begin with the path followed by a space. The space keeps a path from
        // matching a longer path that starts with the same text.
        for (String path : new String[]{"/tjk/api/v2/datas/cinfo", "/tjk/api/v1/datas/oper/3"}) {
            waitFor(path, () -> server.recorded().stream().anyMatch(r -> r.startsWith(path + " ")));
        }
    }
}
