/*
 * Keeps the config JSON as one string in the preferences under app_config. Every read parses it
 * again, so a save is seen by the next getConfig or getInt with no cache to refresh.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseApplication;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.SpUtils;

/**
 * The app config the UV report returned, e.g. {"ad":1,"mode":1,"rebate":0}, kept in the
 * preferences.
 */
public class AppConfig {
    private static final String KEY = "app_config";

    /**
     * null until a config is stored.
     */
    public JSONObject getConfig() {
        String json = SpUtils.getString(BaseApplication.getInstance(), KEY);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json);
    }

    public void save(String json) {
        SpUtils.put(BaseApplication.getInstance(), KEY, json);
    }

    /**
     * 0 when no config is stored or the key is absent.
     */
    public int getInt(String key) {
        JSONObject config = getConfig();
        // fastjson's getIntValue also gives 0 for a missing key, so 0 means either absent or
        // explicitly zero.
        return config == null ? 0 : config.getIntValue(key);
    }
}
