/*
 * Each subclass calls setMessage, addBody and addButton in its constructor in display order, and
 * the caller sets a listener before show. All views go into one vertical LinearLayout, and
 * buttonRow is the row currently taking buttons; addBody and newRow reset it so later buttons open
 * a fresh row below. Tagged buttons only report to the listener and never close the dialog, while
 * buttons given an action run that action instead.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellevex.barbiesparkleblastkidser.mte.core.view.listener.AdClickListener;

/**
 * A dialog built in code: a message, optional body views and rows of buttons, top to bottom in
 * the order they are added. The listener hears onShow when shown, onClick from the buttons with an
 * Integer tag, and onClose when the dialog is cancelled (back, outside tap or a close button).
 */
public class BaseDialog extends Dialog {
    private final LinearLayout body;
    private final TextView messageView;
    private LinearLayout buttonRow;
    private AdClickListener listener;

    public BaseDialog(Context context) {
        super(context);
        // Must come before setContentView, because the platform refuses window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // dp truncates: at density 2.75, dp(16) is 44 pixels and dp(12) is 33.
        int padding = dp(16);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        body.setBackground(background);
        messageView = new TextView(context);
        messageView.setTextColor(Color.BLACK);
        messageView.setTextSize(16);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, 0, 0, padding);
        body.addView(messageView);
        setContentView(body);
        // The window's own background is cleared so only the rounded white body shows and its
        // corners stay visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnShowListener(d -> {
            if (listener != null) listener.onShow();
        });
        // Fires on cancel only; a plain dismiss, as in AgreementDialog's agree button, does not
        // reach onClose.
        setOnCancelListener(d -> {
            if (listener != null) listener.onClose();
        });
    }

    public void setListener(AdClickListener listener) {
        this.listener = listener;
    }

    protected void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /** Adds a view below what is there; the next button starts a new row under it. */
    protected void addBody(View view) {
        body.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonRow = null;
    }

    /** The next button starts a new row. */
    protected void newRow() {
        buttonRow = null;
    }

    /** A button carrying tag that reports its clicks to the listener's onClick. */
    protected void addButton(String text, int tag) {
        Button button = addButton(text, v -> {
            if (listener != null) listener.onClick(v);
        });
        // Boxed to Integer; the listener reads this tag from the clicked view to tell the buttons
        // apart.
        button.setTag(tag);
    }

    /** A button with its own action, e.g. v -> cancel() to close. */
    protected Button addButton(String text, View.OnClickListener action) {
        if (buttonRow == null) {
            buttonRow = new LinearLayout(getContext());
            buttonRow.setGravity(Gravity.CENTER);
            body.addView(buttonRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(action);
        // Width 0 with weight 1 shares a row equally: two buttons each get half of it, three get a
        // third.
        buttonRow.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }
}
