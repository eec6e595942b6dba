/*
 * A Robolectric test that, with no permission granted, triggers each place that asks for one. Each
 * time it checks for a ShowUserPermissonDialog with the expected title, whose confirm button
 * closes it and requests the matching permission. prompt does that click, check and confirm, and
 * tab switches the main screen's tab and returns a row of the new page. The test also checks that
 * after a reported camera denial the prompt's confirm opens the app's details settings. It covers
 * the feedback screen, the result screen and the voice prompt as well.
 */
package com.lanvalio.takephotoocr.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.activity.DiscernResultActivity;
import com.lanvalio.takephotoocr.activity.MainActivity;
import com.lanvalio.takephotoocr.activity.SuAddActivity;
import com.lanvalio.takephotoocr.dialog.ShowUserPermissonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {
    /**
     * CAMERA is the title of camera prompts and FILES that of storage prompts; the function card's
     * camera prompt uses other wording.
     */
    private static final String CAMERA = "当前状态下无法使用拍照功能", FILES = "当前状态下无法使用该功能";

    /** The prompt is up with its title; its confirm asks for the permission and closes it. */
    private static void prompt(Activity activity, View trigger, String title, String permission) {
        // A null trigger means the dialog is already up, shown during setup or by a direct call.
        if (trigger != null) {
            trigger.performClick();
        }
        // Idling lets a dialog shown through the main looper appear before it is looked up.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShowUserPermissonDialog && dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        dialog.findViewById(R.id.btn_sure).performClick();
        assertFalse(dialog.isShowing());
        // Only the last request is recorded, so each prompt checks exactly the one permission its
        // confirm asked for.
        assertArrayEquals(new String[]{permission}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    private static View tab(MainActivity main, int tab, int row) {
        main.findViewById(tab).performClick();
        ShadowLooper.idleMainLooper();
        return main.findViewById(row);
    }

    @Test
    public void eachCaseShowsItsPromptWhileThePermissionIsMissing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        prompt(main, tab(main, R.id.tv_tab_discern, R.id.rv_takephoto), CAMERA, Manifest.permission.CAMERA);
        // The storage row sits on the discern page that the previous line already opened, so no
        // tab switch is needed.
        prompt(main, main.findViewById(R.id.rv_bendi), FILES, Manifest.permission.READ_EXTERNAL_STORAGE);
        prompt(main, tab(main, R.id.tv_tab_translate, R.id.rv_takephoto_fortrans), CAMERA, Manifest.permission.CAMERA);
        prompt(main, main.findViewById(R.id.rv_bendi_fortrans), FILES, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView cards = (RecyclerView) tab(main, R.id.tv_tab_function, R.id.rv_function);
        prompt(main, cards.getChildAt(0), "当前无法使用拍照功能", Manifest.permission.CAMERA);
        // The denial for request code 804 is fed in directly; after it, the next camera prompt's
        // confirm opens the application details settings.
        main.onRequestPermissionsResult(804, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        tab(main, R.id.tv_tab_discern, R.id.rv_takephoto).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // The feedback screen's first image slot prompts for storage.
        SuAddActivity feedback = Robolectric.buildActivity(SuAddActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        prompt(feedback, ((RecyclerView) feedback.findViewById(R.id.rc_imag)).getChildAt(0), FILES, Manifest.permission.READ_EXTERNAL_STORAGE);
        DiscernResultActivity result = Robolectric.buildActivity(DiscernResultActivity.class).setup().get();
        // The result screen shows its storage prompt by itself during setup, so no trigger is
        // clicked.
        prompt(result, null, "温馨提示", Manifest.permission.READ_EXTERNAL_STORAGE);
        // Cancel_Voice_1 shows the microphone prompt directly on the main screen.
        PermissionDialog.Cancel_Voice_1(main);
        prompt(main, null, "当前状态下无法使用语音功能", Manifest.permission.RECORD_AUDIO);
    }
}
