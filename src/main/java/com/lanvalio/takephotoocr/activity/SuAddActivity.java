/*
 * Feedback form in which the user picks a category, enters contact details and content, attaches
 * images chosen through Matisse, and submits everything. initView wires the image grid, whose add
 * and item taps open the picker with request codes 114 and 115, and the category grid;
 * onActivityResult hands the picked URIs back to the image adapter. UpLoadService checks the two
 * text fields, then on a worker thread Base64-encodes each attached image and posts them with the
 * text through HttpUtils. Failure UI is posted back to the main looper; success sets RESULT_OK and
 * finishes.
 */
package com.lanvalio.takephotoocr.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.adapter.ImageChoseAdapter;
import com.lanvalio.takephotoocr.adapter.TypeChoseAdapter;
import com.lanvalio.takephotoocr.util.ImageUtils;
import com.lanvalio.takephotoocr.util.MatisseUtil;
import com.lanvalio.takephotoocr.util.PermissionDialog;
import com.moli68.library.beans.MoBugsResultBean;
import com.moli68.library.callback.BaseCallback;
import com.moli68.library.http.HttpUtils;
import com.moli68.library.util.PermissionUtils;
import com.moli68.library.util.SpUtils;
import com.moli68.library.util.ToastUtils;
import com.moli68.library.util.Utils;
import com.zhihu.matisse.Matisse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 反馈界面
 **/

public class SuAddActivity extends AppCompatActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_dis)
    ImageView ivDis;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rc_type)
    RecyclerView rcType;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rc_imag)
    RecyclerView rcImag;
    @BindView(R.id.ll_)
    LinearLayout ll2;
    @BindView(R.id.bt_bottom)
    Button btBottom;
    @BindView(R.id.cl_)
    ConstraintLayout cl;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Category grid adapter; it only stores the position the user last tapped.
     */
    private TypeChoseAdapter adapter2;
    /**
     * Holds the attached images as URI strings; its getDatas() list is exactly what UpLoadService
     * encodes and sends.
     */
    private ImageChoseAdapter adapter;
    /**
     * Index of the image being replaced. It is set before the picker opens with code 115 and read
     * when that result comes back.
     */
    private int curent_position;
    /**
     * Request code handed to MatisseUtil.GetPhoto for the storage permission request and matched
     * in onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_EXTERNAL_STORAGE = 801;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.su_activity_su_add);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and null data change nothing.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // Add flow: every picked URI is appended, in the string form that UpLoadService
                // later turns back into a Uri with Uri.parse.
                case 114:
                    List<Uri> mSelected = Matisse.obtainResult(data);
                    if (mSelected != null && mSelected.size() > 0) {
                        List<String> datas = new ArrayList<>();
                        for (Uri uri : mSelected) {
                            datas.add(uri.toString());
                        }
                        adapter.AddDatas(datas);
                    }

                    break;
                // Replace flow: the picker was asked for one image, so only element 0 replaces the
                // image at curent_position.
                case 115:
                    List<Uri> mSelected2 = Matisse.obtainResult(data);
                    if (mSelected2 != null && mSelected2.size() > 0) {
                        adapter.repeleceData(mSelected2.get(0).toString(), curent_position);
                    }
                    break;

            }

        }
    }

    private void initView() {
        initRecycleview();
        btBottom.setOnClickListener(view -> UpLoadService());
        ivDis.setOnClickListener(view -> finish());

    }

    private void UpLoadService() {
        // etTitle is checked with the contact-details message and is sent as the second argument
        // of postMsgBug, after the content.
        if (Utils.isEmpty(etTitle.getText().toString())) {
            ToastUtils.showShortToast("联系方式不能为空哦");
            return;
        }
        if (Utils.isEmpty(etContent.getText().toString())) {
            ToastUtils.showShortToast("反馈内容不能为空哦");
            return;
        }
        // Each failure path below hides the bar again; on success the activity finishes instead.
        progressBar.setVisibility(View.VISIBLE);
        // Image decoding and encoding run off the main thread; the EditText values are also read
        // from this thread when the request is built.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each image appends its Base64 text plus "|", so two images give "A|B|" with a
                // trailing separator, and no images give an empty string.
                StringBuilder stringBuilder = new StringBuilder("");

                try {
                    for (String urlString : adapter.getDatas()) {
                        // Each URI is loaded into a Bitmap and then encoded; an IOException on any
                        // image aborts the whole send.
                        String baseString = ImageUtils.Bitmap2StrByBase64(ImageUtils.getBitmapFormUri(SuAddActivity.this, Uri.parse(urlString)));
                        stringBuilder.append(baseString);
                        stringBuilder.append("|");
                    }
                } catch (IOException e) {
                    Log.e("moli", "图片解析错误");
                    // Nothing is sent without all its images; the form stays open.
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            ToastUtils.showShortToast("图片解析错误");
                        }
                    });
                    return;
                }
                // Sent only after every image has been encoded. Each failure callback posts its UI
                // work to the main looper before touching views.
                HttpUtils.getInstance().postMsgBug(etContent.getText().toString(), etTitle.getText().toString(), stringBuilder.toString(), new BaseCallback<MoBugsResultBean>() {
                    @Override
                    public void onError(Response response, int code, Exception e) {
                        new Handler(getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                ToastUtils.showShortToast("反馈失败" + e.toString());
                            }
                        });

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        new Handler(getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                ToastUtils.showShortToast("反馈失败" + e.toString());
                            }
                        });

                    }

                    @Override
                    public void onRequestBefore() {

                    }

                    @Override
                    public void onSuccess(Response response, MoBugsResultBean moBaseResult) {
                        // isIssucc decides the outcome: true returns RESULT_OK to the caller and
                        // closes the form, while false shows the server message and keeps the form
                        // open for another try.
                        if (moBaseResult.isIssucc()) {

                            setResult(RESULT_OK);
                            SuAddActivity.this.finish();
                        } else {
                            new Handler(getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    ToastUtils.showShortToast("反馈失败" + moBaseResult.getMsg());
                                }
                            });

                        }
                    }
                });


            }
        }).start();


    }

    private void initRecycleview() {
        // Three-column grid for the attached images.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rcImag.setLayoutManager(gridLayoutManager);
        // OnAddItemClick passes remaining straight to GetPhoto as the selection limit; tapping an
        // existing image asks for exactly one image to replace it.
        adapter = new ImageChoseAdapter(this, 3, null, new ImageChoseAdapter.OnItemClickListener() {
            @Override
            public void OnAddItemClick(int remaining) {
                MatisseUtil.GetPhoto(SuAddActivity.this, remaining, PERMISSIONS_EXTERNAL_STORAGE, 114);
            }

            @Override
            public void OnItemClick(int postion) {
                curent_position = postion;
                MatisseUtil.GetPhoto(SuAddActivity.this, 1, PERMISSIONS_EXTERNAL_STORAGE, 115);
            }
        });
        rcImag.setAdapter(adapter);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
        rcType.setLayoutManager(gridLayoutManager2);
        // Labels for the category grid; a tap stores only its position in adapter2.
        List<String> types = new ArrayList<>();
        types.add("程序BUG");
        types.add("内容建议");
        types.add("网络问题");
        types.add("功能建议");
        types.add("其他");
        adapter2 = new TypeChoseAdapter(types);
        rcType.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                adapter2.setCurrentPosition(position);
            }
        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_EXTERNAL_STORAGE:
                PermissionUtils.onRequestPermissionResult(this, Manifest.permission.READ_EXTERNAL_STORAGE, grantResults, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        SpUtils.getInstance().putBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE", false);
                        ToastUtils.showShortToast("授权成功");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        SpUtils.getInstance().putBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE", true);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        SpUtils.getInstance().putBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE_ALL", true);
                        PermissionDialog.CancelREAD_EXTERNAL_STORAGE_FeedBck(SuAddActivity.this);
                    }
                });
                break;
        }


    }
}
