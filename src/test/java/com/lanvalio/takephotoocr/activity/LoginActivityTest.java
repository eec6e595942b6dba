/*
 * Walks the login screen against the local AppServer. The first test checks phone validation,
 * sending a code and its countdown, logging in with the code the server recorded, seeing the user
 * on MainActivity, and then cancelling the account. setUp opens a fresh LoginActivity before each
 * test. A second test cancels the account with nobody logged in.
 */
package com.lanvalio.takephotoocr.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Eleven digits, starting with 1 followed by a digit from 3 to 9.
     */
    private static final String PHONE = "13800138000";
    private AppServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        server.useForApp();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private TextView view(int id) {
        return login.findViewById(id);
    }

    /**
     * Opens the cancel-account prompt, confirms it, and idles so the result is applied.
     */
    private void cancelAccount() {
        login.findViewById(R.id.rv_zhuxiao).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void sendCodeCountDownLoginThenCancelAccount() {
        TextView send = view(R.id.txt_sendcode);
        ((EditText) view(R.id.edit_phoneNum)).setText("1380013800");
        // The ten-digit number is rejected with exactly one toast, the label stays unchanged, and
        // the server records no code.
        send.performClick();
        TestSupport.waitForToast("请输入正确手机号");
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("点击发送验证码", send.getText().toString());
        assertNull(server.lastCode("1380013800"));

        ((EditText) view(R.id.edit_phoneNum)).setText(PHONE);
        send.performClick();
        TestSupport.waitForToast("发送成功");
        // After a successful send, the label counts down in seconds and is not clickable.
        // Advancing the looper 61 seconds ends the countdown and restores both.
        assertTrue(send.getText().toString().matches("\\d+秒") && !send.isClickable());
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("点击发送验证码", send.getText().toString());
        assertTrue(send.isClickable());

        ((EditText) view(R.id.edit_code)).setText(server.lastCode(PHONE));
        // Logs in with the code the server recorded for PHONE.
        view(R.id.btn_submit).performClick();
        TestSupport.waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> back = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = back.get();
        // The center tab holds the user-info label checked below.
        main.findViewById(R.id.tv_tab_center).performClick();
        ShadowLooper.idleMainLooper();
        TextView label = main.findViewById(R.id.txt_userinfo);
        assertEquals("用户已登录:" + PHONE, label.getText().toString());

        main.findViewById(R.id.rv_login).performClick();
        // MainActivity is paused and stopped while LoginActivity is on top. The restart-resume
        // sequence below returns to it, after which the label shows the logged-out text.
        back.pause().stop();
        login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        cancelAccount();
        assertTrue(login.isFinishing());
        back.restart().start().resume();
        assertEquals("点此登录账号", label.getText().toString());
    }

    @Test
    public void cancellingWithoutLoginOnlyTells() {
        // With nobody logged in, cancelling only shows a toast and the login screen stays open.
        cancelAccount();
        TestSupport.waitForToast("您还未登录过哦");
        assertFalse(login.isFinishing());
    }
}
