// Stand-in for the app-server SDK's general helpers: network state, device id, empty checks.
package com.moli68.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.UUID;

public class Utils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A random id made on first use and kept in the preferences, so it stays the same. */
    public static String getDevice(Context context) {
        SharedPreferences sp = context.getSharedPreferences("moli_sp", Context.MODE_PRIVATE);
        String id = sp.getString("moli_device", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("moli_device", id).apply();
        }
        return id;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
