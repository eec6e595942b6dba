/*
 * Runs the general text recognition screen, where the user either takes a photo through the OCR
 * SDK camera activity or picks a gallery image that is then shown in a crop view for cutting and
 * rotating. An OCR access token is requested when the view is created, and the photo path refuses
 * to start until the asynchronous callback has set hasGotToken. A confirmed crop is handed through
 * displayImageView to a pool task that writes it as JPEG to outputFile and then opens
 * DiscernResultActivity. The five @BindView views come from the generated binding, and the crop
 * and display views from findViewById in initView.
 */
package com.lanvalio.takephotoocr.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.lanvalio.takephotoocr.FileUtil.FileUtil;
import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.activity.DiscernResultActivity;
import com.lanvalio.takephotoocr.util.PermissionDialog;
import com.moli68.library.util.PermissionUtils;
import com.moli68.library.util.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DiscernFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set only by the token success callback, which may arrive after the view is shown, and never
     * reset to false; until it is set, checkTokenStatus blocks the photo path.
     */
    private boolean hasGotToken = false;
    private ImageView displayImageView;
    private FrameOverlayView overlayView;
    @BindView(R.id.rv_takephoto)
    RelativeLayout rvTakephoto;
    @BindView(R.id.rv_bendi)
    RelativeLayout rvBendi;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    Unbinder unbinder;
    private CropView cropView;
    private OCRCameraLayout confirmResultContainer;
    private OCRCameraLayout cropContainer;
    /**
     * Destination of the confirmed crop, assigned by the thread started in initParams from the
     * same FileUtil save path that the photo path passes to CameraActivity as outputFilePath.
     */
    private File outputFile;
    /**
     * Becomes CONTENT_TYPE_GENERAL once the initParams thread has run, and is forwarded to the
     * result activity under KEY_CONTENT_TYPE.
     */
    private String contentType;

    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_GENERAL = "general";
    /**
     * onActivityResult acts only on results carrying this request code, which the gallery pick
     * uses.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 100;
    /**
     * Passed to PermissionUtils with the CAMERA request; the storage code below goes both to the
     * request and to the refusal dialog.
     */
    private static final int PERMISSIONS_REQUEST_CAMERA = 800;
    private static final int PERMISSIONS_EXTERNAL_STORAGE = 801;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discern, container, false);
        // Binding must happen before initView, which attaches listeners to the bound rvTakephoto
        // and rvBendi; the token request starts first but finishes asynchronously.
        unbinder = ButterKnife.bind(this, view);
        initAccessToken();
        initView(view);
        initParams();


        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the five bound fields; the views found in initView keep their references.
        unbinder.unbind();
    }

    //检查token
    private boolean checkTokenStatus() {
        // Returns the flag unchanged and, when it is false, also shows a long toast; callers
        // return early on false.
        if (!hasGotToken) {
            Toast.makeText(getActivity(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }

    //获取token
    private void initAccessToken() {
        // The SDK calls back asynchronously: success only flips hasGotToken (the token string is
        // not kept), while failure is printed with no retry and leaves the photo path blocked.
        OCR.getInstance(getActivity()).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }

        }, getActivity());
    }

    //初始化view
    private void initView(View view) {
        // Both buttons go to this fragment's own onClick, which branches on the view ID.
        rvTakephoto.setOnClickListener(this::onClick);
        rvBendi.setOnClickListener(this::onClick);
        // These views have no @BindView and are looked up here directly.
        displayImageView = view.findViewById(R.id.display_image_view);
        confirmResultContainer = view.findViewById(R.id.confirm_result_container);
        cropView = view.findViewById(R.id.crop_view);
        cropContainer = view.findViewById(R.id.crop_container);
        overlayView = view.findViewById(R.id.overlay_view);
        // The confirm and cancel buttons are searched inside cropContainer, while the rotate
        // button is searched in the whole layout.
        cropContainer.findViewById(R.id.confirm_button).setOnClickListener(cropConfirmButtonListener);
        cropContainer.findViewById(R.id.cancel_button).setOnClickListener(cropCancelButtonListener);
        view.findViewById(R.id.rotate_button).setOnClickListener(rotateButtonOnClickListener);
    }

    //初始化参数
    private void initParams() {
        // Looks up the save file off the UI thread; the fields it sets are read later by
        // doConfirmResult.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String filePath = FileUtil.getSaveFile(getActivity()).getAbsolutePath();
                if (filePath != null) {
                    outputFile = new File(filePath);
                }
                contentType = CONTENT_TYPE_GENERAL;
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Both permission states are read on every click, whichever button was tapped.
        boolean isHasPermission_camera = PermissionUtils.checkPermission(getActivity(), Manifest.permission.CAMERA);
        boolean isHasPermission_read_failStoage = PermissionUtils.checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        switch (v.getId()) {
            case R.id.rv_takephoto:
                // Only the photo path requires the token; the gallery path below does not check
                // it.
                if (!checkTokenStatus()) {
                    return;
                }
                // isCancel_camera is written from the current check just before it is read, so the
                // dialog shows whenever CAMERA is not granted, and the request branch runs only
                // when it already is.
                if (isHasPermission_camera) {
                    SpUtils.getInstance().putBoolean("isCancel_camera", false);
                } else {
                    SpUtils.getInstance().putBoolean("isCancel_camera", true);
                }
                if (SpUtils.getInstance().getBoolean("isCancel_camera")) {
                    PermissionDialog.CancelCAMERA(getActivity());
                } else {
                    PermissionUtils.checkAndRequestPermission(getActivity(), Manifest.permission.CAMERA, PERMISSIONS_REQUEST_CAMERA, new PermissionUtils.PermissionRequestSuccessCallBack() {
                        @Override
                        public void onHasPermission() {
                            // Started without a request code, so nothing from the camera comes
                            // back through onActivityResult.
                            Intent intent = new Intent(getActivity(), CameraActivity.class);
                            intent.putExtra("outputFilePath", FileUtil.getSaveFile(getActivity()).getAbsolutePath());
                            intent.putExtra("contentType", CONTENT_TYPE_GENERAL);
                            intent.putExtra("wherefrom", "discern");
                            startActivity(intent);
                        }
                    });
                }


                break;
            case R.id.rv_bendi:
                // Same flag pattern as the photo path: the dialog, given
                // PERMISSIONS_EXTERNAL_STORAGE, shows when reading storage is not granted.
                if (isHasPermission_read_failStoage) {
                    SpUtils.getInstance().putBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE", false);
                } else {
                    SpUtils.getInstance().putBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE", true);
                }
                if (SpUtils.getInstance().getBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE")) {
                    PermissionDialog.CancelREAD_EXTERNAL_STORAGE(getActivity(), PERMISSIONS_EXTERNAL_STORAGE);
                } else {
                    PermissionUtils.checkAndRequestPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSIONS_EXTERNAL_STORAGE, new PermissionUtils.PermissionRequestSuccessCallBack() {
                        @Override
                        public void onHasPermission() {
                            // Opens an image picker with a request code, so the chosen image
                            // returns through onActivityResult.
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                        }
                    });
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, and the main layout stays as it is.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // The picked content URI becomes a file path for the crop view; then the crop controls
            // are shown and the main buttons hidden.
            cropView.setFilePath(getRealPathFromURI(uri));
            showCrop();
            hiddenMainLayout();
        }
    }

    /**
     * Shows the crop controls and keeps the confirm container hidden; showTakePicture reverses
     * this.
     */
    private void showCrop() {
        confirmResultContainer.setVisibility(View.INVISIBLE);
        cropContainer.setVisibility(View.VISIBLE);

    }

    /**
     * Hides the banner, both buttons and both text views; showTakePicture shows them again.
     */
    private void hiddenMainLayout() {
        banner.setVisibility(View.INVISIBLE);
        rvBendi.setVisibility(View.INVISIBLE);
        rvTakephoto.setVisibility(View.INVISIBLE);
        textView1.setVisibility(View.INVISIBLE);
        textView2.setVisibility(View.INVISIBLE);
    }

    private String getRealPathFromURI(Uri contentUri) {
        // A failing query is only logged and then handled like a null cursor, so the URI's own
        // path is returned.
        Cursor cursor = null;
        try {
            cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            // Reads the MediaStore DATA column of the first row as the file path; with no row or no
            // such column, the URI path, as when there is no cursor.
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String realPath = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : contentUri.getPath();
            cursor.close();
            return realPath;
        }
    }

    /**
     * Crops the bitmap to the overlay's current frame rectangle and puts it in displayImageView,
     * which doConfirmResult reads back as the image to save.
     */
    private View.OnClickListener cropConfirmButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Rect contentRect = overlayView.getFrameRect();
            Bitmap cropped = cropView.crop(contentRect);
            displayImageView.setImageBitmap(cropped);
            cropAndConfirm();
        }
    };

    /**
     * Only forwards to doConfirmResult.
     */
    private void cropAndConfirm() {
        doConfirmResult();
    }

    private void doConfirmResult() {
        // Runs on CameraThreadPool. It overwrites outputFile with a quality-100 JPEG, then opens
        // the result activity. If writing fails (or no image was loaded), it is logged and the
        // result activity is not started.
        CameraThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FileOutputStream fos = new FileOutputStream(outputFile);
                    // The bitmap is read back from displayImageView instead of being passed in, so
                    // it must hold a BitmapDrawable; any other drawable type fails the cast and is
                    // caught below.
                    BitmapDrawable drawable = (BitmapDrawable) displayImageView.getDrawable();
                    Bitmap bmp = drawable.getBitmap();
                    // Quality 100 is the top of JPEG's 0 to 100 scale.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    return;
                }
                // The intent carries only the content type, not the file path.
                Intent intent = new Intent(getActivity(), DiscernResultActivity.class);
                intent.putExtra(KEY_CONTENT_TYPE, contentType);
                startActivity(intent);
            }
        });


    }

    /**
     * Drops the crop view's image and returns to the main layout with both buttons.
     */
    private View.OnClickListener cropCancelButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cropView.setFilePath(null);
            showTakePicture();
        }
    };
    private View.OnClickListener rotateButtonOnClickListener = new View.OnClickListener() {

        @Override

        public void onClick(View v) {

            // Each tap turns the image a further 90 degrees.
            cropView.rotate(90);  //几度可以自己调整

        }

    };
    /**
     * Hides both crop-related containers and shows again every view that hiddenMainLayout hid.
     */
    private void showTakePicture() {
        confirmResultContainer.setVisibility(View.INVISIBLE);
        cropContainer.setVisibility(View.INVISIBLE);
        banner.setVisibility(View.VISIBLE);
        rvBendi.setVisibility(View.VISIBLE);
        rvTakephoto.setVisibility(View.VISIBLE);
        textView1.setVisibility(View.VISIBLE);
        textView2.setVisibility(View.VISIBLE);
    }
}
