/*
 * Settings screen whose only action is logout. The click reads the stored user through UserModel
 * and sends the logout request. The server call's callback then decides between clearing that user
 * and closing, or staying open with a failure toast.
 */
package com.wellevex.barbiesparkleblastkidser.mte.cmp;

import android.content.Intent;

import com.wellevex.barbiesparkleblastkidser.mte.R;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.user.UserBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.h.ShopApi;
import com.wellevex.barbiesparkleblastkidser.mte.core.model.UserModel;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.ApiCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;

/**
 * Logout. A logout on the server clears the stored user and returns result 900 with "logout",
 * so MyFragment reloads its login state.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        // setTitleText also makes the title bar's back arrow finish the screen, so this layout
        // must contain title_text and title_back.
        setTitleText(getString(R.string.title_setting));
        findViewById(R.id.setting_logout).setOnClickListener(v -> logout());
    }

    private void logout() {
        // Kept final so the anonymous callback can call clearUser on the same model that supplied
        // the user.
        final UserModel model = new UserModel();
        UserBean user = model.getUser();
        // With no stored user there is nothing to log out of: a toast is shown and no request is
        // sent.
        if (user == null) {
            AppUtils.showToast("请先登录");
            return;
        }
        ShopApi.logout(user.getPhone(), user.getPid(), user.getUtoken(), new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                // The user is cleared only after the server confirms; on failure it stays stored
                // and the screen stays open.
                model.clearUser();
                // The result is set before finish so that it is delivered to the caller when the
                // screen closes.
                setResult(900, new Intent().putExtra("logout", true));
                finish();
            }

            @Override
            public void onFailure(int code, Exception e) {
                AppUtils.showToast("退出失败");
            }
        });
    }
}
