/*
 * Reads the stored user once in initView and shows its points. submit checks the login and both
 * fields, then sends the amount and account id with ShopApi.remitOrder. When the reply parses to a
 * user, only its points are copied into the held user, which is then saved and shown again. The
 * other stored fields therefore keep their local values.
 */
package com.wellevex.barbiesparkleblastkidser.mte.cmp;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.wellevex.barbiesparkleblastkidser.mte.R;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.user.UserBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.h.ShopApi;
import com.wellevex.barbiesparkleblastkidser.mte.core.model.UserModel;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.ApiCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;

/**
 * Withdraws points to a WeChat account. The server answers with the user, whose new points are
 * shown and stored.
 */
public class ExchangeActivity extends BaseActivity {
    private final UserModel userModel = new UserModel();
    /**
     * Captured once in initView, so a login made elsewhere after this screen opened is not seen
     * until the screen is recreated.
     */
    private UserBean user;
    private TextView pointsText;
    private EditText amountInput;
    private EditText wechatInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getString(R.string.title_exchange));
        pointsText = findViewById(R.id.exchange_points);
        amountInput = findViewById(R.id.exchange_amount);
        wechatInput = findViewById(R.id.exchange_wechat);
        findViewById(R.id.exchange_submit).setOnClickListener(v -> submit());
        user = userModel.getUser();
        // Without a user the shown points are formatPoints(0).
        pointsText.setText(AppUtils.formatPoints(user != null ? user.getPoints() : 0));
    }

    private void submit() {
        // Both fields are trimmed, so input made only of spaces counts as empty.
        String amount = amountInput.getText().toString().trim();
        String wechat = wechatInput.getText().toString().trim();
        // The login is checked before the fields, so a logged-out user sees the login prompt even
        // when both inputs are empty.
        if (user == null) {
            AppUtils.showToast("请先登录");
            return;
        }
        if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(wechat)) {
            AppUtils.showToast("请输入提现积分和微信号");
            return;
        }
        // The amount goes as the trimmed text; no numeric check is made here.
        ShopApi.remitOrder(user.getPid(), user.getUtoken(), amount, wechat, new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                UserBean back = JSON.parseObject(body, UserBean.class);
                // A body that parses to null leaves the points and the stored user unchanged and
                // shows no message.
                if (back == null) return;
                user.setPoints(back.getPoints());
                // Saving the updated user lets screens that read UserModel later see the new
                // points.
                userModel.saveUser(user);
                pointsText.setText(AppUtils.formatPoints(user.getPoints()));
                AppUtils.showToast("提现申请已提交");
            }

            @Override
            public void onFailure(int code, Exception e) {
                AppUtils.showToast("提现失败");
            }
        });
    }
}
