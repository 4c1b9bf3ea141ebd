/*
 * Wraps one Realm instance and one main-thread Handler. load hands over every message at once, and
 * loadMessages posts the unread ones to a callback. release must come last, because it drops
 * pending posts before it closes the Realm those results read from.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.model;

import android.os.Handler;
import android.os.Looper;

import com.wellevex.barbiesparkleblastkidser.mte.core.bean.MessageBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.callback.ListCallback;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

/**
 * Reads the stored messages. release() closes the store and drops deliveries not yet made.
 */
public class MessageModel {
    /**
     * Opened when the model is built, on the thread that builds it; a Realm instance is bound to
     * its thread, so the queries below must run there too.
     */
    private final Realm realm = Realm.getDefaultInstance();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Hands every stored message to the listener before returning.
     */
    public void load(RealmChangeListener<RealmResults<MessageBean>> listener) {
        // The listener gets the result set directly; no change listener is registered with Realm.
        listener.onChange(realm.where(MessageBean.class).findAll());
    }

    /**
     * Delivers the unread messages (state 0) on the main thread, after the current message.
     */
    public void loadMessages(ListCallback<MessageBean> callback) {
        try {
            List<MessageBean> unread = realm.where(MessageBean.class).equalTo("state", 0).findAll();
            // The list is backed by this Realm, so it can be read only while the Realm is open; if
            // release runs before the post, the post is removed and never delivered.
            handler.post(() -> callback.onSuccess(unread));
        } catch (Exception e) {
            handler.post(() -> callback.onError(e));
        }
    }

    public void release() {
        // Pending callbacks are cleared first so that none of them reads results after the Realm
        // is closed.
        handler.removeCallbacksAndMessages(null);
        realm.close();
    }
}
