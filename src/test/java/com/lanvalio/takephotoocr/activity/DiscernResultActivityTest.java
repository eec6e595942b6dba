/*
 * Drives the recognition result screen in Robolectric, opened with saved text, against the local
 * AppServer. It covers the play and pause label and what Robolectric's TextToSpeech shadow
 * receives, copy, share, the translate picker, the split of long speech into 500-character pieces,
 * and the free-use limit taken from the server's S0150001 control. setUp grants storage read,
 * starts the server and releases the speech singleton, and tearDown stops the server and releases
 * the singleton again, so no engine state crosses tests.
 */
package com.lanvalio.takephotoocr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.TestSupport;
import com.lanvalio.takephotoocr.util.SpeakVoiceUtil;
import com.moli68.library.DataModel;
import com.moli68.library.beans.MoUpDataResult;
import com.moli68.library.callback.SimpleCallback;
import com.moli68.library.http.HttpUtils;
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
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class DiscernResultActivityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        server = AppServer.start();
        server.useForApp();
        // Releasing the shared synthesizer first keeps an engine left by an earlier test from
        // affecting this one.
        SpeakVoiceUtil.getInstance().Destroy();
    }

    @After
    public void tearDown() {
        server.stop();
        SpeakVoiceUtil.getInstance().Destroy();
    }

    /** The result screen showing the given saved text (no recognition). */
    private static ActivityController<DiscernResultActivity> open(String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscernResultActivity.class)
                .putExtra("contentType", "history").putExtra("history_result", text);
        return Robolectric.buildActivity(DiscernResultActivity.class, intent).setup();
    }

    private static String text(DiscernResultActivity a) {
        return ((EditText) a.findViewById(R.id.edit_content)).getText().toString();
    }

    private static void click(DiscernResultActivity a, int id) {
        a.findViewById(id).performClick();
        // waitFor with an always-true condition idles the main looper once, so work posted by the
        // click runs before the assertions.
        TestSupport.waitFor(() -> true);
    }

    /** The platform speech engine reports ready (Robolectric's never does by itself). */
    private static ShadowTextToSpeech engineReady() {
        // Takes the most recently created TextToSpeech, which is the one the screen opened last
        // created.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        TestSupport.waitFor(() -> true);
        return tts;
    }

    /** What the engine is given for the shown text ("　　" and the saved text) on play. */
    private static List<String> spoken(String shown) {
        ActivityController<DiscernResultActivity> c = open(shown.substring(2));
        click(c.get(), R.id.rv_play);
        List<String> spoken = engineReady().getSpokenTextList();
        // Destroyed after reading, so each call leaves no open screen behind for the next one.
        c.destroy();
        return spoken;
    }

    private static boolean dialogShown() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    private static void update() {
        HttpUtils.getInstance().postUpdate(new SimpleCallback<MoUpDataResult>() {
            @Override
            public void onSucceed(MoUpDataResult r) {
            }

            @Override
            public void onFailed(Exception e, String msg) {
            }
        });
        // postUpdate fills DataModel asynchronously; waiting for the S0150001 control means the
        // server's limit is loaded before a screen reads it.
        TestSupport.waitFor(() -> DataModel.getDefault().getControlByKey("S0150001") != null);
    }

    @Test
    public void actionsPlayShowCopyShareTranslate() {
        ActivityController<DiscernResultActivity> c = open("你好");
        DiscernResultActivity a = c.get();
        TextView play = a.findViewById(R.id.txt_play);

        // Before the engine reports ready, play flips the label to 暂停 and back to 播放, but nothing
        // is spoken, as the empty list below confirms.
        click(a, R.id.rv_play);
        assertEquals("暂停", play.getText().toString());
        click(a, R.id.rv_play);
        assertEquals("播放", play.getText().toString());
        ShadowTextToSpeech tts = engineReady();
        assertTrue(tts.getSpokenTextList().isEmpty());
        // Once the engine is ready, play speaks the shown text including its indent. The label
        // returns to 播放 when speech ends, and a further play speaks again, giving two entries.
        click(a, R.id.rv_play);
        assertEquals("　　你好", tts.getLastSpokenText());
        TestSupport.waitFor(() -> "播放".equals(play.getText().toString()));
        click(a, R.id.rv_play);
        assertEquals(2, tts.getSpokenTextList().size());

        // This click shows the photo view; the copy click below leaves it invisible again.
        click(a, R.id.rv_cheeck);
        assertEquals(View.VISIBLE, a.findViewById(R.id.photoView).getVisibility());

        click(a, R.id.rv_copy);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("　　你好", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功。", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.photoView).getVisibility());

        click(a, R.id.rv_putout);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("　　你好", send.getStringExtra(Intent.EXTRA_TEXT));

        click(a, R.id.rv_trans);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Walks the picker dialog by child index: the second row holds the pickers and the first
        // row holds the buttons. Setting the third picker to 1 and clicking the first row's second
        // child gives to = en, as asserted below.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(2)).setValue(1);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        Intent trans = shadowOf(a).getNextStartedActivity();
        Bundle b = trans.getBundleExtra("trans_bundle");
        assertEquals(TranslateResultActivity.class.getName(), trans.getComponent().getClassName());
        assertEquals(Arrays.asList("zh", "en", "　　你好", "discern"),
                Arrays.asList(b.getString("from"), b.getString("to"), b.getString("q"), b.getString("wherefrom")));

        ((EditText) a.findViewById(R.id.edit_content)).setText("");
        // With the text cleared, export only shows a toast and starts no chooser.
        click(a, R.id.rv_putout);
        assertEquals("暂无内容可导出", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        c.destroy();
    }

    /** Texts of 500 characters and more are spoken in 500-character bags, the last one shorter, none empty. */
    @Test
    public void speechSplitsTextInto500CharacterBags() {
        // 2 indent characters plus 999 gives 1001 characters, which makes pieces [0,500),
        // [500,1000) and a single final character. The 1000-character text then gives exactly two
        // 500-character pieces and no empty third.
        String text = "　　" + new String(new char[999]).replace('\0', '字');
        assertEquals(Arrays.asList(text.substring(0, 500), text.substring(500, 1000), text.substring(1000)), spoken(text));
        text = text.substring(0, 1000);
        assertEquals(Arrays.asList(text.substring(0, 500), text.substring(500)), spoken(text));
    }

    /** Free uses: the count in preferences against S0150001 (6) from the server; past it the VIP dialog, unless paid. */
    @Test
    public void freeUsesEndAfterTheServersLimit() {
        // With the server's limit loaded, a stored count of 6 still opens the text, while a count
        // of 7 shows the VIP dialog and leaves the editor empty.
        update();
        SpUtils.getInstance().putInt("no_vip_use_count", 6);
        DiscernResultActivity a = open("第七次").get();
        assertEquals("　　第七次", text(a));
        assertFalse(dialogShown());

        SpUtils.getInstance().putInt("no_vip_use_count", 7);
        a = open("第八次").get();
        assertTrue(dialogShown());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("", text(a));
        // The positive button opens VipActivity with vip_pay_type set to from_vip_time.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> true);
        Intent vip = shadowOf(a).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("from_vip_time", vip.getStringExtra("vip_pay_type"));

        // Sets the member expiry far ahead and reloads it. Once DataModel no longer reports VIP as
        // expired, the dialog history is reset so dialogShown sees only the new screen.
        server.setMember("2099-01-01 00:00:00", 0);
        update();
        TestSupport.waitFor(() -> !DataModel.getDefault().IsVipOutOffTime());
        ShadowDialog.reset();
        a = open("会员").get();
        assertEquals("　　会员", text(a));
        assertFalse(dialogShown());
    }
}
