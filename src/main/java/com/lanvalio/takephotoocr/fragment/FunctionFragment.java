/*
 * Shows a three-column grid of six recognition types and opens a capture screen for the tapped
 * one. onCreateView must build the item list, then the adapter, then the click listener, since
 * each step uses what the one before created; the OCR token request starts last and finishes
 * asynchronously. A tap passes a CAMERA permission check first and a token check second. It then
 * maps the grid position to IDCardActivity or to CameraActivity with a content type string.
 */
package com.lanvalio.takephotoocr.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvalio.takephotoocr.FileUtil.FileUtil;
import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.activity.IDCardActivity;
import com.lanvalio.takephotoocr.adapter.FunctionAdapter;
import com.lanvalio.takephotoocr.bean.FunctionBean;
import com.lanvalio.takephotoocr.util.PermissionDialog;
import com.moli68.library.util.PermissionUtils;
import com.moli68.library.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class FunctionFragment extends BaseFragment {
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.rv_function)
    RecyclerView rvFunction;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    private FunctionAdapter adapter;
    /**
     * Filled once by initData; the adapter is built from it, and the click handler's positions
     * index into it.
     */
    private List<FunctionBean> datas;
    /**
     * Request code 804 sets this CAMERA request apart from DiscernFragment's 800.
     */
    private static final int PERMISSIONS_REQUEST_CAMERA_CARD = 804;
    /**
     * Set only by this fragment's own token success callback, separate from DiscernFragment's
     * flag.
     */
    private boolean hasGotToken = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmet_function, container, false);
        // Order matters: initView needs datas from initData, and initAction needs the adapter from
        // initView.
        unbinder = ButterKnife.bind(this, view);
        initData();
        initView();
        initAction();
        initAccessToken();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private boolean checkTokenStatus() {
        // Shows a long toast and returns false until the token callback has succeeded.
        if (!hasGotToken) {
            Toast.makeText(getActivity(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }

    private void initAccessToken() {
        // Success only sets hasGotToken, while errors are printed and the flag stays false, so
        // every later tap that passes the permission check only shows the toast.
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

    private void initAction() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isCancel_camera is the same preference key DiscernFragment uses, rewritten from
                // the current permission on each tap, so the dialog branch is taken when CAMERA is
                // not granted.
                boolean isHasPermission = PermissionUtils.checkPermission(getActivity(), Manifest.permission.CAMERA);

                if (isHasPermission) {
                    SpUtils.getInstance().putBoolean("isCancel_camera", false);
                } else {
                    SpUtils.getInstance().putBoolean("isCancel_camera", true);
                }
                if (SpUtils.getInstance().getBoolean("isCancel_camera")) {
                    PermissionDialog.CancelCard(getActivity());
                } else {
                    PermissionUtils.checkAndRequestPermission(getActivity(), Manifest.permission.CAMERA, PERMISSIONS_REQUEST_CAMERA_CARD, new PermissionUtils.PermissionRequestSuccessCallBack() {
                        @Override
                        public void onHasPermission() {
                            // The token check sits inside the permission callback, so it runs only
                            // once CAMERA is granted.
                            Intent intent = null;
                            switch (position) {
                                case 0:
                                    if (!checkTokenStatus()) {
                                        return;
                                    }
                                    // Position 0 opens IDCardActivity with no extras.
                                    intent = new Intent(getActivity(), IDCardActivity.class);
                                    break;
                                case 1:
                                    if (!checkTokenStatus()) {
                                        return;
                                    }
                                    // Positions 1 to 5 open CameraActivity with the application's
                                    // save path, wherefrom "discern" and a contentType per
                                    // position: 1 bankCard, 2 travelCard, 3 drivingCard, 4
                                    // business_license, 5 qrcode.
                                    intent = new Intent(getActivity(), CameraActivity.class);
                                    intent.putExtra("outputFilePath", FileUtil.getSaveFile(getActivity().getApplication()).getAbsolutePath());
                                    intent.putExtra("contentType", "bankCard");
                                    intent.putExtra("wherefrom", "discern");
                                    break;
                                case 2:
                                    if (!checkTokenStatus()) {
                                        return;
                                    }
                                    intent = new Intent(getActivity(), CameraActivity.class);
                                    intent.putExtra("outputFilePath", FileUtil.getSaveFile(getActivity().getApplication()).getAbsolutePath());
                                    intent.putExtra("contentType", "travelCard");
                                    intent.putExtra("wherefrom", "discern");
                                    break;
                                case 3:
                                    if (!checkTokenStatus()) {
                                        return;
                                    }
                                    intent = new Intent(getActivity(), CameraActivity.class);
                                    intent.putExtra("outputFilePath", FileUtil.getSaveFile(getActivity().getApplication()).getAbsolutePath());
                                    intent.putExtra("contentType", "drivingCard");
                                    intent.putExtra("wherefrom", "discern");
                                    break;
                                case 4:
                                    if (!checkTokenStatus()) {
                                        return;
                                    }
                                    intent = new Intent(getActivity(), CameraActivity.class);
                                    intent.putExtra("outputFilePath", FileUtil.getSaveFile(getActivity().getApplication()).getAbsolutePath());
                                    intent.putExtra("contentType", "business_license");
                                    intent.putExtra("wherefrom", "discern");
                                    break;
                                case 5:
                                    if (!checkTokenStatus()) {
                                        return;
                                    }
                                    intent = new Intent(getActivity(), CameraActivity.class);
                                    intent.putExtra("outputFilePath", FileUtil.getSaveFile(getActivity().getApplication()).getAbsolutePath());
                                    intent.putExtra("contentType", "qrcode");
                                    intent.putExtra("wherefrom", "discern");
                                    break;
                                // Positions outside 0 to 5 start nothing.
                                default:
                                    return;
                            }
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    private void initData() {
        // Six entries in a fixed order; their indexes are the positions the click handler switches
        // on, so reordering them changes which screen each tile opens.
        datas = new ArrayList<>();
        FunctionBean bean_sfz = new FunctionBean();
        bean_sfz.setImgRes(R.mipmap.ic_idcard);
        bean_sfz.setName("身份证");
        datas.add(bean_sfz);


        FunctionBean bean_yhk = new FunctionBean();
        bean_yhk.setImgRes(R.mipmap.ic_bankcard);
        bean_yhk.setName("银行卡");
        datas.add(bean_yhk);


        FunctionBean bean_xsz = new FunctionBean();
        bean_xsz.setImgRes(R.mipmap.ic_carcard);
        bean_xsz.setName("行驶证");
        datas.add(bean_xsz);


        FunctionBean bean_jsz = new FunctionBean();
        bean_jsz.setImgRes(R.mipmap.ic_driver);
        bean_jsz.setName("驾驶证");
        datas.add(bean_jsz);

        FunctionBean bean_yyzz = new FunctionBean();
        bean_yyzz.setImgRes(R.mipmap.ic_business);
        bean_yyzz.setName("营业执照");
        datas.add(bean_yyzz);

        FunctionBean bean_zzsfp = new FunctionBean();
        bean_zzsfp.setImgRes(R.mipmap.ic_ticket);
        bean_zzsfp.setName("增值税发票");
        datas.add(bean_zzsfp);

    }

    private void initView() {

        adapter = new FunctionAdapter(R.layout.item_function, datas);
        // Three columns, so the six items fill two rows.
        rvFunction.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvFunction.setAdapter(adapter);

    }
}
