/*
 * Shows a non-cancelable explanation dialog when the camera, storage or microphone permission is
 * missing. The confirm button either sends the user to the app's system settings or asks for the
 * permission again. Most entry points read a stored boolean through SpUtils to choose between
 * those two branches, then dismiss the dialog; the cancel button only dismisses. When the
 * permission is held, each method runs its own follow-up: opening the camera screen, an image
 * picker, speech initialisation or the voice screen, or showing a toast.
 */
package com.lanvalio.takephotoocr.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.lanvalio.takephotoocr.FileUtil.FileUtil;
import com.lanvalio.takephotoocr.activity.VoiceResultActivity;
import com.lanvalio.takephotoocr.dialog.ShowUserPermissonDialog;
import com.moli68.library.util.PermissionUtils;
import com.moli68.library.util.SpUtils;
import com.moli68.library.util.ToastUtils;

public class PermissionDialog {
    //相机
    private final static int PERMISSIONS_REQUEST_CAMERA = 800;
    //文件读写
    private final static int PERMISSIONS_EXTERNAL_STORAGE = 801;
    //翻译取相机权限
    private final static int PERMISSIONS_REQUEST_CAMERA_FROM_TRANS = 802;
    //翻译文件读写权限
    private final static int PERMISSIONS_EXTERNAL_STORAGE_TRANS = 803;
    //拍照取相机权限
    private final static int PERMISSIONS_REQUEST_CAMERA_CARD = 804;
    //录音权限
    private final static int PERMISSIONS_RECORD_AUDIO = 123;

    /**
     * Camera dialog for the recognition flow. The granted branch starts CameraActivity with
     * wherefrom set to "discern", and the runtime request uses code 800.
     */
    public static void CancelCAMERA(Activity activity) {
        Log.e("TAG", "CancelCAMERA_1");
        ShowUserPermissonDialog dialog = new ShowUserPermissonDialog(activity);
        dialog.show();
        // With setCancelable(false), Back cannot close the dialog, so the two buttons are the only
        // way out.
        dialog.setCancelable(false);
        dialog.setVipInfoData("当前状态下无法使用拍照功能");
        dialog.setVipInfoData1("1.未开启相机权限，请在设置应用权限中运行使用本软件的相机功能。" +
                "2.检查摄像头是否被另一应用程序占用");
        dialog.setOnBtnClickListner(new ShowUserPermissonDialog.onBtnClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSureClick() {
                // When the stored camera flag is true, no runtime request is made; the user is
                // sent to the app's settings page to grant the permission by hand.
                if (SpUtils.getInstance().getBoolean("isCancel_camera_all")){
                    PermissionUtils.toAppSetting(activity);
                }else {
                    // Code 800 identifies this request in the activity's permission result. The
                    // callback only covers the granted case, so nothing is started here on denial.
                    PermissionUtils.checkAndRequestPermission(activity, Manifest.permission.CAMERA, PERMISSIONS_REQUEST_CAMERA, new PermissionUtils.PermissionRequestSuccessCallBack() {
                        @Override
                        public void onHasPermission() {
                            // 获取成功，相对于点击了"始终允许"按钮
                            // 在这里可以直接进行下一步跳转操作
                            Intent intent = new Intent(activity, CameraActivity.class);
                            // The camera screen gets the output path from FileUtil.getSaveFile.
                            // Among the extras, only wherefrom differs from the translate variant:
                            // "discern" here, "trans" there.
                            intent.putExtra("outputFilePath",
                                    FileUtil.getSaveFile(activity).getAbsolutePath());
                            intent.putExtra("contentType",
                                    "general");
                            intent.putExtra("wherefrom", "discern");
                            activity.startActivity(intent);
                        }
                    });
                }
                // Runs after either branch, so the dialog closes whether the settings page or the
                // permission request was started.
                dialog.dismiss();
            }
        });
    }

    /**
     * Same dialog as CancelCAMERA for the translate flow. The confirm button goes straight to the
     * permission request without reading the stored flag, and it reuses request code 800.
     */
    public static void CancelCAMERA_1_TRANS(Activity activity) {
        ShowUserPermissonDialog dialog = new ShowUserPermissonDialog(activity);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setVipInfoData("当前状态下无法使用拍照功能");
        dialog.setVipInfoData1("1.未开启相机权限，请在设置应用权限中运行使用本软件的相机功能。" +
                "2.检查摄像头是否被另一应用程序占用");
        dialog.setOnBtnClickListner(new ShowUserPermissonDialog.onBtnClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSureClick() {
                PermissionUtils.checkAndRequestPermission(activity, Manifest.permission.CAMERA, PERMISSIONS_REQUEST_CAMERA, new PermissionUtils.PermissionRequestSuccessCallBack() {
                    //相当于点击允许
                    @Override
                    public void onHasPermission() {
                        // 获取成功，相对于点击了"始终允许"按钮
                        // 在这里可以直接进行下一步跳转操作
                        Intent intent = new Intent(activity, CameraActivity.class);
                        intent.putExtra("outputFilePath",
                                FileUtil.getSaveFile(activity).getAbsolutePath());
                        intent.putExtra("contentType",
                                "general");
                        // Marks the camera launch as coming from the translate flow.
                        intent.putExtra("wherefrom", "trans");
                        activity.startActivity(intent);
                    }
                });
                dialog.dismiss();
            }
        });
    }

    /**
     * Camera dialog whose granted branch only shows a toast and opens no screen. Its runtime
     * request uses code 804.
     */
    public static void CancelCard(Activity activity) {
        ShowUserPermissonDialog dialog = new ShowUserPermissonDialog(activity);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setVipInfoData("当前无法使用拍照功能");
        dialog.setVipInfoData1("1.未开启相机权限，请在设置应用权限中运行使用本软件的相机功能。" +
                "2.检查摄像头是否被另一应用程序占用");
        dialog.setOnBtnClickListner(new ShowUserPermissonDialog.onBtnClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSureClick() {
                if (SpUtils.getInstance().getBoolean("isCancel_camera_all")){
                    PermissionUtils.toAppSetting(activity);
                }else {
                    PermissionUtils.checkAndRequestPermission(activity, Manifest.permission.CAMERA, PERMISSIONS_REQUEST_CAMERA_CARD, new PermissionUtils.PermissionRequestSuccessCallBack() {
                        //相当于点击允许
                        @Override
                        public void onHasPermission() {
                            ToastUtils.showShortToast("获取权限成功！");
                        }
                    });
                }
                dialog.dismiss();
            }
        });
    }
    /**
     * 没有取得读写权限，授权后从相册选图
     * */
    public static void CancelREAD_EXTERNAL_STORAGE(Activity activity, int requestCode) {
        ShowUserPermissonDialog dialog = new ShowUserPermissonDialog(activity);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setVipInfoData("当前状态下无法使用该功能");
        dialog.setVipInfoData1("未开启文件读写权限，请在设置应用权限中运行使用本软件的外部存储权限功能");
        dialog.setOnBtnClickListner(new ShowUserPermissonDialog.onBtnClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSureClick() {
                // The storage dialogs read a different flag key from the camera dialogs. When it
                // is true, the user goes to the settings page instead of seeing a new request.
                if (SpUtils.getInstance().getBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE_ALL")){
                    PermissionUtils.toAppSetting(activity);
                }else {
                    // Only READ_EXTERNAL_STORAGE is requested, under code 801, which all three
                    // storage dialogs share.
                    PermissionUtils.checkAndRequestPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSIONS_EXTERNAL_STORAGE, new PermissionUtils.PermissionRequestSuccessCallBack() {
                        //相当于点击允许
                        @Override
                        public void onHasPermission() {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            activity.startActivityForResult(intent, requestCode);
                        }
                    });
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * 在反馈界面没有取得读写权限
     * */
    public static void CancelREAD_EXTERNAL_STORAGE_FeedBck(Activity activity) {
        // Storage dialog for the feedback screen. Its granted branch only confirms with a toast.
        ShowUserPermissonDialog dialog = new ShowUserPermissonDialog(activity);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setVipInfoData("当前状态下无法使用该功能");
        dialog.setVipInfoData1("未开启文件读写权限，请在设置应用权限中运行使用本软件的外部存储权限功能");
        dialog.setOnBtnClickListner(new ShowUserPermissonDialog.onBtnClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSureClick() {
                if (SpUtils.getInstance().getBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE_ALL")){
                    PermissionUtils.toAppSetting(activity);
                }else {
                    PermissionUtils.checkAndRequestPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSIONS_EXTERNAL_STORAGE, new PermissionUtils.PermissionRequestSuccessCallBack() {
                        //相当于点击允许
                        @Override
                        public void onHasPermission() {
                            ToastUtils.showShortToast("获取权限成功！");
                        }
                    });
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * 在Result界面没有取得读写权限
     * */
    public static void CancelREAD_EXTERNAL_STORAGE_result(Activity activity) {
        // Storage prompt tied to the read-aloud feature, with softer wording than the other
        // dialogs.
        ShowUserPermissonDialog dialog = new ShowUserPermissonDialog(activity);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setVipInfoData("温馨提示");
        dialog.setVipInfoData1("可开启手机存储权限实现语音朗读功能");
        dialog.setOnBtnClickListner(new ShowUserPermissonDialog.onBtnClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSureClick() {
                if (SpUtils.getInstance().getBoolean("isCancel_PERMISSIONS_EXTERNAL_STORAGE_ALL")){
                    PermissionUtils.toAppSetting(activity);
                }else {
                    PermissionUtils.checkAndRequestPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSIONS_EXTERNAL_STORAGE, new PermissionUtils.PermissionRequestSuccessCallBack() {
                        //相当于点击允许
                        @Override
                        public void onHasPermission() {
                            // Once storage is held, the shared SpeakVoiceUtil instance is
                            // initialised against this activity.
                            SpeakVoiceUtil.getInstance().init(activity);
                        }
                    });
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Microphone dialog. It asks for RECORD_AUDIO directly under code 123 without reading any
     * stored flag, and opens VoiceResultActivity once the permission is held.
     */
    public static void Cancel_Voice_1(Activity activity) {
        ShowUserPermissonDialog dialog = new ShowUserPermissonDialog(activity);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setVipInfoData("当前状态下无法使用语音功能");
        dialog.setVipInfoData1("未开启录音权限，请在设置应用权限中运行使用本软件的录音功能");
        dialog.setOnBtnClickListner(new ShowUserPermissonDialog.onBtnClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSureClick() {
                PermissionUtils.checkAndRequestPermission(activity, Manifest.permission.RECORD_AUDIO, PERMISSIONS_RECORD_AUDIO, new PermissionUtils.PermissionRequestSuccessCallBack() {
                    //相当于点击允许
                    @Override
                    public void onHasPermission() {
                        // 获取成功，相对于点击了"始终允许"按钮
                        // 在这里可以直接进行下一步跳转操作
                        activity.startActivity(new Intent(activity, VoiceResultActivity.class));
                    }
                });
                dialog.dismiss();
            }
        });
    }
}
