/*
 * Callbacks a dialog sends its owner: a button click with the pressed view, shown, and closed.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.view.listener;

import android.view.View;

/**
 * Events of a dialog: a button click (the button carries an Integer tag), shown, and closed.
 */
public interface AdClickListener {

    void onClick(View v);

    void onShow();

    void onClose();
}
