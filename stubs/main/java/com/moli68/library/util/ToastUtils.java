// Stand-in for the app-server SDK's toast helper: a short Toast through the application context.
package com.moli68.library.util;

import android.widget.Toast;

public class ToastUtils {
    public static void showShortToast(String msg) {
        Toast.makeText(SpUtils.context, msg, Toast.LENGTH_SHORT).show();
    }
}
