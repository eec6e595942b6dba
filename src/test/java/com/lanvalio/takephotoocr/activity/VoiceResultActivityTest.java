/*
 * Tests the voice input screen with Robolectric's speech recognizer shadow. Tapping the floating
 * button starts recognition and disables the button, and a dialog shows the input level. Results
 * or errors fill the text box and re-enable the button. The recognised text is then copied, shared
 * and passed to the translation screen. speak() is the shared entry that starts listening and
 * returns the shadow for the test to drive.
 */
package com.lanvalio.takephotoocr.activity;

import static com.lanvalio.takephotoocr.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.ViewGroup;
import android.widget.TextView;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.TestSupport;
import com.lanvalio.takephotoocr.dialog.VoiceDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VoiceResultActivityTest {
    private ActivityController<VoiceResultActivity> controller;
    private VoiceResultActivity activity;
    private TextView content;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(VoiceResultActivity.class).setup();
        activity = controller.get();
        content = activity.findViewById(R.id.edit_content);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /** Taps the floating button and returns the recognizer that it started. */
    private ShadowSpeechRecognizer speak() {
        activity.findViewById(R.id.floatbar).performClick();
        // The button stays disabled while listening, so a second session cannot start.
        assertFalse(activity.findViewById(R.id.floatbar).isEnabled());
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // Reports ready before returning, so the voice dialog is up when the test looks for it.
        recognizer.triggerOnReadyForSpeech(new Bundle());
        return recognizer;
    }

    @Test
    public void recognisedSpeechIsCopiedSharedAndTranslated() {
        ShadowSpeechRecognizer recognizer = speak();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VoiceDialog && dialog.isShowing());
        recognizer.triggerOnRmsChanged(10);
        VoiceLineView line = dialog.findViewById(R.id.voicLine);
        // An RMS reading of 10 must drive the line view's volume to 100. The field is private, so
        // it is read by reflection.
        waitFor(() -> ReflectionHelpers.<Integer>getField(line, "volume") == 100);

        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList("你好世界")));
        recognizer.triggerOnResults(results);
        waitFor(() -> "你好世界".equals(content.getText().toString()));
        // Results close the dialog and re-enable the button.
        assertFalse(dialog.isShowing());
        assertTrue(activity.findViewById(R.id.floatbar).isEnabled());

        activity.findViewById(R.id.rv_copy).performClick();
        assertEquals("你好世界", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        activity.findViewById(R.id.rv_putout).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("你好世界", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.head_right_title).performClick();
        // The view path down to the second child depends on the picker's layout, and tapping that
        // child must start the translation screen.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0))
                .getChildAt(1).performClick();
        Intent translate = shadowOf(activity).getNextStartedActivity();
        assertEquals(TranslateResultActivity.class.getName(), translate.getComponent().getClassName());
        // The bundle carries the recognised text as q, with source zh and wherefrom discern.
        Bundle bundle = translate.getBundleExtra("trans_bundle");
        assertEquals("你好世界", bundle.getString("q"));
        assertEquals("zh", bundle.getString("from"));
        assertEquals("discern", bundle.getString("wherefrom"));
    }

    @Test
    public void noSpeechGivesErrorAndNothingToTranslate() {
        // With an empty text box, asking for a translation only shows a toast.
        activity.findViewById(R.id.head_right_title).performClick();
        TestSupport.waitForToast("暂无内容可翻译");

        // A speech timeout fills the box with text that starts with the error prefix and
        // re-enables the button.
        speak().triggerOnError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT);
        waitFor(() -> content.getText().toString().startsWith("解析错误"));
        assertTrue(activity.findViewById(R.id.floatbar).isEnabled());
    }
}
