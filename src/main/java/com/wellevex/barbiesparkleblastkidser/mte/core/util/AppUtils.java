/*
 * Static helpers used across the app: URL checks, toasts and logging, config flags, number and
 * date formatting, device and client ids, the user token, an MD5 digest, opening links, and a
 * screen-based size unit. Config reads build a new AppConfig on each call, and ids and the token
 * are read through SpUtils and UserModel.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.pm.PackageInfoCompat;

import com.alibaba.fastjson.JSONObject;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.H5Activity;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseApplication;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.user.UserBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.data.AppConfig;
import com.wellevex.barbiesparkleblastkidser.mte.core.model.UserModel;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * App-wide helpers. The ad switch, app mode and rebate flag come from the config the UV report
 * stored (AppConfig); each is 0 until a config is stored.
 */
public class AppUtils {
    /**
     * Tag for every Log.d line written by log().
     */
    private static final String TAG = "mte";

    public static boolean isUrl(String text) {
        return text != null && text.matches("https?://\\S+");
    }

    public static void showToast(String msg) {
        // Uses the application context, so the toast does not depend on any activity being alive.
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static int getAppMode(Context context) {
        // A new AppConfig is made on every call and nothing is cached here; the context argument
        // is not read.
        return new AppConfig().getInt("mode");
    }

    /**
     * 1 means ads are shown.
     */
    public static int getAdSwitch(Context context) {
        return new AppConfig().getInt("ad");
    }

    public static boolean isRebateOn() {
        // Only the value 1 turns rebates on; 0, the value before any config is stored, leaves them
        // off.
        return new AppConfig().getInt("rebate") == 1;
    }

    /**
     * Always uses a decimal point, e.g. 1.5f gives "1.50", so the result parses back as a float.
     */
    public static String formatFcode(float fcode) {
        // Locale.US is used because a comma locale would write "1,50".
        return String.format(Locale.US, "%.2f", fcode);
    }

    public static String formatPoints(long points) {
        // The long is widened to double and given one decimal, e.g. 12 gives "12.0".
        return String.format(Locale.US, "%.1f", (double) points);
    }

    /**
     * 0 when the package info cannot be read.
     */
    public static int getVersionCode() {
        BaseApplication app = BaseApplication.getInstance();
        try {
            // The long version code is cast to int, which keeps only its low 32 bits.
            return (int) PackageInfoCompat.getLongVersionCode(
                    app.getPackageManager().getPackageInfo(app.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The system's ANDROID_ID, or the client id when there is none.
     */
    public static String getDeviceId(Context context) {
        // ANDROID_ID may be null or empty on some devices, and then the persisted client id is
        // used instead.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? getClientId() : id;
    }

    /**
     * The phone's IMEI where the system still hands it out, else the device id.
     */
    public static String getImei(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Newer Android versions throw SecurityException here, which the catch below turns
            // into the fallback.
            imei = tm.getDeviceId();
        } catch (RuntimeException e) {
            // No phone-state permission, or no telephony on this device.
        }
        // Falls back to getDeviceId, so the result is never empty: it is the IMEI, ANDROID_ID or
        // the client id.
        return TextUtils.isEmpty(imei) ? getDeviceId(context) : imei;
    }

    /**
     * The SIM's subscriber id where the system still hands it out, else "".
     */
    public static String getImsi(Context context) {
        String imsi = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = tm.getSubscriberId();
        } catch (RuntimeException e) {
            // No phone-state permission, or no telephony on this device.
        }
        // "" rather than null, so callers can concatenate or compare it directly.
        return imsi == null ? "" : imsi;
    }

    /**
     * A random id made on first use and kept in the preferences.
     */
    public static synchronized String getClientId() {
        Context context = BaseApplication.getInstance();
        String id = SpUtils.getString(context, "client_id");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            // Written with apply, so a later read in this process already sees it.
            SpUtils.put(context, "client_id", id);
        }
        return id;
    }

    /**
     * The stored user's utoken, or "" when nobody is signed in.
     */
    public static String getUserToken() {
        UserBean user = new UserModel().getUser();
        // Both a missing user and a user without utoken give "".
        return user == null || user.getUtoken() == null ? "" : user.getUtoken();
    }

    /**
     * The banner region id from the stored config, "0" when absent.
     */
    public static String getRid() {
        JSONObject config = new AppConfig().getConfig();
        String rid = config == null ? null : config.getString("rid");
        // "0" is returned when there is no config, no "rid" key or an empty value.
        return TextUtils.isEmpty(rid) ? "0" : rid;
    }

    /**
     * The current time in the given pattern, e.g. "yyyy-MM-dd" gives "2024-05-01".
     */
    public static String formatDate(String pattern) {
        // A new formatter is made on every call, since SimpleDateFormat cannot be shared across
        // threads.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits.
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number non-negative, and %032x pads it with zeros, because
            // BigInteger drops leading zero bytes; a digest starting with 0x0f still gives 32
            // digits beginning with "0f".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the link in H5Activity. No title is passed; the caller has none.
     */
    public static void openLink(Context context, String link) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("link", link);
        // Unlike MarketUtils.openMarket, this adds no FLAG_ACTIVITY_NEW_TASK, so the context
        // should be an Activity.
        context.startActivity(intent);
    }

    /**
     * A sixth of the screen width in pixels.
     */
    public static int getBaseSize(Context context) {
        // Integer division drops the remainder, e.g. a width of 1080 gives 180 and 1000 gives 166.
        return context.getResources().getDisplayMetrics().widthPixels / 6;
    }
}
