/*
 * Provides a shared base for the app's screens: it fixes the order of setup in onCreate, offers
 * helpers to start an activity or open a URI, and runs two payment flows. Both payment methods
 * first post an order request to the server with the common parameter map. The Alipay path then
 * runs the SDK's payV2 on a worker thread and posts the result map back to mHandler, which maps
 * the status code to a toast and to the registered listener. On status 9000, refreshVipInfo
 * reloads the member record into the static vip field and calls refreshUI, which subclasses can
 * override. The WeChat path builds a PayReq from the order fields and hands it to the SDK; no
 * result from it reaches mHandler.
 */
package com.lanvalio.takephotoocr.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.lanvalio.takephotoocr.R;
import com.moli68.library.DataModel;
import com.moli68.library.beans.MoMemberBean;
import com.moli68.library.beans.MoOrderResultBean;
import com.moli68.library.beans.MoUpDataResult;
import com.moli68.library.beans.PayResult;
import com.moli68.library.callback.SimpleCallback;
import com.moli68.library.http.HttpUtils;
import com.moli68.library.util.MapUtils;
import com.moli68.library.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context appContext;
    protected Activity currentActivity;
    /**
     * Static, so one value is shared by every screen. onCreate overwrites it from DataModel, and
     * refreshVipInfo overwrites it after status 9000.
     */
    public static MoMemberBean vip;


    /**
     * 支付宝支付流程
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * 这里用了HandLer来处理返回信息
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that builds the activity,
        // normally the main thread. The toasts and listener calls below therefore run on the UI
        // thread, not on the payment thread that sent the message.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                /**
                 * 支付宝支付流程
                 */
                case SDK_PAY_FLAG:
                    // msg.obj is the Map returned by PayTask.payV2; PayResult wraps it so the
                    // status code can be read.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        // Only this status refreshes the member info and calls PaySuccess. Every
                        // other status, including those falling to default, calls PayFail with the
                        // raw code.
                        case "9000":
                            refreshVipInfo();
                            if (payListener != null) {
                                payListener.PaySuccess();
                            }
                            ToastUtils.showShortToast("支付成功");
                            break;
                        // 8000 and 6004 show the same in-progress toast but still go to PayFail. A
                        // listener can tell them apart from real failures only by the code string
                        // it receives.
                        case "8000":
                            ToastUtils.showShortToast("正在处理中");
                            if (payListener != null) {
                                payListener.PayFail(resultStatus);
                            }
                            break;

                        case "4000":
                            ToastUtils.showShortToast("订单支付失败");
                            if (payListener != null) {
                                payListener.PayFail(resultStatus);
                            }
                            break;

                        case "5000":
                            ToastUtils.showShortToast("重复请求");
                            if (payListener != null) {
                                payListener.PayFail(resultStatus);
                            }
                            break;

                        case "6001":
                            ToastUtils.showShortToast("已取消支付");
                            if (payListener != null) {
                                payListener.PayFail(resultStatus);
                            }
                            break;
                        case "6002":
                            ToastUtils.showShortToast("网络连接出错");
                            if (payListener != null) {
                                payListener.PayFail(resultStatus);
                            }
                            break;
                        case "6004":
                            ToastUtils.showShortToast("正在处理中");
                            if (payListener != null) {
                                payListener.PayFail(resultStatus);
                            }
                            break;
                        // Any status code not matched above ends here with a generic failure
                        // toast.
                        default:
                            ToastUtils.showShortToast("支付失败");
                            if (payListener != null) {
                                payListener.PayFail(resultStatus);
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Optional; set through setPayListener. Each branch in mHandler checks it for null, so with no
     * listener only the callback is skipped and the toast still shows.
     */
    protected PaysuccessListener payListener;

    /**
     * Order matters here. The layout must be set before ButterKnife.bind looks up views. initViews
     * runs before vip is loaded, so during initViews vip still holds the value left by an earlier
     * screen, or null on the first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        appContext = this;
        currentActivity = this;
        ButterKnife.bind(this);
        // setStatusBarColor exists only from Lollipop (API 21), hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.main_textcolor));
        }
        initViews(savedInstanceState);
        vip = DataModel.getDefault().getVip();
        initDatas();
        initAction();
    }


    /**
     * Resource id passed to setContentView before binding.
     */
    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initDatas();

    protected abstract void initAction();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Calls Activity.finish directly through super, so any finish override in a subclass is
     * bypassed; being final, subclasses cannot change this.
     */
    public final void clear(){
        super.finish();
    }

    /**
     * Starts pClass with no extras.
     */
    public void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    /**
     * Does nothing for a null or empty string. Otherwise it parses the string as a Uri and sends
     * ACTION_VIEW to whatever app handles it. startActivity throws ActivityNotFoundException if no
     * app does.
     */
    public void openActionView(String pAction) {
        if (!TextUtils.isEmpty(pAction)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(pAction);
            intent.setData(content_url);
            startActivity(intent);
        }

    }


    /**
     * 支付宝支付
     *
     * @param serivce_id 服务id
     */
    protected void payByAlipay(int serivce_id) {
        // order_way 2 selects Alipay. The server response must carry the order string in packageX,
        // which is handed unchanged to payV2.
        final Map<String, String> params = MapUtils.getCurrencyMap();
        params.put("order_type", String.valueOf(1));
        params.put("order_serivce_id", String.valueOf(serivce_id));
        params.put("money", String.valueOf(0));
        params.put("order_way", String.valueOf(2));//2阿里支付
        HttpUtils.getInstance().post("https://test.ocrpay.example/app/fanyi.od", params,
                new SimpleCallback<MoOrderResultBean>() {
                    @Override
                    public void onSucceed(MoOrderResultBean moOrderResultBean) {
                        // A null body does nothing and shows no message. A body whose issucc is
                        // false only shows the server's msg, and payListener is not called.
                        if (moOrderResultBean != null) {
                            if (!moOrderResultBean.isIssucc()) {
                                ToastUtils.showShortToast(moOrderResultBean.getMsg());
                                return;
                            }
                            Log.e("TAG", "moOrderResultBean" + moOrderResultBean.toString());
                            // payV2 blocks while the Alipay flow runs, so it goes on a new thread.
                            // Its result reaches the UI thread only through mHandler, tagged with
                            // SDK_PAY_FLAG.
                            Runnable payRunnable = () -> {
                                // PayTask gets currentActivity, which onCreate set to this screen.
                                PayTask alipay = new PayTask(currentActivity);
                                Map<String, String> result = alipay.payV2(moOrderResultBean.getPackageX(), true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }

                    @Override
                    public void onFailed(Exception exception, String massage) {
                        ToastUtils.showShortToast("请求失败" + massage);
                    }
                });
    }

    /**
     * 微信支付
     *
     * @param serivce_id 服务id
     * @param key 微信appid
     */
    protected void payByWeChat(int serivce_id, String key) {
        // Sends the same order request as payByAlipay except with order_way 1. key is used both as
        // the app id for createWXAPI and as PayReq.appId.
        final Map<String, String> params = MapUtils.getCurrencyMap();
        params.put("order_type", String.valueOf(1));
        params.put("order_serivce_id", String.valueOf(serivce_id));
        params.put("money", String.valueOf(0));
        params.put("order_way", String.valueOf(1));//1微信支付
        HttpUtils.getInstance().post("https://test.ocrpay.example/app/fanyi.od", params,
                new SimpleCallback<MoOrderResultBean>() {
                    @Override
                    public void onSucceed(MoOrderResultBean moOrderResultBean) {
                        if (moOrderResultBean != null) {
                            if (!moOrderResultBean.isIssucc()) {
                                ToastUtils.showShortToast(moOrderResultBean.getMsg());
                                return;
                            }
                            Log.e("TAG", "WX_moOrderResultBean" + moOrderResultBean.toString());
                            // When WeChat is not installed, only a toast appears and payListener
                            // is never called.
                            IWXAPI weChatApi = WXAPIFactory.createWXAPI(appContext, key);
                            //判断是否安装微信
                            if (weChatApi.isWXAppInstalled()) {
                                // Every request field except appId comes from the server response.
                                // sendReq only hands the request to the WeChat app.
                                PayReq request = new PayReq();
                                request.appId = key;//自己的appid
                                request.partnerId = moOrderResultBean.getPartner_id();//商户号
                                request.prepayId = moOrderResultBean.getPrepay_id();//预支付交易会话ID
                                request.nonceStr = moOrderResultBean.getNonce();//随机字符串
                                request.timeStamp = moOrderResultBean.getTimestramp();//时间戳
                                request.packageValue = moOrderResultBean.getPackageX();
                                request.sign = moOrderResultBean.getSign();//签名
                                weChatApi.sendReq(request);
                            } else {
                                ToastUtils.showShortToast("未安装微信，请安装微信支付");
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception exception, String massage) {
                        ToastUtils.showShortToast("请求失败" + massage);
                    }
                });
    }

    /**
     * Receives Alipay outcomes from mHandler: PaySuccess after status 9000, PayFail with the
     * status code otherwise.
     */
    public interface PaysuccessListener {
        /**
         * 成功刷新
         */
        void PaySuccess();

        /**
         * 失败
         *
         * @param msg 支付结果状态码
         */
        void PayFail(String msg);
    }

    /**
     * 设置支付回调刷新
     *
     * @param listener 支付回调
     */
    public void setPayListener(PaysuccessListener listener) {
        // Replaces any earlier listener; passing null turns the callbacks off.
        this.payListener = listener;
    }

    /**
     * ui刷新
     */
    public  void refreshUI() {
    }

    /**
     * 刷新用户
     */
    protected void refreshVipInfo() {
        // On success, stores the returned member in the static vip and calls refreshUI. On failure
        // it only shows a toast, and vip keeps its old value.
        HttpUtils.getInstance().postUpdate(new SimpleCallback<MoUpDataResult>() {
            @Override
            public void onSucceed(MoUpDataResult moUpdatingBean) {
                vip = moUpdatingBean.getMember();
                refreshUI();
            }
            @Override
            public void onFailed(Exception exception, String massage) {
                ToastUtils.showShortToast("请求失败" + massage);
            }
        });
    }

}
