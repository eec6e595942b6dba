// Stand-in for the app-server SDK's request-field helper: the fields every request carries.
package com.moli68.library.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {
    public static Map<String, String> getCurrencyMap() {
        Context c = SpUtils.context;
        Map<String, String> map = new HashMap<>();
        map.put("device", Utils.getDevice(c));
        map.put("package", c.getPackageName());
        try {
            map.put("version", String.valueOf(c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            map.put("version", "");
        }
        return map;
    }
}
