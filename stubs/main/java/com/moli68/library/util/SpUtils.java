// Stand-in for the app-server SDK's preferences helper: one SharedPreferences file of the app.
package com.moli68.library.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static final SpUtils INSTANCE = new SpUtils();
    /** The application context, set by init; ToastUtils and MapUtils use it. */
    static Context context;
    private SharedPreferences sp;

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    public void init(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        sp = context.getSharedPreferences("moli_sp", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
