/*
 * Binds MainActivity's six annotated views: the constructor looks each one up by id in source,
 * casts it to the field's type and writes it into the activity's package-visible field, and unbind
 * clears them all again.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevex.barbiesparkleblastkidser.mte.core.view.BadgeButton;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view is missing or has another type, naming the
        // field in its message.
        target.group = Utils.findRequiredViewAsType(source, R.id.mainRadioGroup, "field 'group'", RadioGroup.class);
        target.rbSY = Utils.findRequiredViewAsType(source, R.id.rbSY,"field 'rbSY'", RadioButton.class);
        target.rbFL = Utils.findRequiredViewAsType(source, R.id.rbFL,"field 'rbFL'", RadioButton.class);
        target.rbHQ = Utils.findRequiredViewAsType(source, R.id.rbHQ, "field 'rbHQ'", RadioButton.class);
        target.rbBY = Utils.findRequiredViewAsType(source, R.id.rbBY, "field 'rbBY'", RadioButton.class);
        target.rbWD = Utils.findRequiredViewAsType(source, R.id.rbWD, "field 'rbWD'", BadgeButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity tar = target;
        // A second unbind throws, since the first cleared target.
        if (tar == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        tar.group = null;
        tar.rbSY = null;
        tar.rbFL = null;
        tar.rbHQ = null;
        tar.rbBY = null;
        tar.rbWD = null;
    }
}
