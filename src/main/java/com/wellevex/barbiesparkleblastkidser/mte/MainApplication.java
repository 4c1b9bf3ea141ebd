/*
 * Fills BaseApplication's setup hooks: a default refresh header and footer, an OkHttp client for
 * OkHttpUtils that adds JSON headers and can redirect requests, an in-memory Realm as the default
 * configuration, and ad SDK startup. The push, share and statistics hooks do nothing here.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseApplication;
import com.wellevex.barbiesparkleblastkidser.mte.core.data.DbMigration;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MainApplication extends BaseApplication {

    static { // the refresh layouts finish a refresh or load more through these
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override
    protected void initPush() {
    }

    @Override
    protected void initShare() {
    }

    @Override
    protected void initStatistics() {
    }

    @Override
    protected void initHttp() {
        // Runs for every request made through this client, building a copy with the possibly
        // rewritten URL, JSON Accept and Content-Type headers, a "User-Type: MOBILE" header, and
        // the original method and body.
        Interceptor headerInterceptor = chain -> {
            Request originalRequest = chain.request();
            // The system property "deals.api" (e.g. http://127.0.0.1:8080) points the .example
            // API host at another server; unset, requests keep their URL.
            String apiBase = System.getProperty("deals.api");
            HttpUrl url = originalRequest.url();
            if (!TextUtils.isEmpty(apiBase) && url.host().endsWith(".example")) {
                HttpUrl base = HttpUrl.get(apiBase);
                url = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            }
            Request.Builder requestBuilder = originalRequest.newBuilder()
                    .url(url)
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .method(originalRequest.method(), originalRequest.body());
            requestBuilder.addHeader("User-Type", "MOBILE");
            Response response = chain.proceed(requestBuilder.build());
            return response;
        };

        // Connects and reads each time out after 5 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor)
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
        OkHttpUtils.initClient(client);
    }

    @Override
    protected void initRealm() {
        Realm.init(this);

        // The realm is named after the package plus ".realm", its schema version follows the app
        // version code, and inMemory() means its contents are not kept between runs.
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name(getPackageName() + ".realm");
        builder.schemaVersion(AppUtils.getVersionCode());
        builder.inMemory();
        builder.migration(new DbMigration());
        Realm.setDefaultConfiguration(builder.build());
    }

    @Override
    protected void initAdSdk() {
        String appId = "YOUR_CSJ_APP_ID";
        // Initialization is skipped when the id is empty, leaving the ad SDK uninitialized.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        TTAdSdk.init(this,
                new TTAdConfig.Builder()
                        .appId(appId)
                        .appName(getPackageName())
                        .useTextureView(true) //使用TextureView控件播放视频
                        .titleBarTheme(1)//落地页主题
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(false) //测试阶段打开，可以通过日志排查问题
                        .directDownloadNetworkType(4, 3, 5, 1) //允许直接下载的网络状态集合
                        .supportMultiProcess(true)//是否支持多进程
                        .build());
    }
}
