// Stand-in for Bugly's upgrade check: there is no upgrade server here, so the installed version is the newest.
package com.tencent.bugly.beta;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.bugly.Bugly;

public class Beta {
    /** Tells the user (on the main thread) that the installed version is the newest; does nothing before Bugly.init. */
    public static void checkUpgrade() {
        if (Bugly.applicationContext == null) {
            return;
        }
        Runnable toast = () -> Toast.makeText(Bugly.applicationContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
