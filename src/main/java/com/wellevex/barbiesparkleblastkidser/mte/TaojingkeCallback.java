/*
 * Stores the reply as the app config only when it parses as a JSON object, and swallows parse
 * failures with a printed stack trace.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.wellevex.barbiesparkleblastkidser.mte.core.data.AppConfig;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.ApiCallback;

/**
 * Handles the UV report reply: the JSON object it returns (ad switch, app mode, rebate) becomes
 * the stored app config. Any other body is ignored, so no config is stored and the report runs
 * again on the next start.
 */
public class TaojingkeCallback extends ApiCallback {
    private final AppConfig config;

    public TaojingkeCallback(Activity activity, AppConfig config) {
        this.config = config;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // A body that is not a JSON object throws and lands in the catch, so save is reached
            // only for an object; the raw response string is stored, not the parsed object.
            if (JSON.parseObject(response) != null) {
                config.save(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
