/*
 * initView attaches the text list, then loadData asks ShopApi.loadOrders for the stored user's
 * first page of 30 orders with the "type" status and shows the order id and points on each row.
 * Without a login nothing is requested. A null or empty array clears the rows and shows the
 * no-orders toast.
 */
package com.wellevex.barbiesparkleblastkidser.mte.cmp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wellevex.barbiesparkleblastkidser.mte.R;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.user.UserBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.h.ShopApi;
import com.wellevex.barbiesparkleblastkidser.mte.core.model.UserModel;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.ApiCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored user's orders of one status ("type": 1 coming, 2 in progress, 3 failed), one text
 * row each.
 */
public class OrderListActivity extends BaseActivity {
    private TextAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getString(R.string.title_orders));
        adapter = TextAdapter.attach(findViewById(R.id.list_recycler));
    }

    @Override
    protected void loadData() {
        super.loadData();
        UserBean user = new UserModel().getUser();
        if (user == null) {
            AppUtils.showToast("请先登录");
            return;
        }
        // A missing extra falls back to 1.
        int type = getIntent().getIntExtra("type", 1);
        // Page 1 with size 30, so at most the first 30 orders are ever shown.
        ShopApi.loadOrders(1, 30, type, user.getPid(), user.getUtoken(), new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                JSONArray orders = JSON.parseArray(body);
                List<String> rows = new ArrayList<>();
                // The null check sits in the loop condition, so a null array gives zero rows
                // instead of an exception.
                for (int i = 0; orders != null && i < orders.size(); i++) {
                    JSONObject order = orders.getJSONObject(i);
                    // getLongValue yields 0 for a missing points field; for example, oid "A1" with
                    // points 50 makes the row "订单 A1    积分 50".
                    rows.add("订单 " + order.getString("oid") + "    积分 " + order.getLongValue("points"));
                }
                if (rows.isEmpty()) AppUtils.showToast("暂无订单");
                // setList runs even with no rows, so rows from before are cleared.
                adapter.setList(rows);
            }

            @Override
            public void onFailure(int code, Exception e) {
                // On failure the previous rows stay on screen.
                AppUtils.showToast("订单加载失败");
            }
        });
    }
}
