/*
 * Shows the outcome of a WeChat payment on a result screen. The WeChat SDK delivers the payment
 * result in an intent: at creation through onCreate, or through onNewIntent when an instance is
 * already running. Both pass the intent to handleIntent, which calls back onResp. onResp maps the
 * error code to result texts and, on success, requests updated account data to show the membership
 * end date. The back icon and the result button both just close the screen.
 */
package com.lanvalio.takephotoocr.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvalio.takephotoocr.R;
import com.moli68.library.DataModel;
import com.moli68.library.beans.MoUpDataResult;
import com.moli68.library.callback.SimpleCallback;
import com.moli68.library.http.HttpUtils;
import com.moli68.library.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @description: 微信支付返回
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "com.bm.trans";
    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.head_center_title)
    TextView headCenterTitle;
    @BindView(R.id.head_relative)
    RelativeLayout headRelative;
    @BindView(R.id.txt_wxpay_result)
    TextView txtWxpayResult;
    @BindView(R.id.btn_wxpay_result)
    Button btnWxpayResult;
    @BindView(R.id.txt_vip_time)
    TextView txtVipTime;

    /**
     * Created in onCreate and reused by onNewIntent, so later result intents go through the same
     * API object.
     */
    private IWXAPI api;


    /**
     * Must run after ButterKnife.bind so both views are non-null.
     */
    private void initAction() {
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnWxpayResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The result parameter of onSucceed is not read; the shown end time comes from DataModel's
     * default instance.
     */
    protected void loadVipTime() {
        HttpUtils.getInstance().postUpdate(new SimpleCallback<MoUpDataResult>() {
            @Override
            public void onFailed(Exception e, String msg) {
                // On failure, a short toast is shown with the callback's message appended.
                ToastUtils.showShortToast("请求失败" + msg);
            }

            @Override
            public void onSucceed(MoUpDataResult result) {
                txtVipTime.setText("会员截止日期" + DataModel.getDefault().getVip().getEnd_time());

            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // Binding must come before handleIntent below, because onResp writes to the bound views.
        ButterKnife.bind(this);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Hands the launching intent to the SDK, which dispatches any payment response to onResp.
        api.handleIntent(getIntent(), this);

        headBack.setImageResource(R.mipmap.ic_back);
        headCenterTitle.setText("支付结果");
        initAction();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return this intent rather than the one the activity was
        // created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored; only responses change this screen.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

        // Only pay-type responses are handled; any other response type leaves the screen
        // unchanged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Codes other than 0, -1 and -2 match no case, so the texts stay as they were.
            switch (resp.errCode) {
                case 0:
                    // Starts the asynchronous end-date refresh, then sets the success texts
                    // immediately without waiting for it.
                    loadVipTime();
                    txtWxpayResult.setText("微信支付完成");
                    btnWxpayResult.setText("支付完成");
                    break;
                case -1:
                    txtWxpayResult.setText("支付未完成");
                    btnWxpayResult.setText("支付失败");
                    break;
                case -2:
                    txtWxpayResult.setText("已取消支付");
                    btnWxpayResult.setText("支付取消");
                    break;
            }
        }
    }


}
