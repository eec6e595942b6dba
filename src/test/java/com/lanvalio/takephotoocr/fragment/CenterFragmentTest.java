package com.lanvalio.takephotoocr.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.TestSupport;
import com.lanvalio.takephotoocr.activity.MainActivity;
import com.lanvalio.takephotoocr.activity.SplashActiviy;
import com.moli68.library.DataModel;
import com.moli68.library.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CenterFragmentTest {
    private AppServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        server.useForApp();
        SpUtils.getInstance().putBoolean("is_agreement_xieyi", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts as an agreed install does (registration, update), then opens the me page. */
    private void openMePage() {
        Robolectric.buildActivity(SplashActiviy.class).setup();
        TestSupport.waitFor(() -> DataModel.getDefault().isHasUpdata());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_center).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidMemberSeesNoVipNoCharactersAndCopiesTheDeviceId() {
        openMePage();
        assertEquals("VIP状态:未开通", text(R.id.txt_type));
        assertEquals(View.VISIBLE, main.findViewById(R.id.txt_goVip_buttom).getVisibility());
        assertEquals("翻译字符数：0", text(R.id.txt_trans_num));
        assertEquals("点此登录账号", text(R.id.txt_userinfo));
        String device = text(R.id.txt_phone_code);
        assertTrue(device.matches("设备编号:\\w{8,}"));
        main.findViewById(R.id.txt_copy).performClick();
        assertEquals(device, ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        TestSupport.waitForToast("复制成功。");
    }

    @Test
    public void paidMemberSeesVipEndTimeAndCharactersLeft() {
        server.setMember("2099-12-31 23:59:59", 1200);
        openMePage();
        assertEquals("VIP状态:已开通", text(R.id.txt_type));
        assertEquals("会员到期时间2099-12-31 23:59:59", text(R.id.txt_vip_time));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.txt_goVip_buttom).getVisibility());
        assertEquals("翻译字符数：1200", text(R.id.txt_trans_num));
    }

    @Test
    public void updateRowSaysTheVersionIsNewest() {
        openMePage();
        main.findViewById(R.id.rv_update).performClick();
        TestSupport.waitForToast("当前已是最新版本");
    }
}
