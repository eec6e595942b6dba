// Stand-in for the app-server SDK's entry point: keeps the application context for the SDK.
package com.moli68.library.initialization;

import android.content.Context;

import com.moli68.library.util.SpUtils;

public class MoliSDK {
    public static void start(Context context) {
        SpUtils.getInstance().init(context);
    }
}
