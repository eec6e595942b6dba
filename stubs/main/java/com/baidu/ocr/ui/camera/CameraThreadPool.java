// Stand-in for the OCR UI library's worker pool: one background (daemon) thread, tasks run in order.
package com.baidu.ocr.ui.camera;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class CameraThreadPool {
    private static final Executor POOL = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "CameraThreadPool");
            t.setDaemon(true);
            return t;
        }
    });

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
