/*
 * Keeps the signed-in user as a fastjson string in the app preferences through SpUtils and parses
 * it again on every read. Clearing writes an empty string, and getUser treats that the same as a
 * key never written.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseApplication;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.user.UserBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.SpUtils;

/**
 * The signed-in user, kept as JSON under the preferences key "user". Every read goes to the
 * preferences, so all instances see the same user.
 */
public class UserModel {
    private static final String KEY = "user";

    /**
     * null when nobody is signed in.
     */
    public UserBean getUser() {
        String json = SpUtils.getString(BaseApplication.getInstance(), KEY);
        // SpUtils returns "" for a missing key, so a fresh install and a cleared user both give
        // null.
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, UserBean.class);
    }

    public void saveUser(UserBean user) {
        SpUtils.put(BaseApplication.getInstance(), KEY, JSON.toJSONString(user));
    }

    public void clearUser() {
        // Writes "" instead of removing the key; getUser reads both the same way.
        SpUtils.put(BaseApplication.getInstance(), KEY, "");
    }

    /**
     * Nothing is held open; callers release it like MessageModel.
     */
    public void release() {
    }
}
