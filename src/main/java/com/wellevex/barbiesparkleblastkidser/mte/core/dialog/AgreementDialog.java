/*
 * Consent dialog whose only built-in way to close is the agree button.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.dialog;

import android.content.Context;

import com.wellevex.barbiesparkleblastkidser.mte.core.util.SpUtils;

/**
 * Asks to accept the service terms and privacy policy. Tags: 0 terms, 1 privacy, 2 disagree.
 * "同意" stores user_argument and closes; the dialog cannot be cancelled.
 */
public class AgreementDialog extends BaseDialog {

    public AgreementDialog(Context context) {
        super(context);
        // Back and outside taps are ignored, so onClose never fires; tags 0 to 2 reach the
        // listener and leave the dialog open.
        setCancelable(false);
        setMessage("欢迎使用！请阅读《服务协议》和《隐私政策》，同意后开始使用。");
        addButton("服务协议", 0);
        addButton("隐私政策", 1);
        newRow();
        addButton("不同意", 2);
        // dismiss skips the cancel listener, so agreeing reports neither onClick nor onClose.
        addButton("同意", v -> {
            SpUtils.put(getContext(), "user_argument", true);
            dismiss();
        });
    }
}
