package com.lanvalio.takephotoocr.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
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
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(main.getCacheDir(), "picked.png");
        try (InputStream in = getClass().getResourceAsStream("/text_turned.png")) {
            Files.copy(in, picture.toPath());
        }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.crop_container).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.rv_bendi).getVisibility());

        click(R.id.rotate_button);
        click(R.id.confirm_button);
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity().getComponent() != null);
        assertEquals("　　Hello OCR 2024", FunctionFragmentTest.recognised(shadowOf(main).getNextStartedActivity()));
        List<WordsBean> saved = DataSupport.findAll(WordsBean.class);
        assertEquals(1, saved.size());
        assertEquals("Hello OCR 2024", saved.get(0).getContent());
        assertEquals(1, SpUtils.getInstance().getInt("no_vip_use_count"));
    }

    /** The camera row hands the photo on to the same result screen, for general text. */
    @Test
    public void cameraRowOpensTheResultScreen() throws Exception {
        click(R.id.rv_takephoto);
        Intent result = FunctionFragmentTest.shoot(shadowOf(main).getNextStartedActivity(), "text_turned.png");
        assertEquals("general", result.getStringExtra("contentType"));
    }
}
