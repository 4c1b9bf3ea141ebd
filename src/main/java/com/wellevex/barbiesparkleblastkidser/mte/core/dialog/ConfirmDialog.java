/*
 * Two-button dialog built on BaseDialog; buttons appear left to right in the order added, and the
 * left button cancels, so it also sends onClose.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.dialog;

import android.content.Context;

/**
 * Asks to confirm the given question. "确定" reports tag 0; "再逛逛" closes.
 */
public class ConfirmDialog extends BaseDialog {

    public ConfirmDialog(Context context, String message) {
        super(context);
        setMessage(message);
        addButton("再逛逛", v -> cancel());
        addButton("确定", 0);
    }
}
