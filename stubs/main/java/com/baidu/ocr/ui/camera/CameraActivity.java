// Stand-in for the OCR UI library's camera screen (a device stand-in): hands the capture to the system camera, then goes on as the app's screens do.
package com.baidu.ocr.ui.camera;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanvalio.takephotoocr.activity.DiscernResultActivity;
import com.lanvalio.takephotoocr.activity.TranslateResultActivity;
import com.lanvalio.takephotoocr.util.SetLanguages;
import com.moli68.library.util.SpUtils;

import java.io.File;

/** Extras: "outputFilePath" (where the photo is written), "contentType", "wherefrom" ("discern" or "trans"). */
public class CameraActivity extends AppCompatActivity {
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        // No FileProvider is declared: let the file: URI through to the camera app.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getIntent().getStringExtra("outputFilePath"))));
        try {
            startActivityForResult(capture, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    /**
     * The library's camera screen returns the photo to its caller with setResult and then
     * finishes; this stub sets no result and instead opens the app's recognition or translation
     * screen itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) return;
        String wherefrom = getIntent().getStringExtra("wherefrom");
        if (resultCode == RESULT_OK && "trans".equals(wherefrom)) {
            showLanguagePicker();
            return;
        }
        if (resultCode == RESULT_OK && "discern".equals(wherefrom)) {
            startActivity(new Intent(this, DiscernResultActivity.class)
                    .putExtra("contentType", getIntent().getStringExtra("contentType")));
        }
        finish();
    }

    /** The language picker of the translation page; the choice opens the photo translation. */
    private void showLanguagePicker() {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                SpUtils.getInstance().putInt("select_condition_1", options1);
                SpUtils.getInstance().putInt("select_condition_2", options2);
                SpUtils.getInstance().putInt("select_condition_3", options3);
                Bundle bundle = new Bundle();
                bundle.putString("from", SetLanguages.RetrunLanguagesType(SetLanguages.setlanguagesData1().get(options1)));
                bundle.putString("to", SetLanguages.RetrunLanguagesType(SetLanguages.setlanguagesData3().get(options3)));
                bundle.putString("q", "trans_must_null");
                bundle.putString("wherefrom", "trans");
                startActivity(new Intent(CameraActivity.this, TranslateResultActivity.class).putExtra("trans_bundle", bundle));
                finish();
            }
        }).isDialog(true).build();
        picker.setSelectOptions(SpUtils.getInstance().getInt("select_condition_1"),
                SpUtils.getInstance().getInt("select_condition_2"), SpUtils.getInstance().getInt("select_condition_3"));
        picker.setNPicker(SetLanguages.setlanguagesData1(), SetLanguages.setlanguagesData2(), SetLanguages.setlanguagesData3());
        picker.show();
    }
}
