/*
 * Collects a text reply and any picked images, then posts them as a bug message. It reuses the
 * su_activity_su_add layout with the title field, the type list and ll2 hidden. Images come from
 * Matisse through ImageChoseAdapter: the add tile asks for the remaining count under request code
 * 0x72, and tapping an image asks for one replacement under 0x73. The tapped index is kept in
 * curent_position until the result arrives. On send, a worker thread turns each chosen URI into a
 * Base64 string, joins the strings and calls HttpUtils.postMsgBug. Failures go through onFail,
 * which switches to the main thread, and success sets RESULT_OK and finishes, which makes
 * SuDetailsActivity refresh. Storage permission results are stored as SpUtils flags.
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

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.adapter.ImageChoseAdapter;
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

public class SuRebackActivity extends AppCompatActivity {

    /**
     * Request code for the storage permission prompt. It is passed to MatisseUtil and matched in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_EXTERNAL_STORAGE = 0x321;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_)
    ConstraintLayout cl;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rc_imag)
    RecyclerView rcImag;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rc_type)
    RecyclerView rcType;
    @BindView(R.id.ll_)
    LinearLayout ll2;
    @BindView(R.id.bt_bottom)
    Button btBottom;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.iv_dis)
    ImageView ivDis;

    private ImageChoseAdapter adapter;
    /**
     * Index of the image tapped for replacement. It is set before the 0x73 picker starts and read
     * when that result arrives.
     */
    private int curent_position;
    /**
     * Filled from the int extra "data" in initRecycleview, and -1 when the extra is absent.
     */
    private int curent_id = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.su_activity_su_add);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        //服务回复显示先部分内容
        etTitle.setVisibility(View.GONE);
        rcType.setVisibility(View.GONE);
        etContent.setHint("回复内容");
        ll2.setVisibility(View.GONE);
        initRecycleview();
        btBottom.setOnClickListener(v -> UpLoadService());
        //标题设置为服务回复
        btBottom.setText("回复");
        tvTitle.setText("回复");
        ivDis.setOnClickListener(v -> finish());
    }

    private void UpLoadService() {
        // Empty text stops here with a toast, before the progress bar shows or any thread starts.
        if (Utils.isEmpty(etContent.getText().toString())) {
            ToastUtils.showShortToast("回复内容不能为空哦");
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each image is followed by a comma. Two images give "A,B," with a trailing comma,
                // and no images give an empty string.
                StringBuilder builder = new StringBuilder("");
                try {
                    for (String uri : adapter.getDatas()) {
                        // Each URI is loaded as a bitmap and Base64-encoded on this worker thread,
                        // so the main thread is not blocked.
                        builder.append(ImageUtils.Bitmap2StrByBase64(ImageUtils.getBitmapFormUri(SuRebackActivity.this, Uri.parse(uri))));
                        builder.append(",");
                    }
                } catch (IOException e) {
                    Log.e("dev_tag", "图片解析错误");
                    onFail("图片解析错误");
                    return;
                }
                // The second argument is sent as an empty string. The joined image string goes in
                // the third.
                HttpUtils.getInstance().postMsgBug(etContent.getText().toString(), "", builder.toString(), new BaseCallback<MoBugsResultBean>() {
                    @Override
                    public void onRequestBefore() {
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        // All three failure paths go through onFail, which hides the progress bar
                        // and shows the reason.
                        onFail("回复失败" + e);
                    }

                    @Override
                    public void onSuccess(Response response, MoBugsResultBean result) {
                        // Only issucc true closes the screen. RESULT_OK is what tells
                        // SuDetailsActivity to reload.
                        if (result.isIssucc()) {
                            setResult(RESULT_OK);
                            SuRebackActivity.this.finish();
                        } else {
                            onFail("回复失败" + result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        onFail("回复失败" + e);
                    }
                });
            }
        }).start();
    }

    private void onFail(String msg) {
        // Posted to the main looper because this is called from the worker thread and from the
        // network callbacks.
        new Handler(getMainLooper()).post(() -> {
            progressBar.setVisibility(View.GONE);
            ToastUtils.showShortToast(msg);
        });
    }

    private void initRecycleview() {
        // Reads the int extra "data", using -1 when it is missing.
        curent_id = getIntent().getIntExtra("data", -1);
        // Lays out the chosen images three per column row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rcImag.setLayoutManager(layoutManager);
        adapter = new ImageChoseAdapter(this, 3, null, new ImageChoseAdapter.OnItemClickListener() {
            @Override
            public void OnAddItemClick(int remaining) {
                // Passes the number of free slots, and the 0x72 result appends every picked URI.
                MatisseUtil.GetPhoto(SuRebackActivity.this, remaining, PERMISSIONS_EXTERNAL_STORAGE, 0x72);
            }

            @Override
            public void OnItemClick(int position) {
                curent_position = position;
                // Limits the picker to one image, and the 0x73 result overwrites the slot saved
                // just above.
                MatisseUtil.GetPhoto(SuRebackActivity.this, 1, PERMISSIONS_EXTERNAL_STORAGE, 0x73);
            }
        });
        rcImag.setAdapter(adapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a null Intent leaves the image list unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 0x72://图片
                    List<Uri> uris = Matisse.obtainResult(data);
                    if (uris != null && uris.size() > 0) {
                        // Converts every returned URI to a string and appends them in one AddDatas
                        // call.
                        List<String> datas = new ArrayList<>();
                        for (Uri url : uris) {
                            datas.add(url.toString());
                        }
                        adapter.AddDatas(datas);
                    }
                    break;
                case 0x73:
                    List<Uri> uriss = Matisse.obtainResult(data);
                    if (uriss != null && uriss.size() > 0) {
                        // Uses only the first URI and writes it into the slot at curent_position.
                        adapter.repeleceData(uriss.get(0).toString(), curent_position);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request code is handled here. Other codes just reach the superclass.
        if (requestCode == PERMISSIONS_EXTERNAL_STORAGE) {
            PermissionUtils.onRequestPermissionResult(this, Manifest.permission.READ_EXTERNAL_STORAGE, grantResults, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    // A grant clears the "declined" flag so later checks treat the permission as
                    // allowed.
                    SpUtils.getInstance().putBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE", false);//授权成功
                    ToastUtils.showShortToast("授权成功");
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    // Declined once: this sets a separate flag from the "don't ask again" case
                    // below.
                    SpUtils.getInstance().putBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE", true);
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    // Declined with "don't ask again" sets its own _ALL flag, then shows a dialog.
                    SpUtils.getInstance().putBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE_ALL", true);
                    //弹窗告知存储权限作用
                    PermissionDialog.CancelREAD_EXTERNAL_STORAGE_FeedBck(SuRebackActivity.this);
                }

            });

        }
    }
}
