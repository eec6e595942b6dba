package com.lanvalio.takephotoocr.application;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.moli68.library.initialization.MoliSDK;
import com.moli68.library.util.SpUtils;
import com.tencent.bugly.Bugly;

import org.litepal.LitePal;

public class MyApplication extends Application {

    /**
     * Starts the ad SDK with phone state, wifi state and location all denied, then starts MoliSDK and the
     * update module.
     * With asyncInit the fail or success callback may come after this method returns. This method
     * is not called from onCreate and must be called separately.
     */
    public static void initSDK(Context context) {
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId("YOUR_AD_APP_ID")
                        .useTextureView(true) //使用TextureView控件播放视频
                        .appName("APP测试媒体")
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .debug(true)
                        .directDownloadNetworkType(4) //允许直接下载的网络状态
                        .supportMultiProcess(false)//是否支持多进程，true支持
                        .asyncInit(true)//异步初始化
                        .customController(new TTCustomController() {//隐私控制：不允许使用以下权限
                            @Override
                            public boolean isCanUsePhoneState() {
                                return false;
                            }

                            @Override
                            public boolean isCanUseWifiState() {
                                return false;
                            }

                            @Override
                            public boolean isCanUseLocation() {
                                return false;
                            }
                        })
                        .build(),
                new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int code, String msg) {
                        Log.e("adlog", "广告初始化：" + msg);
                    }

                    @Override
                    public void success() {
                        Log.e("adlog", "广告初始化成功");
                    }
                });

        MoliSDK.start(context);
        Bugly.init(context, "YOUR_BUGLY_APP_ID", false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Secondary dex files must be loaded before any class in them is used, so before onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Preferences and the LitePal database are set up on every process start, before any
        // activity runs.
        SpUtils.getInstance().init(this);
        LitePal.initialize(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
