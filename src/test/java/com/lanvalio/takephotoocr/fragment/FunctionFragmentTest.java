/*
 * Robolectric tests that follow a card on the main screen's function page through the camera
 * screen to the recognition result, and check the text that result shows. setUp grants camera and
 * storage permissions, builds MainActivity and switches to the function tab. tapCard then clicks a
 * card in that page's list and returns the intent the card started. shoot acts as the system
 * camera: it copies a test image into the file the camera screen asked for and returns the intent
 * started next. recognised opens that intent as DiscernResultActivity and waits until its text box
 * fills.
 */
package com.lanvalio.takephotoocr.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.TestSupport;
import com.lanvalio.takephotoocr.activity.DiscernResultActivity;
import com.lanvalio.takephotoocr.activity.IDCardActivity;
import com.lanvalio.takephotoocr.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class FunctionFragmentTest {
    private MainActivity main;

    @Before
    public void setUp() {
        // Both permissions are granted before the activity exists so that card taps start their
        // screens; with them missing, the card shows a permission prompt instead, as
        // PermissionDialogTest checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_function).performClick();
        TestSupport.waitFor(() -> true);
    }

    /** The page of the given class on the main screen. */
    static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // The first attached fragment of the type wins, subclasses included; with none, the test
        // fails naming the class.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Runs the camera screen of the intent: the system camera writes the image resource; the intent it hands on. */
    static Intent shoot(Intent camera, String image) throws Exception {
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        // Once set up, the camera screen starts the system camera for a result, and that request
        // carries the EXTRA_OUTPUT Uri the photo must be written to.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The leading slash makes the name absolute on the classpath rather than relative to this
        // class's package; REPLACE_EXISTING lets the copy overwrite a file already at the output
        // path.
        try (InputStream in = FunctionFragmentTest.class.getResourceAsStream("/" + image)) {
            Files.copy(in, new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // RESULT_OK with no data matches a camera that wrote straight to EXTRA_OUTPUT; the camera
        // screen must then finish and start the next screen, whose intent is returned.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text that the result screen of the intent shows once recognition is done. */
    static String recognised(Intent result) {
        assertEquals(DiscernResultActivity.class.getName(), result.getComponent().getClassName());
        ActivityController<DiscernResultActivity> c = Robolectric.buildActivity(DiscernResultActivity.class, result).setup();
        EditText text = c.get().findViewById(R.id.edit_content);
        // The text arrives only after recognition answers asynchronously, so the test polls for a
        // non-empty box rather than reading it right after setup.
        TestSupport.waitFor(() -> text.length() > 0);
        c.destroy();
        return text.getText().toString();
    }

    private Intent tapCard(int position) {
        RecyclerView cards = page(main, FunctionFragment.class).getView().findViewById(R.id.rv_function);
        // Six cards are expected; the tests below use position 0 for the ID card and 3 for the
        // driving licence.
        assertEquals(6, cards.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition gives null for a card that is not laid out, so the
        // position must be on screen.
        cards.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void idCardFrontShowsTheCardsFields() throws Exception {
        Intent choice = tapCard(0);
        assertEquals(IDCardActivity.class.getName(), choice.getComponent().getClassName());
        IDCardActivity sides = Robolectric.buildActivity(IDCardActivity.class, choice).setup().get();
        // The clicked row starts the camera screen, whose intent shoot then drives.
        sides.findViewById(R.id.rv_iccard_z).performClick();
        Intent camera = shadowOf(sides).getNextStartedActivity();
        // Six lines are expected, with the fourth and fifth empty.
        assertEquals("张三\n男\n汉\n\n\n110101199001021234", recognised(shoot(camera, "idcard_front.png")));
    }

    @Test
    public void drivingLicenceShowsTheLicencesFields() throws Exception {
        String text = recognised(shoot(tapCard(3), "driving_licence.png"));
        for (String field : new String[]{"证号:110101199001021234", "准驾车型:C1", "姓名:李四", "性别:女",
                "有效期限:6年", "有效起始日期:2015-06-01"}) {
            // Appending the newline makes each value match up to its line's end, so a longer value
            // such as C1E would fail; the whole text is the failure message.
            assertTrue(text, text.contains(field + "\n"));
        }
    }
}
