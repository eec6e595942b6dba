/*
 * Drives a fragment that starts three flows: picking a gallery image, taking a photo through the
 * OCR SDK camera screen, and opening voice translation after a permission request. A picked image
 * comes back through onActivityResult and is loaded into the crop view, and the crop container
 * then takes the place of the main layout. Confirming the crop opens a three-column language
 * picker. That choice crops the frame again, writes the JPEG to outputFile on a pool thread and
 * opens the translation result screen. The camera flow requires the OCR access token, which
 * onCreateView requests asynchronously and hasGotToken records.
 */
package com.lanvalio.takephotoocr.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraThreadPool;
import com.baidu.ocr.ui.camera.OCRCameraLayout;
import com.baidu.ocr.ui.crop.CropView;
import com.baidu.ocr.ui.crop.FrameOverlayView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanvalio.takephotoocr.FileUtil.FileUtil;
import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.activity.TranslateResultActivity;
import com.lanvalio.takephotoocr.activity.VoiceResultActivity;
import com.lanvalio.takephotoocr.util.PermissionDialog;
import com.lanvalio.takephotoocr.util.SetLanguages;
import com.moli68.library.util.PermissionUtils;
import com.moli68.library.util.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TranslateFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request codes for permission requests; 802 tags the camera request and 803 the gallery read
     * request.
     */
    private static final int PERMISSIONS_EXTERNAL_STORAGE = 801;
    private static final int PERMISSIONS_REQUEST_CAMERA_FROM_TRANS = 802;
    private static final int PERMISSIONS_EXTERNAL_STORAGE_TRANS = 803;


    Unbinder unbinder;
    /**
     * Request code for the gallery pick; onActivityResult reacts only to this code with RESULT_OK,
     * and it is also passed to the storage permission dialog.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 100;
    public static final String CONTENT_TYPE_GENERAL = "general";
    private File outputFile;                                    //拍照后截取的正方形图片文件
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    private FrameOverlayView overlayView;                       //截取框覆盖物
    private CropView cropView;                                  //截取正方形图片位置图片
    private OCRCameraLayout cropContainer;                      //裁剪容器
    private OCRCameraLayout confirmResultContainer;             //从相册中选择图片后显示的容器
    private ImageView displayImageView;                         //显示图片的imageView
    /**
     * Set to true only from the token callback; checkTokenStatus reads it before the camera flow,
     * so taps before the token arrives only show a toast.
     */
    private boolean hasGotToken = false;
    private String contentType;
    @BindView(R.id.rv_takephoto_fortrans)
    RelativeLayout rvTakephotoFortrans;
    @BindView(R.id.rv_bendi_fortrans)
    RelativeLayout rvBendiFortrans;
    @BindView(R.id.rv_bendi_voice)
    RelativeLayout rvBendiVoice;
    @BindView(R.id.banner)
    ImageView banner;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Order matters: binding must come before initView, because setOnClick uses the bound
        // fields, and initParams resolves the file that doConfirmResult later writes.
        View view = inflater.inflate(R.layout.fragment_translate, container, false);
        unbinder = ButterKnife.bind(this, view);
        initAccessToken();// 初始化token
        initView(view);
        initParams();
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so no code may use them after the view is destroyed.
        this.unbinder.unbind();
    }


    /**
     * 集成身份认证
     */
    private void initAccessToken() {
        // The listener fires when the SDK answers; on error the flag stays false and the camera
        // button keeps refusing.
        OCR.getInstance(getActivity()).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getActivity());
    }

    private void initParams() {

        // The same save path is passed to the camera screen, so both flows write to one file and
        // each write overwrites the last.
        String filePath = FileUtil.getSaveFile(getActivity()).getAbsolutePath();
        if (filePath != null) {
            outputFile = new File(filePath);
        }
        contentType = CONTENT_TYPE_GENERAL;
    }

    /**
     * 请求语音功能所需的权限
     */
    private void initPermission() {
        // Request code 123 is matched in onRequestPermissionsResult, which opens the voice screen
        // when RECORD_AUDIO is granted.
        requestPermissions(new String[]
                        {
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.ACCESS_NETWORK_STATE,
                                Manifest.permission.INTERNET,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                123);
    }

    /**
     * 初始化相关控件
     *
     * @param view
     */
    private void initView(View view) {
        setOnClick();
        displayImageView = view.findViewById(R.id.display_image_view);
        confirmResultContainer = view.findViewById(R.id.confirm_result_container);
        cropView = view.findViewById(R.id.crop_view);
        cropContainer = view.findViewById(R.id.crop_container);
        overlayView = view.findViewById(R.id.overlay_view);

        // Confirm and cancel are looked up inside cropContainer, while the rotate button is
        // searched in the whole fragment view.
        cropContainer.findViewById(R.id.confirm_button).setOnClickListener(cropConfirmButtonListener);
        cropContainer.findViewById(R.id.cancel_button).setOnClickListener(cropCancelButtonListener);
        view.findViewById(R.id.rotate_button).setOnClickListener(rotateButtonOnClickListener);
    }

    private void setOnClick() {
        // All three rows share onClick, which dispatches on the view id.
        this.rvTakephotoFortrans.setOnClickListener(this::onClick);
        this.rvBendiFortrans.setOnClickListener(this::onClick);
        this.rvBendiVoice.setOnClickListener(this::onClick);

    }

    @Override
    public void onClick(View v) {

        // Both permissions are checked on every tap, although each branch uses at most one of
        // them.
        boolean hasCameraPermission = PermissionUtils.checkPermission(getActivity(), Manifest.permission.CAMERA);
        boolean hasReadStoragePermission = PermissionUtils.checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);

        switch (v.getId()) {
            case R.id.rv_bendi_fortrans:

                // The flag is written from the current permission state and read back at once.
                // Without read permission the branch therefore always shows the explanation
                // dialog; with it, checkAndRequestPermission runs.
                if (hasReadStoragePermission) {
                    SpUtils.getInstance().putBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE", false);
                } else {
                    SpUtils.getInstance().putBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE", true);
                }

                if (SpUtils.getInstance().getBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE")) {
                    PermissionDialog.CancelREAD_EXTERNAL_STORAGE(getActivity(), REQUEST_CODE_PICK_IMAGE);
                } else {
                    PermissionUtils.checkAndRequestPermission(getActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSIONS_EXTERNAL_STORAGE_TRANS, new PermissionUtils.PermissionRequestSuccessCallBack() {
                                @Override
                                public void onHasPermission() {
                                    // The picked image returns to onActivityResult under
                                    // REQUEST_CODE_PICK_IMAGE.
                                    Intent intent = new Intent(Intent.ACTION_PICK);
                                    intent.setType("image/*");
                                    startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                                }
                            });
                }

                return;
            case R.id.rv_takephoto_fortrans:
                // Without a token the method stops here after a toast, before any permission
                // check.
                if (!checkTokenStatus()) {
                    return;
                }


                if (hasCameraPermission) {
                    SpUtils.getInstance().putBoolean("isCancel_camera", false);
                } else {
                    SpUtils.getInstance().putBoolean("isCancel_camera", true);
                }

                // Same pattern as the gallery branch: the flag mirrors hasCameraPermission, so a
                // missing camera permission always leads to the dialog.
                if (SpUtils.getInstance().getBoolean("isCancel_camera")) {
                    PermissionDialog.CancelCAMERA_1_TRANS(getActivity());
                } else {
                    PermissionUtils.checkAndRequestPermission(getActivity(),
                            Manifest.permission.CAMERA, PERMISSIONS_REQUEST_CAMERA_FROM_TRANS, new PermissionUtils.PermissionRequestSuccessCallBack() {
                                @Override
                                public void onHasPermission() {
                                    // The camera screen receives the save path, the content type
                                    // and the tag "trans". It is started with startActivity, so no
                                    // result comes back to this fragment.
                                    Intent intent = new Intent(getActivity(), CameraActivity.class);
                                    intent.putExtra("outputFilePath",
                                            FileUtil.getSaveFile(getActivity()).getAbsolutePath());
                                    intent.putExtra("contentType", CONTENT_TYPE_GENERAL);
                                    intent.putExtra("wherefrom", "trans");
                                    startActivity(intent);

                                }
                            });
                }

                return;
            case R.id.rv_bendi_voice:
                initPermission();
                return;

        }

    }

    /**
     * 裁剪结果的回调接口
     */
    private View.OnClickListener cropConfirmButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This first crop only shows the selected frame; the picker that follows decides the
            // languages before anything is written.
            Rect rect = overlayView.getFrameRect();
            Bitmap bitmap = cropView.crop(rect);
            displayImageView.setImageBitmap(bitmap);


            showOptionPickerView();

        }
    };


    private void showOptionPickerView() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // The three indices are saved so setSelectOptions restores this choice next time.
                // The middle index is stored but plays no part in the language codes.
                SpUtils.getInstance().putInt("select_condition_1", options1);
                SpUtils.getInstance().putInt("select_condition_2", option2);
                SpUtils.getInstance().putInt("select_condition_3", options3);


                // The source comes from the first column's list and the target from the third,
                // each mapped to a type code by RetrunLanguagesType.
                String from = SetLanguages.setlanguagesData1().get(options1);
                String to = SetLanguages.setlanguagesData3().get(options3);


                String from_type = SetLanguages.RetrunLanguagesType(from);
                String to_type = SetLanguages.RetrunLanguagesType(to);

                // The frame is cropped again from the crop view's current state, and the bitmap
                // set here is the one doConfirmResult compresses.
                Rect rect = overlayView.getFrameRect();
                Bitmap bitmap = cropView.crop(rect);
                displayImageView.setImageBitmap(bitmap);

                doConfirmResult(from_type, to_type);

            }
        }).build();

        // Preselects the last saved indices before the three independent columns are supplied and
        // shown.
        pvNoLinkOptions.setSelectOptions(
                SpUtils.getInstance().getInt("select_condition_1"),
                SpUtils.getInstance().getInt("select_condition_2"),
                SpUtils.getInstance().getInt("select_condition_3"));
        pvNoLinkOptions.setNPicker(SetLanguages.setlanguagesData1(), SetLanguages.setlanguagesData2(), SetLanguages.setlanguagesData3());
        pvNoLinkOptions.show();
    }


    /**
     * 获取并输出裁剪结果
     */

    private void doConfirmResult(String from, String to) {

        // Runs off the UI thread. The JPEG is fully written and closed before the result activity
        // starts. If writing fails (or no image was loaded), the result activity is not started.
        CameraThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Quality 100 is the JPEG maximum. The cast needs the ImageView to hold a
                    // BitmapDrawable; otherwise the RuntimeException catch ends the run.
                    FileOutputStream fos = new FileOutputStream(outputFile);
                    ((BitmapDrawable) displayImageView.getDrawable()).getBitmap()
                            .compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    return;
                }


                Intent intent = new Intent(getActivity(), TranslateResultActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("from", from);
                bundle.putString("to", to);
                // The result screen receives "from", "to", a fixed "q" value and the "trans" tag
                // inside the "trans_bundle" extra.
                bundle.putString("q", "trans_must_null");
                bundle.putString("wherefrom", "trans");

                intent.putExtra("trans_bundle", bundle);
                startActivity(intent);

            }
        });
    }

    /**
     * 取消裁剪结果的回调接口
     */
    private View.OnClickListener cropCancelButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing the path drops the loaded image before the main layout is shown again.
            cropView.setFilePath(null);
            showTakePicture();
        }
    };

    /**
     * 旋转按钮的回调接口
     */
    private View.OnClickListener rotateButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tap turns the crop image by a further 90 degrees.
            cropView.rotate(90);
        }
    };


    /**
     * 隐藏裁剪和结果
     */
    private void showTakePicture() {
        // Undoes showCrop together with hiddenMainLayout: both overlay containers are hidden and
        // the six main views are shown.
        confirmResultContainer.setVisibility(View.INVISIBLE);
        cropContainer.setVisibility(View.INVISIBLE);

        banner.setVisibility(View.VISIBLE);
        rvBendiVoice.setVisibility(View.VISIBLE);
        rvBendiFortrans.setVisibility(View.VISIBLE);
        rvTakephotoFortrans.setVisibility(View.VISIBLE);
        textView1.setVisibility(View.VISIBLE);
        textView2.setVisibility(View.VISIBLE);
    }

    private void hiddenMainLayout() {
        banner.setVisibility(View.INVISIBLE);
        rvBendiVoice.setVisibility(View.INVISIBLE);
        rvBendiFortrans.setVisibility(View.INVISIBLE);
        rvTakephotoFortrans.setVisibility(View.INVISIBLE);
        textView1.setVisibility(View.INVISIBLE);
        textView2.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示截取正方形图片view
     */
    private void showCrop() {
        // Only swaps the containers; onActivityResult calls hiddenMainLayout right after this to
        // hide the main views.
        confirmResultContainer.setVisibility(View.INVISIBLE);
        cropContainer.setVisibility(View.VISIBLE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves the layout unchanged.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            cropView.setFilePath(getRealPathFromURI(uri));

            showCrop();
            hiddenMainLayout();

        }
    }


    /**
     * Resolves a content URI to a file path through the MediaStore DATA column. It falls back to
     * the URI's own path when the query throws or returns null.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (cursor == null) {
            return contentUri.getPath();
        } else {
            // No row or no file path column: the URI path, as when there is no cursor.
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String result = cursor.moveToFirst() && column_index >= 0 ? cursor.getString(column_index) : contentUri.getPath();
            cursor.close();
            return result;
        }
    }


    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            Toast.makeText(getActivity(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        // Callers stop their flow when this returns false; the toast has already told the user
        // why.
        return hasGotToken;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored here.
        if (requestCode == 123 && grantResults != null) {
            Log.e("TAG", grantResults + "grantResults");
            // Only the first entry, RECORD_AUDIO, decides, so the voice screen opens even if the
            // other four permissions are denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(getActivity(), VoiceResultActivity.class));
            } else {
                Toast.makeText(getActivity(), "权限被拒绝，无法使用该功能", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
