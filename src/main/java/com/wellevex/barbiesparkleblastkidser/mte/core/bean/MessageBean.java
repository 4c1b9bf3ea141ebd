/*
 * Realm-stored message record. Realm builds instances through the default no-argument constructor,
 * and on a managed instance the setters must run inside a write transaction.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.bean;

import io.realm.RealmObject;

/**
 * Stored message; state 0 is unread.
 */
public class MessageBean extends RealmObject {
    private String title;
    private String content;
    private int state;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
