// Stand-in for the app-server SDK's runtime-permission helper (support library's ActivityCompat).
package com.moli68.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    public interface PermissionRequestSuccessCallBack {
        void onHasPermission();
    }

    public interface PermissionCheckCallBack {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Granted: the callback at once; else a runtime request, answered in onRequestPermissionsResult. */
    public static void checkAndRequestPermission(Activity activity, String permission, int requestCode,
                                                 PermissionRequestSuccessCallBack callBack) {
        if (checkPermission(activity, permission)) {
            callBack.onHasPermission();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /**
     * Refused with "don't ask again" is told from a plain refusal by the rationale flag. An empty
     * result is an interrupted request (another was still open): no answer, no callback.
     */
    public static void onRequestPermissionResult(Activity activity, String permission, int[] grantResults,
                                                 PermissionCheckCallBack callBack) {
        if (grantResults.length == 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callBack.onHasPermission();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            callBack.onUserHasAlreadyTurnedDown(permission);
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(permission);
        }
    }

    public static void toAppSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
