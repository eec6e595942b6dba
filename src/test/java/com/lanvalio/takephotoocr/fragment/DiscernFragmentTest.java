/*
 * Tests the recognition page. It picks a gallery image, rotates and crops it, recognises its text,
 * saves the result as a WordsBean and counts a non-VIP use. It also covers a gallery provider
 * whose rows have no path column, and the camera row. NATIVE graphics mode gives real bitmap
 * decoding and drawing, so the picture can actually be rotated and cropped. Page lookup, result
 * reading and the camera shot come from FunctionFragmentTest helpers.
 */
package com.lanvalio.takephotoocr.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.TestSupport;
import com.lanvalio.takephotoocr.activity.MainActivity;
import com.lanvalio.takephotoocr.bean.WordsBean;
import com.moli68.library.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscernFragmentTest {
    private MainActivity main;
    private View page;

    @Before
    public void setUp() {
        // Both permissions are granted so the camera and gallery rows act without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // waitFor on a condition that holds at once serves as a settle step after setup, and again
        // after each click.
        TestSupport.waitFor(() -> true);
        page = FunctionFragmentTest.page(main, DiscernFragment.class).getView();
    }

    private void click(int id) {
        page.findViewById(id).performClick();
        TestSupport.waitFor(() -> true);
    }

    /** Gallery pick of a picture turned on its side -> rotate -> crop -> recognition -> text shown, saved, counted. */
    @Test
    public void galleryPictureIsRotatedCroppedAndRecognised() throws Exception {
        click(R.id.rv_bendi);
        // The gallery row starts a pick for result, and its intent is answered below.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(main.getCacheDir(), "picked.png");
        // The test resource is copied into the cache directory so that a file URI can point at it.
        try (InputStream in = getClass().getResourceAsStream("/text_turned.png")) {
            Files.copy(in, picture.toPath());
        }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // A picked image shows the crop view and hides the gallery row.
        assertEquals(View.VISIBLE, page.findViewById(R.id.crop_container).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.rv_bendi).getVisibility());

        // One rotation before confirming turns the sideways picture upright for recognition.
        click(R.id.rotate_button);
        click(R.id.confirm_button);
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity().getComponent() != null);
        // The result screen shows the text after two full-width spaces, while the saved record
        // holds the plain text.
        assertEquals("　　Hello OCR 2024", FunctionFragmentTest.recognised(shadowOf(main).getNextStartedActivity()));
        List<WordsBean> saved = DataSupport.findAll(WordsBean.class);
        assertEquals(1, saved.size());
        assertEquals("Hello OCR 2024", saved.get(0).getContent());
        // One recognition counts as one use of the no-VIP allowance.
        assertEquals(1, SpUtils.getInstance().getInt("no_vip_use_count"));
    }

    /** A gallery whose rows have no file path column. */
    public static class NoPathProvider extends ContentProvider {
        /**
         * Holds the cursor from the latest query so a test can check that it was closed.
         */
        static MatrixCursor last;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the display-name column is present, so a lookup for a file-path column finds
            // none.
            last = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            last.addRow(new Object[]{"picked.png"});
            return last;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Picks content://nopath/1 in the gallery the activity opened: no crash, the cursor is closed, the crop shows. */
    static void pickWithoutPath(Activity activity, View page) {
        // Registers the provider under the authority nopath so that the content URI resolves to
        // it.
        Robolectric.setupContentProvider(NoPathProvider.class, "nopath");
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nopath/1")));
        // The page must close the cursor even though the path lookup found nothing.
        assertTrue(NoPathProvider.last.isClosed());
        assertEquals(View.VISIBLE, page.findViewById(R.id.crop_container).getVisibility());
    }

    @Test
    public void galleryPickWithoutAFilePathIsNoCrash() {
        click(R.id.rv_bendi);
        pickWithoutPath(main, page);
    }

    /** The camera row hands the photo on to the same result screen, for general text. */
    @Test
    public void cameraRowOpensTheResultScreen() throws Exception {
        click(R.id.rv_takephoto);
        Intent result = FunctionFragmentTest.shoot(shadowOf(main).getNextStartedActivity(), "text_turned.png");
        // The camera path asks for general text recognition.
        assertEquals("general", result.getStringExtra("contentType"));
    }
}
