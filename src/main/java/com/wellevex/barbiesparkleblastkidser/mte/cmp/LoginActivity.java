/*
 * Works in two steps: sendCode asks ShopApi.sendSms for a code to the typed phone, and login sends
 * the phone and code to ShopApi.login. A reply that parses to a user is saved to UserModel and
 * handed back as the activity result, and then the screen closes. Any other reply, or a failed
 * request, only shows the login-failed toast and leaves the screen open for another try.
 */
package com.wellevex.barbiesparkleblastkidser.mte.cmp;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.wellevex.barbiesparkleblastkidser.mte.R;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.user.UserBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.h.ShopApi;
import com.wellevex.barbiesparkleblastkidser.mte.core.model.UserModel;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.ApiCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;

/**
 * Phone and SMS-code login. A successful login stores the user and returns it with result 789
 * (MyFragment) and under "bean" (FreeChouFragment, request 3001).
 */
public class LoginActivity extends BaseActivity {
    private EditText phoneInput;
    private EditText codeInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getString(R.string.title_login));
        phoneInput = findViewById(R.id.login_phone);
        codeInput = findViewById(R.id.login_code);
        findViewById(R.id.login_send).setOnClickListener(v -> sendCode());
        findViewById(R.id.login_submit).setOnClickListener(v -> login());
    }

    private void sendCode() {
        // Trimmed, so a phone made only of spaces gets the prompt and no request is sent.
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            AppUtils.showToast("请输入手机号");
            return;
        }
        ShopApi.sendSms(phone, "", new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                AppUtils.showToast("验证码已发送");
            }

            @Override
            public void onFailure(int code, Exception e) {
                AppUtils.showToast("验证码发送失败");
            }
        });
    }

    private void login() {
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        // Both fields must be non-empty after trimming before any request goes out.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            AppUtils.showToast("请输入手机号和验证码");
            return;
        }
        ShopApi.login(phone, 0, code, "", new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                UserBean user = JSON.parseObject(body, UserBean.class);
                if (user == null) {
                    // onFailure here ignores its arguments, so -1 and null only fill the signature
                    // while the null parse shares the failure toast.
                    onFailure(-1, null);
                    return;
                }
                // The user is saved before the result is set, so a caller reading UserModel when
                // the result arrives already finds it.
                new UserModel().saveUser(user);
                Intent data = new Intent();
                data.putExtra("state", true);
                data.putExtra("bean", JSON.toJSONString(user));
                // The request code also travels as an extra, so a receiver can check it from the
                // data alone whatever code it started the screen with.
                data.putExtra("requestCode", 3001);
                setResult(789, data);
                // finish comes after setResult so the result is delivered to the caller.
                finish();
            }

            @Override
            public void onFailure(int code, Exception e) {
                AppUtils.showToast("登录失败");
            }
        });
    }
}
