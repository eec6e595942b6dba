/*
 * Lets the user choose which side of an ID card to scan, then starts the camera screen for it.
 * Both card tiles build the same Intent for CameraActivity. Each sets the photo output path from
 * FileUtil.getSaveFile and "discern" as the wherefrom extra, and only contentType differs. The
 * back arrow finishes the screen.
 */
package com.lanvalio.takephotoocr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.lanvalio.takephotoocr.FileUtil.FileUtil;
import com.lanvalio.takephotoocr.R;

public class IDCardActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.rv_iccard_f)
    RelativeLayout rvIccardF;
    @BindView(R.id.head_relative)
    RelativeLayout headRelative;
    @BindView(R.id.rv_iccard_z)
    RelativeLayout rvIccardZ;
    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.head_center_title)
    TextView headCenterTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        headBack.setImageResource(R.mipmap.ic_back);
        // On this screen the header is white and the title text is dark.
        headRelative.setBackgroundColor(getResources().getColor(R.color.white));
        headCenterTitle.setTextColor(getResources().getColor(R.color.main_black_textcolor));
        headCenterTitle.setText("身份识别选择");
        // One handler serves the back arrow and both tiles, and it tells them apart by view id.
        headBack.setOnClickListener(this::onClick);
        rvIccardZ.setOnClickListener(this::onClick);
        rvIccardF.setOnClickListener(this::onClick);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        String contentType;
        switch (v.getId()) {
            case R.id.head_back:
                finish();
                break;
            // The tile with id rv_iccard_f requests the back of the card ("IDCardBack"), and
            // rv_iccard_z below requests the front.
            case R.id.rv_iccard_f:
                intent = new Intent(IDCardActivity.this, CameraActivity.class);
                // The camera is given the absolute path of the file FileUtil.getSaveFile returns
                // for this application.
                intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                contentType = "IDCardBack";
                intent.putExtra("contentType", contentType);
                intent.putExtra("wherefrom", "discern");
                startActivity(intent);
                break;
            case R.id.rv_iccard_z:
                intent = new Intent(IDCardActivity.this, CameraActivity.class);
                // The extras are the same as for the back tile except contentType, so the two
                // sides reach CameraActivity with different types.
                intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                contentType = "IDCardFront";
                intent.putExtra("contentType", contentType);
                intent.putExtra("wherefrom", "discern");
                startActivity(intent);
                break;
        }
    }

}
