// Stand-in for the Bugly SDK's start: remembers the app so that the update check can answer.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static Context applicationContext;

    public static void init(Context context, String appId, boolean isDebug) {
        applicationContext = context.getApplicationContext();
    }
}
