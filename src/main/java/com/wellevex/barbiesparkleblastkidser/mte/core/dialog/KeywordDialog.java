/*
 * Two-button dialog built on BaseDialog; the keyword sits on a second line under the question, and
 * the cancel button also sends onClose.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.dialog;

import android.content.Context;

/**
 * Offers to search the given text. "搜索" reports tag 0; "取消" closes.
 */
public class KeywordDialog extends BaseDialog {

    public KeywordDialog(Context context, String keyword) {
        super(context);
        setMessage("要搜索这段文字吗？\n" + keyword);
        addButton("取消", v -> cancel());
        addButton("搜索", 0);
    }
}
