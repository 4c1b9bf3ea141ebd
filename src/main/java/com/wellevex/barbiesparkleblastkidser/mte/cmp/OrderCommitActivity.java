/*
 * Sends the typed order number with the stored user's pid and token through ShopApi.addOrder.
 * Success shows a toast and closes the screen; failure shows a toast and keeps it open for another
 * try.
 */
package com.wellevex.barbiesparkleblastkidser.mte.cmp;

import android.text.TextUtils;
import android.widget.EditText;

import com.wellevex.barbiesparkleblastkidser.mte.R;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.user.UserBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.h.ShopApi;
import com.wellevex.barbiesparkleblastkidser.mte.core.model.UserModel;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.ApiCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;

/**
 * Submits an order number for the stored user.
 */
public class OrderCommitActivity extends BaseActivity {
    private EditText orderInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_commit;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getString(R.string.title_order_commit));
        orderInput = findViewById(R.id.order_input);
        findViewById(R.id.order_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String orderId = orderInput.getText().toString().trim();
        // The user is read on each submit, so a login made after the screen opened is picked up.
        UserBean user = new UserModel().getUser();
        // The login is checked before the input, so a logged-out user gets the login prompt even
        // when the field is empty.
        if (user == null) {
            AppUtils.showToast("请先登录");
            return;
        }
        if (TextUtils.isEmpty(orderId)) {
            AppUtils.showToast("请输入订单号");
            return;
        }
        ShopApi.addOrder(orderId, user.getPid(), user.getUtoken(), new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                AppUtils.showToast("订单已提交");
                // Any successful response closes the screen; the body is not examined.
                finish();
            }

            @Override
            public void onFailure(int code, Exception e) {
                AppUtils.showToast("订单提交失败");
            }
        });
    }
}
