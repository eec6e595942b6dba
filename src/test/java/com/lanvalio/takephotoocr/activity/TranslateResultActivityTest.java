/*
 * Tests the translation result screen against a stub server. A member with a character balance
 * sees the translated text and can play it aloud, copy it and share it. A member without a balance
 * is sent to purchase, and recognition or translation failures show toasts. translate() builds the
 * activity from a trans_bundle holding q, from, to and wherefrom, destroying any previous instance
 * first so only one is live, and tearDown destroys the last one.
 */
package com.lanvalio.takephotoocr.activity;

import static com.lanvalio.takephotoocr.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.TestSupport;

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
import org.robolectric.shadows.ShadowTextToSpeech;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class TranslateResultActivityTest {
    private AppServer server;
    private ActivityController<TranslateResultActivity> controller;
    private TranslateResultActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        server.useForApp();
        // Granted up front so the screen's storage permission check passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        controller.destroy();
        server.stop();
    }

    private void translate(String wherefrom, String q) {
        // Destroys the earlier screen when a test translates twice, so tearDown has only one
        // controller left to destroy.
        if (controller != null) controller.destroy();
        Bundle bundle = new Bundle();
        bundle.putString("q", q);
        bundle.putString("from", "en");
        bundle.putString("to", "zh");
        bundle.putString("wherefrom", wherefrom);
        controller = Robolectric.buildActivity(TranslateResultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TranslateResultActivity.class).putExtra("trans_bundle", bundle)).setup();
        activity = controller.get();
    }

    @Test
    public void paidCharactersShowTranslationToPlayCopyAndShare() {
        // Gives the stub member a balance of 100 characters, more than the 11 characters of the
        // query.
        server.setMember("", 100);
        translate("discern", "Hello World");
        TextView content = activity.findViewById(R.id.edit_content);
        // The result view holds the text with two leading spaces, and that same string is what is
        // spoken, copied and shared below.
        waitFor(() -> "  Hello World".equals(content.getText().toString()));

        activity.findViewById(R.id.rv_play).performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Reports a successful engine init through the captured listener so that speaking can
        // proceed.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("  Hello World", tts.getLastSpokenText());
        TextView play = activity.findViewById(R.id.txt_play);
        // While speaking, the label switches to the pause label. It returns to the play label once
        // speaking completes, which is awaited next.
        assertEquals("暂停", play.getText().toString());
        waitFor(() -> "播放".equals(play.getText().toString()));
        activity.findViewById(R.id.rv_play).performClick();
        // A second tap after completion speaks again, giving two spoken entries in total.
        assertEquals(2, tts.getSpokenTextList().size());

        activity.findViewById(R.id.rv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("  Hello World", clip.getText().toString());

        activity.findViewById(R.id.rv_putout).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing starts a chooser whose wrapped intent carries the text as EXTRA_TEXT.
        assertEquals("  Hello World", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shortBalanceOpensPurchase() {
        // No balance is set for the member here, so the screen raises a purchase dialog instead of
        // showing a translation.
        translate("discern", "Hello World");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("", ((TextView) activity.findViewById(R.id.edit_content)).getText().toString());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button opens VipActivity with the time-based goods, from_vip_time.
        Intent vip = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("from_vip_time", vip.getStringExtra("vip_pay_type"));
    }

    @Test
    public void failedRecognitionOrTranslationIsTold() {
        server.setMember("", 100);
        // The trans path with this query must end in the recognition-error toast that carries code
        // 1.
        translate("trans", "trans_must_null");
        TestSupport.waitForToast("识别出错，请重新试试哦，错误码:1");
        // Points the translate endpoint property at an address nothing answers on, so the
        // translate request fails and the text box stays empty.
        System.setProperty("trans.api.url", "http://127.0.0.1:1/api/trans/vip/translate");
        translate("discern", "Hello World");
        TestSupport.waitForToast("翻译失败，请重新试试哦");
        assertEquals("", ((TextView) activity.findViewById(R.id.edit_content)).getText().toString());
    }
}
