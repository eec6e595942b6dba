/*
 * Phone-number login screen with SMS code verification and a logout action. Sending a code checks
 * the number, starts a 60-second countdown on the send label and calls postSendSms, and a
 * successful reply stores its message as loginKey. Submitting needs a phone number, a code and
 * that stored key, and posts all three with postLogin. On success, where_from_ac decides whether
 * to open MainActivity or just close. The logout row asks for confirmation and clears the login
 * flag in DataModel.
 */
package com.lanvalio.takephotoocr.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.util.PhoneUtils;
import com.moli68.library.DataModel;
import com.moli68.library.beans.MoBaseResult;
import com.moli68.library.callback.SimpleCallback;
import com.moli68.library.http.HttpUtils;
import com.moli68.library.util.ToastUtils;

public class LoginActivity extends AppCompatActivity {


    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.head_center_title)
    TextView headCenterTitle;
    @BindView(R.id.head_relative)
    RelativeLayout headRelative;
    @BindView(R.id.edit_phoneNum)
    EditText editPhoneNum;
    @BindView(R.id.rv_phoneNum)
    RelativeLayout rvPhoneNum;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.txt_sendcode)
    TextView txtSendcode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rv_zhuxiao)
    RelativeLayout rvzhuxiao;
    @BindView(R.id.txt_zhuxiao)
    TextView txtzhuxiao;
    
    /**
     * Countdown for the send-code label, kept so it can be cancelled on login success and in
     * onDestroy.
     */
    private CountDownTimer timer;

    /**
     * Key returned by the SMS request. It stays empty until a send succeeds, and submission is
     * refused while it is empty.
     */
    private String loginKey;
    /**
     * Read from the "where_from_ac" extra, default 0. After login, 0 opens MainActivity, 1 just
     * closes the screen, and any other value leaves it open.
     */
    private int whereAC = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_moli);

        ButterKnife.bind(this);

        // setStatusBarColor exists only from API 21, and it takes effect only when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.main_textcolor));
        }

        inintView();
        inintAction();

        // It is read after the listeners are attached, which works because it is used only inside
        // the login callback, which runs later.
        whereAC = getIntent().getIntExtra("where_from_ac", 0);

    }

    private void inintAction() {
        txtSendcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String useNum = editPhoneNum.getText().toString();
                // An empty field is reported before the PhoneUtils.isPhoneNumber format check
                // runs.
                if (TextUtils.isEmpty(useNum)) {
                    ToastUtils.showShortToast("手机号码不能为空");
                } else if (!PhoneUtils.isPhoneNumber(useNum)) {
                    ToastUtils.showShortToast("请输入正确手机号");
                } else {
                    //发送验证码
                    initTimer();
                    // The countdown starts before the request, so the label stays locked for the
                    // full minute whatever the reply.
                    sendMsmCode(useNum);
                }
            }
        });

        rvzhuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog();
            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String usePhone = editPhoneNum.getText().toString();
                final String useCode = editCode.getText().toString();
                // The checks run in order: empty phone, empty code, bad phone format, then missing
                // loginKey. Each stops with its own toast.
                if (TextUtils.isEmpty(usePhone)) {
                    ToastUtils.showShortToast("电话号码不能为空");

                } else if (TextUtils.isEmpty(useCode)) {
                    ToastUtils.showShortToast("短信验证码为空");

                } else if (!PhoneUtils.isPhoneNumber(usePhone)) {
                    ToastUtils.showShortToast("请输入正确手机号码");

                } else if (TextUtils.isEmpty(loginKey)) {
                    ToastUtils.showShortToast("请输入正确验证码");
                } else {
                    //请求登录
                    postLogin(usePhone, useCode, loginKey);

                }
            }
        });
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running must not outlive the screen.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void inintView() {
        headRelative.setBackgroundColor(getResources().getColor(R.color.main_textcolor));
        headCenterTitle.setText("登录界面");
        headBack.setImageResource(R.mipmap.ic_back);
    }

    private void initTimer() {

        // 60,000 ms in total with a 1,000 ms tick. With 42,300 ms left the label reads "42秒",
        // because integer division drops the fraction.
        timer = new CountDownTimer(1 * 60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                txtSendcode.setText((millisUntilFinished / 1000) + "秒");
                // The label stays unclickable during the countdown so no second request can start,
                // and onFinish makes it clickable again.
                txtSendcode.setClickable(false);
            }

            public void onFinish() {
                txtSendcode.setText("点击发送验证码");
                txtSendcode.setClickable(true);
            }
        }.start();
    }

    private void postLogin(String mobilem, String vcode, String vcodekey) {
        HttpUtils.getInstance().postLogin(mobilem, vcode, vcodekey,
                new SimpleCallback() {
                    @Override
                    public void onFailed(Exception e, String msg) {
                        ToastUtils.showShortToast("登录失败" + msg);
                    }

                    @Override
                    public void onSucceed(MoBaseResult result) {

                        // A reply whose isIssucc is false does nothing; only onFailed shows a
                        // toast.
                        if (result.isIssucc()) {
                            //登录成功
                            switch (whereAC) {
                                case 0:
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    } else {
                                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    }

                                    break;
                                case 1:
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                    break;
                                default:
                                    return;
                            }
                            // Reached only for cases 0 and 1.
                            finish();

                        }
                    }
                });

    }

    /**
     * 发送验证码
     */
    private void sendMsmCode(String phoneTnu) {

        // Sends the number together with two fixed string arguments through the library's SMS
        // request.
        HttpUtils.getInstance().postSendSms(phoneTnu, "示例应用", "SMS_TEMPLATE_CODE",
                new SimpleCallback() {
                    @Override
                    public void onFailed(Exception e, String msg) {
                        ToastUtils.showShortToast("发送失败" + msg);
                    }

                    @Override
                    public void onSucceed(MoBaseResult result) {

                        if (result.isIssucc()) {
                            //发送成功
                            ToastUtils.showShortToast("发送成功");
                            // The reply's message is kept as the key that postLogin must send
                            // along with the typed code.
                            loginKey = result.getMsg();
                        }

                    }
                });
    }


    /**
     * 注销账号
     */
    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("尊敬的用户，您确定要注销此账号吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Logout goes ahead only when DataModel reports a login: the flag is cleared and
                // the screen closes. Otherwise a toast says there is no login to end.
                if (DataModel.getDefault().isHasLogin()) {
                    dialog.dismiss();
                    DataModel.getDefault().setHasLogin(false);
                    finish();

                } else {
                    ToastUtils.showShortToast("您还未登录过哦");
                }

            }
        });

        builder.show();

    }
}
