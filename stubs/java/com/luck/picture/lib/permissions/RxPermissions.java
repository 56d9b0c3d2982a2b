// Stand-in for PictureSelector's RxPermissions (not served for android.support): the same as the
// RxPermissions 2 stand-in, under the name IntegralActivity imports.
package com.luck.picture.lib.permissions;

import android.support.v4.app.FragmentActivity;

public class RxPermissions extends com.tbruyelle.rxpermissions2.RxPermissions {

    public RxPermissions(FragmentActivity activity) {
        super(activity);
    }
}
