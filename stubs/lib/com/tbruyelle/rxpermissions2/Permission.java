// Stand-in for the runtime-permission helper (not served): a permission name with its grant state.
package com.tbruyelle.rxpermissions2;

/** One permission and whether it is granted. */
public class Permission {

    public final String name;
    /**
     * Unlike the RxPermissions library's Permission, this class has no
     * shouldShowRequestPermissionRationale field.
     */
    public final boolean granted;

    Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
