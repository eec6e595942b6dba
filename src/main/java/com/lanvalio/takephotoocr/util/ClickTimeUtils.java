package com.lanvalio.takephotoocr.util;

import android.os.SystemClock;

public class ClickTimeUtils {
    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime = -MIN_DELAY_TIME;

    /**
     * True when this call comes within 1000 ms of the previous one.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < MIN_DELAY_TIME;
        lastClickTime = now;
        return fast;
    }
}
