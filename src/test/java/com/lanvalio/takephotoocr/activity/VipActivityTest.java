/*
 * Tests the purchase screen: the goods it lists for each pay type, the login requirement, and how
 * results from both payment channels are reported. setUp runs the app's update request against the
 * stub server and waits until DataModel holds the goods, because the screen builds its list from
 * them. open() starts the screen for a pay type and records each success or failure message into
 * results. This lets tests check which callback ran and with what code.
 */
package com.lanvalio.takephotoocr.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.TestSupport;
import com.lanvalio.takephotoocr.wxapi.WXPayEntryActivity;
import com.moli68.library.DataModel;
import com.moli68.library.beans.MoUpDataResult;
import com.moli68.library.callback.SimpleCallback;
import com.moli68.library.http.HttpUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    private AppServer server;
    /**
     * One entry per pay callback: "success" for PaySuccess, otherwise the failure message passed
     * to PayFail.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        server.useForApp();
        // The callbacks are empty because only the effect on DataModel matters, and the wait below
        // gates on that effect.
        HttpUtils.getInstance().postUpdate(new SimpleCallback<MoUpDataResult>() {
            @Override
            public void onSucceed(MoUpDataResult r) {
            }

            @Override
            public void onFailed(Exception e, String msg) {
            }
        });
        TestSupport.waitFor(() -> DataModel.getDefault().getGds() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private VipActivity open(String payType) {
        VipActivity a = Robolectric.buildActivity(VipActivity.class,
                new Intent().putExtra("vip_pay_type", payType)).setup().get();
        a.setPayListener(new BaseActivity.PaysuccessListener() {
            @Override
            public void PaySuccess() {
                results.add("success");
            }

            @Override
            public void PayFail(String msg) {
                results.add(msg);
            }
        });
        return a;
    }

    private static String row(VipActivity a, int position, int id) {
        RecyclerView list = a.findViewById(R.id.recy_vip);
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so position
        // must be a row that is currently shown.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a row in the payment-method dialog, which must be the latest dialog and showing.
     */
    private static void pick(int row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(row).performClick();
    }

    @Test
    public void purchaseAsksLoginThenAnswersUnpaid() {
        VipActivity a = open("from_vip_time");
        RecyclerView list = a.findViewById(R.id.recy_vip);
        // Tapping the first goods row opens the payment-method dialog.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        pick(R.id.rv_aliPay);
        // When not logged in, choosing a method opens LoginActivity with where_from_ac 1 and shows
        // a toast.
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("where_from_ac", 0));
        assertEquals("未登录，请先登录哦", ShadowToast.getTextOfLatestToast());

        DataModel.getDefault().setLogin("13800138000");
        // After login, the buy button reopens the dialog. The aliPay path then ends in the
        // cancelled toast with a single failure entry, 6001.
        a.findViewById(R.id.button).performClick();
        pick(R.id.rv_aliPay);
        TestSupport.waitForToast("已取消支付");
        assertEquals(Collections.singletonList("6001"), results);
        // The WeChat row stops with a toast when the client app is not installed, which is the
        // case this test expects.
        pick(R.id.rv_wxPay);
        TestSupport.waitForToast("未安装微信，请安装微信支付");
    }

    @Test
    public void goodsFollowPayType() {
        VipActivity num = open("from_vip_num");
        // from_vip_num lists three character packages and from_vip_time lists two time-based
        // plans, all built from the goods loaded in setUp.
        assertEquals(3, ((RecyclerView) num.findViewById(R.id.recy_vip)).getAdapter().getItemCount());
        assertEquals("5万翻译字符", row(num, 0, R.id.txt_vip_time));
        assertEquals("￥19.9", row(num, 1, R.id.txt_xianjia));
        assertEquals("35万翻译字符", row(num, 2, R.id.txt_vip_time));
        assertEquals("客服QQ:800000000", ((TextView) num.findViewById(R.id.txt_kefu)).getText().toString());

        VipActivity time = open("from_vip_time");
        assertEquals(2, ((RecyclerView) time.findViewById(R.id.recy_vip)).getAdapter().getItemCount());
        assertEquals("月度vip", row(time, 0, R.id.txt_vip_time));
        assertEquals("365天", row(time, 1, R.id.txt_trans_num));
        assertEquals("原价:128", row(time, 1, R.id.txt_yuanjia));
    }

    @Test
    public void alipayResultCodes() throws Exception {
        server.setMember("2099-01-01 00:00:00", 500);
        VipActivity a = open("from_vip_num");
        // mHandler is a private field of BaseActivity, so reflection reaches it to feed result
        // messages in directly without the payment SDK.
        Field f = BaseActivity.class.getDeclaredField("mHandler");
        f.setAccessible(true);
        Handler handler = (Handler) f.get(a);
        // Each pair is a resultStatus code and the toast it must produce. 8000 and 6004 share one
        // message, and 7777, a code not in the list, falls to the generic failure toast.
        String[][] cases = {{"8000", "正在处理中"}, {"4000", "订单支付失败"}, {"5000", "重复请求"},
                {"6001", "已取消支付"}, {"6002", "网络连接出错"}, {"6004", "正在处理中"}, {"7777", "支付失败"}};
        for (String[] c : cases) {
            handler.handleMessage(alipay(c[0]));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // Each failure must also reach PayFail with the raw status code.
            assertEquals(c[0], results.get(results.size() - 1));
        }
        handler.handleMessage(alipay("9000"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("success", results.get(results.size() - 1));
        // Seven failures plus one success must give exactly eight callbacks, so none was dropped
        // or repeated.
        assertEquals(cases.length + 1, results.size());
        // Success refreshes membership from the server, so the stub's end time eventually appears
        // in BaseActivity.vip.
        TestSupport.waitFor(() -> "2099-01-01 00:00:00".equals(BaseActivity.vip.getEnd_time()));
    }

    private static Message alipay(String status) {
        Message m = new Message();
        // what set to 1 and a map holding resultStatus form the message shape that the handler
        // reads.
        m.what = 1;
        m.obj = Collections.singletonMap("resultStatus", status);
        return m;
    }

    @Test
    public void weChatPayResult() {
        server.setMember("2099-01-01 00:00:00", 0);
        // WeChat result codes: -2 is cancelled, -1 is not completed and 0 is done. Each call
        // builds a new result screen.
        assertEquals("已取消支付", wxResult(-2).getText().toString());
        assertEquals("支付未完成", wxResult(-1).getText().toString());
        TextView done = wxResult(0);
        assertEquals("微信支付完成", done.getText().toString());
        TextView time = ((android.view.View) done.getParent()).findViewById(R.id.txt_vip_time);
        // A completed payment refreshes membership, and the end time appears in the view next to
        // the result.
        TestSupport.waitFor(() -> "会员截止日期2099-01-01 00:00:00".equals(time.getText().toString()));
    }

    private static TextView wxResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        // Builds the response message the WeChat SDK delivers to an app's pay entry activity, so
        // the activity handles it as a real payment response.
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The token entry is part of the bundle shape the SDK's receiving side expects.
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // send starts an activity, and the captured intent is then used to build the entry
        // activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().findViewById(R.id.txt_wxpay_result);
    }
}
