/*
 * Base Application. onCreate records the instance for getInstance, then calls six abstract set-up
 * steps that every subclass must implement.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.base;

import android.app.Application;

/**
 * Keeps the running application as a process-wide context and runs the set-up hooks in a fixed
 * order, the store before the ad SDK.
 */
public abstract class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the set-up hooks run so that they, and anything they start, can already call
        // getInstance; until then it returns null.
        instance = this;
        initPush();
        initShare();
        initStatistics();
        initHttp();
        initRealm();
        initAdSdk();
    }

    protected abstract void initPush();

    protected abstract void initShare();

    protected abstract void initStatistics();

    protected abstract void initHttp();

    protected abstract void initRealm();

    protected abstract void initAdSdk();
}
