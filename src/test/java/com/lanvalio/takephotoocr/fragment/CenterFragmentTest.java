/*
 * Tests the "me" page against the stub server: VIP status and end time, remaining characters, the
 * login prompt, copying the device id, the update check, and the balance after a translation.
 * openMePage first runs the splash so registration and the update complete, because the page reads
 * the member data they store. It then opens MainActivity and switches to the center tab.
 */
package com.lanvalio.takephotoocr.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.TestSupport;
import com.lanvalio.takephotoocr.activity.MainActivity;
import com.lanvalio.takephotoocr.activity.SplashActiviy;
import com.lanvalio.takephotoocr.activity.TranslateResultActivity;
import com.moli68.library.DataModel;
import com.moli68.library.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CenterFragmentTest {
    private AppServer server;
    private MainActivity main;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        server.useForApp();
        // The agreement flag is preset so the splash goes straight to registration and the update
        // without showing the dialog.
        SpUtils.getInstance().putBoolean("is_agreement_xieyi", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts as an agreed install does (registration, update), then opens the me page. */
    private void openMePage() {
        Robolectric.buildActivity(SplashActiviy.class).setup();
        // Waits for the update, which brings in the member data the page displays.
        TestSupport.waitFor(() -> DataModel.getDefault().isHasUpdata());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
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
        // The device id follows a fixed prefix and must be at least eight word characters.
        assertTrue(device.matches("设备编号:\\w{8,}"));
        main.findViewById(R.id.txt_copy).performClick();
        assertEquals(device, ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        TestSupport.waitForToast("复制成功。");
    }

    @Test
    public void paidMemberSeesVipEndTimeAndCharactersLeft() {
        // A far-future end time with a balance of 1200 characters makes this member paid.
        server.setMember("2099-12-31 23:59:59", 1200);
        openMePage();
        assertEquals("VIP状态:已开通", text(R.id.txt_type));
        assertEquals("会员到期时间2099-12-31 23:59:59", text(R.id.txt_vip_time));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.txt_goVip_buttom).getVisibility());
        assertEquals("翻译字符数：1200", text(R.id.txt_trans_num));

        Bundle bundle = new Bundle();
        for (String[] kv : new String[][]{{"q", "Hello World"}, {"from", "en"}, {"to", "zh"}, {"wherefrom", "discern"}}) {
            bundle.putString(kv[0], kv[1]);
        }
        // Translating Hello World, 11 characters, spends characters on the stub server.
        TextView translated = Robolectric.buildActivity(TranslateResultActivity.class, new Intent(main, TranslateResultActivity.class)
                .putExtra("trans_bundle", bundle)).setup().get().findViewById(R.id.edit_content);
        TestSupport.waitFor(() -> translated.length() > 0);
        // Pausing and resuming makes the page reload the balance: 1200 minus 11 gives 1189.
        controller.pause().resume();
        assertEquals("翻译字符数：1189", text(R.id.txt_trans_num));
    }

    @Test
    public void updateRowSaysTheVersionIsNewest() {
        openMePage();
        main.findViewById(R.id.rv_update).performClick();
        // The update row checks the server and, with the stub's answer, reports that the installed
        // version is the newest.
        TestSupport.waitForToast("当前已是最新版本");
    }
}
