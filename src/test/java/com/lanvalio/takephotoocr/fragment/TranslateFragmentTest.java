/*
 * Robolectric tests of the main screen's translate page: a gallery photo that is cropped, given
 * languages and translated; a camera photo sent the same way; and the voice row's microphone
 * permission. Each test starts an AppServer that the app is pointed at, grants storage and camera
 * permission, and opens MainActivity on the translate tab. It keeps the TranslateFragment's view
 * in page, and tearDown stops the server. pickLanguages drives whichever language dialog is
 * latest. bundleOf checks that an intent opens TranslateResultActivity and returns the bundle that
 * carries the choice.
 */
package com.lanvalio.takephotoocr.fragment;

import static com.lanvalio.takephotoocr.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.lanvalio.takephotoocr.FileUtil.FileUtil;
import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.TestSupport;
import com.lanvalio.takephotoocr.activity.MainActivity;
import com.lanvalio.takephotoocr.activity.TranslateResultActivity;
import com.lanvalio.takephotoocr.activity.VoiceResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TranslateFragmentTest {
    private AppServer server;
    private MainActivity main;
    private View page;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        server.useForApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_translate).performClick();
        // Idling the main looper lets the tab switch's fragment transaction finish, so the
        // TranslateFragment is attached before the loop looks for it.
        ShadowLooper.idleMainLooper();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // If no TranslateFragment is attached, page stays null and each test fails at its
            // first findViewById.
            if (f instanceof TranslateFragment) page = f.getView();
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Picks the wheels' values in the shown language picker and confirms. */
    private static void pickLanguages(int from, int to) {
        // The dialog is read by position. The first child of its content is a row; the row's child
        // 1 holds the wheels, with the from wheel at index 0 and the to wheel at index 2, and its
        // child 0 holds the confirm button at index 1. Values are wheel indices, as the tests
        // show: from 1 gives en, from 4 gives jp, and to 0 gives zh.
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup row = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) row.getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(from);
        ((NumberPicker) wheels.getChildAt(2)).setValue(to);
        ((ViewGroup) row.getChildAt(0)).getChildAt(1).performClick();
    }

    private static Bundle bundleOf(Intent intent) {
        assertEquals(TranslateResultActivity.class.getName(), intent.getComponent().getClassName());
        // The language choice travels in the trans_bundle extra under the keys from, to and
        // wherefrom.
        return intent.getBundleExtra("trans_bundle");
    }

    @Test
    public void galleryPhotoIsCroppedAndTranslated() throws Exception {
        // The photo is placed in the cache directory and returned as a file Uri, so the pick
        // result points at a real file the app can read.
        File photo = new File(main.getCacheDir(), "picked.png");
        try (InputStream in = getClass().getResourceAsStream("/trans_hello_world.png")) {
            Files.copy(in, photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        page.findViewById(R.id.rv_bendi_fortrans).performClick();
        ShadowActivity shadow = shadowOf(main);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Clearing the queue of started activities leaves only what starts after the pick for the
        // later getNextStartedActivity.
        shadow.clearNextStartedActivities();
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // A picked photo shows the crop container before any language is chosen.
        assertEquals(View.VISIBLE, page.findViewById(R.id.crop_container).getVisibility());

        page.findViewById(R.id.confirm_button).performClick();
        pickLanguages(1, 0);
        // The result screen starts asynchronously after the languages are confirmed; peek polls
        // without taking the intent off the queue.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent result = shadow.getNextStartedActivity();
        Bundle bundle = bundleOf(result);
        assertEquals("en", bundle.getString("from"));
        assertEquals("zh", bundle.getString("to"));
        assertEquals("trans", bundle.getString("wherefrom"));

        server.setMember("", 100);
        ActivityController<TranslateResultActivity> shown = Robolectric.buildActivity(TranslateResultActivity.class, result).setup();
        TextView content = shown.get().findViewById(R.id.edit_content);
        // The translation also arrives asynchronously; trim drops whitespace around it before the
        // comparison.
        waitFor(() -> content.getText().length() > 0);
        assertEquals("Hello World", content.getText().toString().trim());
        shown.destroy();
    }

    @Test
    public void galleryPickWithoutAFilePathIsNoCrash() {
        page.findViewById(R.id.rv_bendi_fortrans).performClick();
        // The check that a pick result without a file path causes no crash is shared with
        // DiscernFragmentTest, and runs here after this page's gallery row opened the picker.
        DiscernFragmentTest.pickWithoutPath(main, page);
    }

    @Test
    public void cameraRowTakesPhotoToTranslation() {
        page.findViewById(R.id.rv_takephoto_fortrans).performClick();
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera intent carries wherefrom trans, which reappears in the bundle after capture.
        assertEquals("trans", camera.getStringExtra("wherefrom"));

        CameraActivity cameraActivity = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        ShadowActivity shadow = shadowOf(cameraActivity);
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        // The system camera is told to write to FileUtil.getSaveFile(main); no image is written
        // there, so this test checks only the route and the languages, not any recognised text.
        assertEquals(Uri.fromFile(FileUtil.getSaveFile(main)), capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        // The language dialog appears once the capture result arrives; from wheel 4 gives jp.
        pickLanguages(4, 0);
        // The result screen is started by the camera screen, so its intent comes from that
        // activity's shadow, not main's.
        Bundle bundle = bundleOf(shadow.getNextStartedActivity());
        assertEquals("jp", bundle.getString("from"));
        assertEquals("trans", bundle.getString("wherefrom"));
    }

    /** Answers the voice row's permission request as the system's dialog does. */
    private void answerVoiceRow(int grant) {
        page.findViewById(R.id.rv_bendi_voice).performClick();
        // Robolectric records requestPermissions as an activity started for a result, whose extra
        // lists the names asked for. Replying with the names and results extras, as the platform's
        // permission screen does, delivers the answer to the app.
        Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
        String[] asked = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.RECORD_AUDIO, asked[0]);
        // Every permission asked for gets the same answer, so the test still holds if more than
        // RECORD_AUDIO is requested.
        int[] grants = new int[asked.length];
        Arrays.fill(grants, grant);
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", grants));
    }

    private boolean startedVoiceScreen() {
        boolean started = false;
        // Every started intent is drained, so nothing is left over for the next call; intents
        // without a component, such as action-only ones, are skipped.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            started |= i.getComponent() != null && i.getComponent().getClassName().equals(VoiceResultActivity.class.getName());
        }
        return started;
    }

    @Test
    public void voiceRowNeedsTheMicrophone() {
        answerVoiceRow(PackageManager.PERMISSION_DENIED);
        // A denial shows the toast and starts no voice screen; the second call clicks the row
        // again, and the grant must then start VoiceResultActivity.
        TestSupport.waitForToast("权限被拒绝，无法使用该功能");
        assertFalse(startedVoiceScreen());
        answerVoiceRow(PackageManager.PERMISSION_GRANTED);
        assertTrue(startedVoiceScreen());
    }
}
