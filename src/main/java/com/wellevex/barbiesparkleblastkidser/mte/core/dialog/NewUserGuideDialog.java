/*
 * Two-button dialog built on BaseDialog; the close button cancels, so the listener gets onClose,
 * while the other button only reports its tag.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.dialog;

import android.content.Context;

/**
 * Points a new user to the "my" page. "去看看" reports tag 0; "关闭" closes.
 */
public class NewUserGuideDialog extends BaseDialog {

    public NewUserGuideDialog(Context context) {
        super(context);
        setMessage("新人福利已送达，到「我的」页看看吧");
        addButton("关闭", v -> cancel());
        addButton("去看看", 0);
    }
}
