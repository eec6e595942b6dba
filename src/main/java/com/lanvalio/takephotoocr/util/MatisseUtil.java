/*
 * Opens the Matisse media picker for an activity, gated on READ_EXTERNAL_STORAGE. The permission
 * state is saved through SpUtils and read back to choose between a feedback dialog and the picker.
 */
package com.lanvalio.takephotoocr.util;

import android.app.Activity;

import com.moli68.library.util.PermissionUtils;
import com.moli68.library.util.SpUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

public class MatisseUtil {


    /**
     * Matisse选择图片
     *
     * @param activity activity对象
     * @param selectPhoto_sizeMAX Matisse可最大选择的张数
     * @param permissionRequestCode 申请权限时 返回的请求码
     * @param selectPhotoForResultRequestCode 该方法调用后 返回的请求码
     */
    public static void GetPhoto(final Activity activity, final int selectPhoto_sizeMAX, int permissionRequestCode, final int selectPhotoForResultRequestCode)
    {
        // Stores true when READ_EXTERNAL_STORAGE is not currently granted, and false when it is.
        SpUtils.getInstance().putBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE",
                PermissionUtils.checkPermission(activity,
                        "android.permission.READ_EXTERNAL_STORAGE") ? false : true);
        if(SpUtils.getInstance().getBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE"))
            PermissionDialog.CancelREAD_EXTERNAL_STORAGE_FeedBck(activity);
        else
        {
            // Reached only when the permission check above passed, and the picker is opened from
            // the success callback.
            PermissionUtils.checkAndRequestPermission(activity,
                    "android.permission.READ_EXTERNAL_STORAGE", permissionRequestCode,
                    new PermissionUtils.PermissionRequestSuccessCallBack() {
                        @Override
                        public void onHasPermission() {
                            // Accepts every MIME type, numbers the selections, caps them at
                            // selectPhoto_sizeMAX, shows 4 columns and loads images with Glide.
                            // The result returns to the activity under
                            // selectPhotoForResultRequestCode.
                            Matisse.from(activity)
                                    .choose(MimeType.allOf())
                                    .countable(true)
                                    .maxSelectable(selectPhoto_sizeMAX)
                                    .spanCount(4)
                                    .imageEngine(new GlideEngine())
                                    .forResult(selectPhotoForResultRequestCode);
                        }
                    });
        }
    }




}
