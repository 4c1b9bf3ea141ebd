// Stand-in for the runtime-permission helper (not served): answers from the platform's grant state,
// as a device would after the user's choice; it shows no prompt.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/** Permission checks for one activity. */
public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** For every upstream item, one {@link Permission} per name, in the given order. */
    public <T> ObservableTransformer<T, Permission> ensureEach(String... permissions) {
        // With no names, this emits nothing for each item, whereas RxPermissions throws
        // IllegalArgumentException when asked for none.
        return upstream -> upstream.concatMap(item -> Observable.fromArray(permissions)
                .map(name -> new Permission(name, isGranted(name))));
    }
}
