/*
 * Two-button dialog built on BaseDialog; "以后再说" cancels and so sends onClose, while "看指南" only
 * reports its tag.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.dialog;

import android.content.Context;

/**
 * Offers the guide at start-up. "看指南" reports tag 0; "以后再说" closes.
 */
public class StartupDialog extends BaseDialog {

    public StartupDialog(Context context) {
        super(context);
        setMessage("第一次用？看看省钱指南吧");
        addButton("以后再说", v -> cancel());
        addButton("看指南", 0);
    }
}
