/*
 * Gates app start on a stored agreement flag, then leads to MainActivity after device
 * registration, an update request and, when a remote switch allows it, a splash ad. initDatas
 * either shows the agreement dialog or initializes the SDK and continues; both routes call
 * regDevice when online, regDevice leads to update(), and update() either loads the ad through
 * loadSplashAd or schedules the jump. Every jump is a Runnable posted on mHander that opens
 * MainActivity and finishes, so clearing that handler cancels any pending jump. mForceGoMain, set
 * in onStop, hands the jump from most ad callbacks to onResume.
 */
package com.lanvalio.takephotoocr.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.application.MyApplication;
import com.lanvalio.takephotoocr.dialog.NoAgreementDialog;
import com.lanvalio.takephotoocr.dialog.UserAgreementDialog;
import com.lanvalio.takephotoocr.util.ClickTimeUtils;
import com.moli68.library.DataModel;
import com.moli68.library.beans.MoBaseResult;
import com.moli68.library.callback.SimpleCallback;
import com.moli68.library.http.HttpUtils;
import com.moli68.library.util.PermissionUtils;
import com.moli68.library.util.SpUtils;
import com.moli68.library.util.ToastUtils;
import com.moli68.library.util.Utils;

/**
 * 开屏动画activity
 */

public class SplashActiviy extends BaseActivity {
    private static final String TAG = "SplashActiviy";
    /**
     * Created in loadSplashAd from the ad manager, bound to this activity, and used for the single
     * splash request.
     */
    private TTAdNative ttAdNative;

    /**
     * Container that receives the ad's splash view; it is bound in initViews, so it is null before
     * that runs.
     */
    private FrameLayout frameLayout;
    /**
     * Built when the activity object is constructed on the main thread, so posted jumps run on the
     * UI thread; removeCallbacksAndMessages(null) cancels every one of them at once.
     */
    private Handler mHander = new Handler();// 用于延时页面跳转
    /**
     * Request code matched in onRequestPermissionsResult; every answer to that request, granted or
     * refused, leads to regDevice.
     */
    private int PERMISSIONS_REQUEST_READ_PHONE_STATE = 1;
    /**
     * Used in two roles: as the load timeout handed to loadSplashAd, and as the 3000 ms delay
     * before the jump on the offline paths and when a loaded ad has no view.
     */
    private static final int AD_TIME_OUT = 3000;
    /**
     * Set once the user skips the ad, so that onAdTimeOver does not post a second jump after the
     * skip has already posted one.
     */
    private boolean isJump;
    /**
     * Set in onStop. While it is false, the ad error, timeout and skip callbacks jump to
     * MainActivity. onResume jumps only while it is true, on the return from the background.
     */
    private boolean mForceGoMain;

    @Override
    protected int getLayoutId() {
        // Android requires window features to be requested before the content view is set, and the
        // fullscreen flag hides the status bar behind the splash.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                .LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash_activiy;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        frameLayout = findViewById(R.id.splash_container);
    }


    @Override
    protected void initAction() {


    }

    /**
     * Kept as a field so that the exit button of the refusal dialog can also dismiss this
     * agreement dialog.
     */
    private UserAgreementDialog dialog;

    @Override
    protected void initDatas() {
        // 先查看有没有协议标识
        boolean agreed = SpUtils.getInstance().getBoolean("is_agreement_xieyi", false);
        if (!agreed) {
            showAgreementtDialog();
        } else {
            // 初始化sdk---只有同意之后才能初始化
            MyApplication.initSDK(getApplicationContext());
            // Online: registration and then update() decide everything that follows, including
            // whether the ad is shown.
            if (Utils.isNetworkAvailable(SplashActiviy.this)) {
                regDevice();
            } else {
                // Offline but registered before: registration, update and the ad are all skipped,
                // and MainActivity opens after 3000 ms.
                if (DataModel.getDefault().isHasReg()) {// 之前注册过
                    mHander.postDelayed(() -> {
                        openActivity(MainActivity.class);
                        finish();
                    }, AD_TIME_OUT);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    // 没有网络，且没有注册过，提示去打开网络
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("温馨提示");
                    builder.setMessage("网络请求失败，请检查网络是否开启，并打开网络");
                    builder.setPositiveButton("已打开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Retry runs initDatas from the top rather than calling regDevice, so
                            // it checks the network again before it tries to register.
                            initDatas();
                        }
                    });
                    builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.show();
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_READ_PHONE_STATE) {
            PermissionUtils.onRequestPermissionResult(this, Manifest.permission.READ_PHONE_STATE, grantResults, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    regDevice();
                    ToastUtils.showShortToast("获取权限");
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    regDevice();
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    regDevice();
                }
            });
        }


    }

    /**
     * Registers only when DataModel has no registration yet. An earlier or successful registration
     * continues to update(). A failed one shows the network dialog, whose retry registers again.
     */
    private void regDevice() {
        if (!DataModel.getDefault().isHasReg()) {
            HttpUtils.getInstance().postRegister(new SimpleCallback() {
                @Override
                public void onFailed(Exception e, String msg) {
                    // Logged under the literal tag "TAG", not the class's TAG constant, so
                    // filtering by TAG will not show this line.
                    Log.e("TAG", "注册失败");
                    showNetworkDialog();
                }

                @Override
                public void onSucceed(MoBaseResult result) {
                    update();
                }
            });
        } else {
            update();
        }
    }

    //显示协议框
    private void showAgreementtDialog() {
        // The dialog cannot be cancelled, so the user has to pick a button: position 0 refuses, 1
        // agrees, and any other position does nothing here.
        dialog = new UserAgreementDialog(this);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setOnAgreementListener(new UserAgreementDialog.AgreementDialogListner() {
            @Override
            public void onDialogListener(int position) {
                if (position == 0) {
                    // 不同意
                    showNoAgreementDialog();
                } else if (position == 1) {
                    // 同意
                    MyApplication.initSDK(getApplicationContext());
                    // From here on this matches the agreed branch of initDatas, except for the
                    // offline dialog, whose retry calls regDevice directly.
                    if (Utils.isNetworkAvailable(SplashActiviy.this)) {
                        regDevice();
                    } else {
                        if (DataModel.getDefault().isHasReg()) {// 之前注册过
                            mHander.postDelayed(() -> {
                                openActivity(MainActivity.class);
                                finish();
                            }, AD_TIME_OUT);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        } else {
                            // 没有网络，且没有注册过，提示去打开网络
                            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActiviy.this);
                            builder.setTitle("温馨提示");
                            builder.setMessage("网络请求失败，请检查网络是否开启，并打开网络");
                            builder.setPositiveButton("已打开", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Retrying skips the network check; if registration then
                                    // fails, onFailed falls through to showNetworkDialog.
                                    regDevice();
                                }
                            });
                            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                            builder.show();
                        }
                    }
                }
            }
        });
    }

    //不同意提示
    private void showNoAgreementDialog() {
        // This local dialog shadows the field, so SplashActiviy.this.dialog is needed to reach the
        // agreement dialog. Only position 0, exit, is handled.
        NoAgreementDialog dialog = new NoAgreementDialog(this);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setOnNoAgreementDialogListener(new NoAgreementDialog.NoAgreeDialogListener() {
            @Override
            public void btnOnclick(int postion) {
                if (postion == 0) {
                    // 退出
                    finish();
                    // Dismisses the agreement dialog as well, so it does not stay attached to the
                    // finishing activity.
                    SplashActiviy.this.dialog.dismiss();
                }
            }
        });
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        //创建TTAdNative对象,传入Activity对象
        ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        //创建广告请求参数AdSlot
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("837274395")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setAdLoadType(TTAdLoadType.PRELOAD)// 设置广告的加载方式为预加载
                .build();
        //请求广告，对请求回调的广告作渲染处理
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // A load failure while still in the foreground posts the jump with a 0 ms delay. It
            // runs after this callback returns and goes through mHander like every other jump.
            @MainThread
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "onError" + message);
                if (!mForceGoMain) {
                    mHander.postDelayed(() -> {
                        openActivity(MainActivity.class);
                        finish();
                    }, 0);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {

                Log.d(TAG, "开屏广告请求成功");
                // Drops every jump pending on mHander, so from here only the ad's own callbacks or
                // the fallback below move the user on.
                mHander.removeCallbacksAndMessages(null);
                // A null ad returns after the clear above with nothing posted, so this path
                // schedules no jump.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                if (view != null) {
                    // Clears the container first, so only this ad's view is shown.
                    frameLayout.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    frameLayout.addView(view);
                } else {

                    // Ad loaded without a view: jump after 3000 ms. The interaction listener below
                    // is still attached to the ad.
                    mHander.postDelayed(() -> {
                        openActivity(MainActivity.class);
                        finish();
                    }, AD_TIME_OUT);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        // Set before the mForceGoMain check, so a skip that arrives while the
                        // activity is stopped still stops onAdTimeOver from jumping.
                        isJump = true;
                        if (!mForceGoMain) {
                            // When ClickTimeUtils.isFastClick() returns true, this skip posts
                            // nothing, so skips that follow one another quickly do not stack
                            // jumps.
                            if (ClickTimeUtils.isFastClick()) {
                                return;
                            }
                            mHander.postDelayed(() -> {
                                openActivity(MainActivity.class);
                                finish();
                            }, 500);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            Log.d(TAG, "注册");
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        // Unlike the error, timeout and skip callbacks, this one does not check
                        // mForceGoMain; only an earlier skip prevents its 1000 ms jump.
                        if (!isJump) {
                            Log.d(TAG, "onAdTimeOver");
                            mHander.postDelayed(() -> {
                                openActivity(MainActivity.class);
                                finish();
                            }, 1000);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }

                    }
                });
            }

            @MainThread
            @Override
            public void onTimeout() {
                Log.e("TAG", "onTimeout");
                // Fires when the SDK reports that loading did not finish within the AD_TIME_OUT
                // passed below; it jumps at once, like onError.
                if (!mForceGoMain) {
                    mHander.postDelayed(() -> {
                        openActivity(MainActivity.class);
                        finish();
                    }, 0);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        }, AD_TIME_OUT);
    }


    // 更新方法
    private void update() {
        // 一开始就判断一次网络
        if (Utils.isNetworkAvailable(this)) {
            // Only reached while online. The update result picks between the ad and a direct jump,
            // and a failure falls back on the stored update flag.
            HttpUtils.getInstance().postUpdate(new SimpleCallback() {
                @Override
                public void onFailed(Exception e, String msg) {
                    // 更新失败，就按照标识来判断
                    if (DataModel.getDefault().isHasUpdata()) {
                        // Update failed but the update flag is set from an earlier run: continue
                        // after 1000 ms without showing the ad.
                        mHander.postDelayed(() -> {
                            openActivity(MainActivity.class);
                            finish();
                        }, 1000);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } else {
                        // Update failed and no earlier update is recorded: the user must retry
                        // from registration or exit.
                        showNetworkDialog();
                    }

                }

                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                public void onSucceed(MoBaseResult result) {
                    // value2 of control key S0150073 picks the path: 0 loads the splash ad, and
                    // any other value opens MainActivity after 3000 ms without an ad.
                    if (DataModel.getDefault().getControlByKey("S0150073").getValue2() == 0) {
                        // 开启广告
                        Log.d(TAG, "广告开关打开");
                        loadSplashAd();
                    } else {
                        // 直接主界面
                        mHander.postDelayed(() -> {
                            openActivity(MainActivity.class);
                            finish();
                        }, 3000);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }

                }
            });
        } else {
            // Offline at update time: the app continues after 2000 ms only if an update was
            // recorded earlier; otherwise the network dialog offers a retry.
            if (DataModel.getDefault().isHasUpdata()) {
                // 判断标识位置---上次有走过更新这这里就直接跳转首页
                mHander.postDelayed(() -> {
                    openActivity(MainActivity.class);
                    finish();
                }, 2000);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                showNetworkDialog();
            }
        }
    }

    /** A failed registration or update on a first run: retry from registration, or exit. */
    private void showNetworkDialog() {
        // A network callback that arrives after finish() shows no dialog.
        if (isFinishing()) {
            return;// 已退出，不再提示
        }
        // Retry restarts at regDevice, which registers again only when no registration is stored
        // and otherwise goes straight on to update().
        new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("网络请求失败，请检查网络是否开启，并打开网络")
                .setPositiveButton("已打开", (d, which) -> regDevice())
                .setNegativeButton("退出", (d, which) -> finish()).show();
    }

    /***
     * 从后台切回
     */
    @Override
    protected void onResume() {
        // Only after agreement and a prior onStop. The error, timeout and skip callbacks still see
        // mForceGoMain as true, so this 3000 ms post is what carries the user on after coming
        // back.
        if (SpUtils.getInstance().getBoolean("is_agreement_xieyi", false) && mForceGoMain) {
            Log.e("TAG", "onResume");
            mHander.postDelayed(() -> {
                openActivity(MainActivity.class);
                finish();
            }, 3000);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        super.onResume();
    }

    /**
     * 切到后台时设置强制跳转标识
     */
    @Override
    protected void onStop() {
        super.onStop();
        // After the activity stops, the ad callbacks that check this flag no longer jump, and
        // onResume schedules the jump when the user returns.
        mForceGoMain = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A jump still pending when the screen is closed (back pressed) must not open MainActivity.
        mHander.removeCallbacksAndMessages(null);
    }
}
