/*
 * Wraps the runtime permission flow. checkMorePermissions sorts the current state into one of
 * three callbacks, and requestMorePermissions shows the system prompt.
 * onRequestMorePermissionsResult is called from the activity's result method to sort again. When
 * the user has refused for good, showToAppSettingDialog sends them to the app's settings page.
 */
package com.quatafen.gitishop.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks for several permissions at once.
 */
public class PermissionUtils {

    /**
     * Tells the callback whether all permissions are granted, or else whether the user turned
     * some down before (a reason can be shown) or turned them down for good (or was never
     * asked).
     */
    public static void checkMorePermissions(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        // Collects only the permissions not yet granted; the refusal callbacks receive this
        // subset.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // An empty permissions array also lands here, as nothing is missing.
        if (denied.isEmpty()) {
            callBack.onHasPermission();
            return;
        }
        String[] deniedArray = denied.toArray(new String[0]);
        // One missing permission with the rationale flag is enough for this outcome, even if
        // others are refused for good; exactly one callback runs per call.
        for (String permission : deniedArray) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                callBack.onUserHasAlreadyTurnedDown(deniedArray);
                return;
            }
        }
        // The flag is false both for a permission never requested and for one refused for good, so
        // a caller that has not requested yet gets this outcome too.
        callBack.onUserHasAlreadyTurnedDownAndDontAsk(deniedArray);
    }

    /**
     * Asks for the permissions; the answer goes to the activity's onRequestPermissionsResult.
     */
    public static void requestMorePermissions(Activity activity, String[] permissions, int requestCode) {
        // The prompt is asynchronous: the answer arrives later with this requestCode, which the
        // activity matches in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Reads the answer to requestMorePermissions, with the same outcomes as checkMorePermissions.
     */
    public static void onRequestMorePermissionsResult(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        // The system's grant results are not read; the current state is checked again, so the
        // outcome is what checkMorePermissions reports now.
        checkMorePermissions(activity, permissions, callBack);
    }

    /**
     * Asks the user to grant the permissions in the app's settings page.
     */
    public static void showToAppSettingDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("需要权限")
                .setMessage("请在设置中打开所需权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI opens this app's own details page.
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Exactly one method is called per check; the two refusal methods receive only the permissions
     * still missing.
     */
    public interface PermissionCheckCallBack {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }
}
