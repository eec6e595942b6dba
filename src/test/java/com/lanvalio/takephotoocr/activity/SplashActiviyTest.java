/*
 * Exercises the splash screen's first-run flow against a local stub server. It covers the
 * user-agreement dialog, the agree and decline paths, retries after a network or server failure,
 * and the hand-off to the main screen after a return from the background. Each test starts a fresh
 * server; start() builds the activity and captures the agreement dialog, and waitForMain() polls
 * until the splash has launched MainActivity and is finishing. The is_agreement_xieyi flag in
 * SpUtils is what separates a first run from a returning one.
 */
package com.lanvalio.takephotoocr.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.TestSupport;
import com.lanvalio.takephotoocr.dialog.NoAgreementDialog;
import com.lanvalio.takephotoocr.dialog.UserAgreementDialog;
import com.moli68.library.DataModel;
import com.moli68.library.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActiviyTest {
    private AppServer server;
    private SplashActiviy splash;
    private Dialog agreement;

    @Before
    public void setUp() throws Exception {
        // A new stub server for every test, stopped in tearDown. useForApp directs the app's
        // requests to it, and the retry test calls it again to undo an unreachable address.
        server = AppServer.start();
        server.useForApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void start() {
        splash = Robolectric.buildActivity(SplashActiviy.class).setup().get();
        // The latest dialog must be the agreement dialog and already showing after setup,
        // otherwise every test using start() fails here.
        agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof UserAgreementDialog && agreement.isShowing());
    }

    private void waitForMain() {
        // MainActivity may be started from a network response, so this polls rather than checking
        // once.
        TestSupport.waitFor(() -> {
            Intent next = shadowOf(splash).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreeStoresFlagRegistersUpdatesAndOpensMain() {
        start();
        agreement.findViewById(R.id.btn_agree).performClick();
        assertFalse(agreement.isShowing());
        // Agreeing persists the flag that CenterFragmentTest and returnFromTheBackgroundOpensMain
        // set by hand to skip the dialog.
        assertTrue(SpUtils.getInstance().getBoolean("is_agreement_xieyi", false));
        waitForMain();
    }

    @Test
    public void declineShowsNoAgreementDialogWhoseCloseEndsTheApp() {
        start();
        agreement.findViewById(R.id.btn_no_agree).performClick();
        Dialog no = ShadowDialog.getLatestDialog();
        assertTrue(no instanceof NoAgreementDialog && no.isShowing());
        no.findViewById(R.id.btn_close).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(agreement.isShowing());
        // Declining leaves the flag unset, so the next launch shows the agreement dialog again.
        assertFalse(SpUtils.getInstance().getBoolean("is_agreement_xieyi", false));
    }

    @Test
    public void offlineAndNeverRegisteredAsksForTheNetworkThenGoesOn() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the first request fails. The original network info is kept so it
        // can be restored before the retry.
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        agreement.findViewById(R.id.btn_agree).performClick();
        AlertDialog network = networkDialog(agreement);
        // Connectivity is restored before the positive button is pressed, so the retry that button
        // triggers can succeed.
        shadowOf(cm).setActiveNetworkInfo(online);
        network.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForMain();
    }

    /** The network dialog that the latest failed request shows, once it is up. */
    private static AlertDialog networkDialog(Dialog before) {
        // Waits until a dialog other than before is the latest and is showing. This lets a second
        // failure's dialog be told apart from the first one.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog network = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message text identifies the dialog as the network-failure dialog.
        assertEquals("网络请求失败，请检查网络是否开启，并打开网络", ((TextView) network.findViewById(android.R.id.message)).getText().toString());
        return network;
    }

    @Test
    public void failedRegistrationOrFirstUpdateOffersARetry() {
        // Points the app at an address nothing answers on, so requests fail until useForApp
        // switches back to the stub.
        System.setProperty("moli.server", "http://127.0.0.1:1");
        start();
        agreement.findViewById(R.id.btn_agree).performClick();
        AlertDialog network = networkDialog(agreement);
        // Marking registration as done makes the retry skip registration and fail on the update
        // instead, which covers the second failure branch.
        DataModel.getDefault().setHasReg();
        network.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        network = networkDialog(network);
        // The update has not succeeded yet, so the test is still on the failure path when it
        // restores the server.
        assertFalse(DataModel.getDefault().isHasUpdata());
        server.useForApp();
        network.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForMain();
    }

    @Test
    public void returnFromTheBackgroundOpensMain() {
        SpUtils.getInstance().putBoolean("is_agreement_xieyi", true);
        ActivityController<SplashActiviy> controller;
        synchronized (server) { // the server answers (handle is synchronized) once the screen is in the background
            controller = Robolectric.buildActivity(SplashActiviy.class).setup();
            controller.pause().stop();
        }
        splash = controller.get();
        // Waits for the update to land while the screen is stopped.
        TestSupport.waitFor(() -> DataModel.getDefault().isHasUpdata());
        // The sleep plus one second of looper time gives any delayed launch a chance to fire while
        // the screen is in the background.
        SystemClock.sleep(200);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // No activity may start while the splash is stopped.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Bringing the screen back must trigger the pending launch within three seconds of looper
        // time.
        controller.restart().resume();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitForMain();
    }
}
