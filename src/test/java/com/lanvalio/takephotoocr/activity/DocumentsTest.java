/*
 * Checks which address the privacy page and the user-agreement page load when opened from the
 * splash screen's agreement dialog, against the local AppServer. Before agreeing, the privacy link
 * opens HelpActivity at a fixed address, and the agreement link opens XieyiActivity at the
 * server's document 3. After agreeing, the same privacy intent loads the server's document 4
 * instead.
 */
package com.lanvalio.takephotoocr.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        server.useForApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the page from the intent, checks its header, then waits because the WebView's address
     * can be set after setup returns.
     */
    private static void page(Class<? extends Activity> type, Intent intent, String title, String url) {
        Activity a = Robolectric.buildActivity(type, intent).setup().get();
        assertEquals(title, ((TextView) a.findViewById(R.id.head_titles)).getText().toString());
        WebView web = a.findViewById(R.id.wv_help);
        TestSupport.waitFor(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void privacyPolicyIsFixedBeforeAgreementAndFourthDocumentAfterUserAgreementThird() {
        // A fresh splash launch shows the agreement dialog, which is the latest dialog here.
        SplashActiviy splash = Robolectric.buildActivity(SplashActiviy.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.txt_yinsi).performClick();
        Intent help = shadowOf(splash).getNextStartedActivity();
        page(HelpActivity.class, help, "隐私政策", "http://abcd.ocrpay.example/h5/help/edit-87.html");
        agreement.findViewById(R.id.txt_xieyi).performClick();
        page(XieyiActivity.class, shadowOf(splash).getNextStartedActivity(), "用户协议", server.getBaseUrl() + "/doc/3");
        agreement.findViewById(R.id.btn_agree).performClick();
        // Reuses the help intent captured before agreeing, so the agreement state is the only
        // thing that has changed.
        page(HelpActivity.class, help, "隐私政策", server.getBaseUrl() + "/doc/4");
    }
}
