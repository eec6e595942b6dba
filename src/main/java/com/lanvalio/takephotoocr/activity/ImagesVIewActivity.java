/*
 * Full-screen viewer that pages through a list of ImageBean passed in as JSON. initData reads the
 * start position and the list from the Intent. It rejects a missing or empty list, otherwise hands
 * it to an ImagePagerAdapter on the MutipleTouchViewPager. The page listener added earlier in
 * initView keeps the "current/total" label in step. The exit icon and the adapter's listener both
 * finish the activity.
 */
package com.lanvalio.takephotoocr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.adapter.ImagePagerAdapter;
import com.lanvalio.takephotoocr.bean.ImageBean;
import com.lanvalio.takephotoocr.customview.MutipleTouchViewPager;
import com.moli68.library.util.GsonUtils;
import com.moli68.library.util.ToastUtils;

import java.io.File;
import java.util.List;

public class ImagesVIewActivity extends AppCompatActivity {


    @BindView(R.id.iv_exit)
    ImageView ivExit;
    @BindView(R.id.vp_images)
    MutipleTouchViewPager vpImages;
    @BindView(R.id.tv_image_page)
    TextView tvImagePage;

    /**
     * 图片路径
     **/
    public static final String IMG_URL = "url";
    /**
     * Intent key for the zero-based index of the first image to show.
     */
    public static final String IMG_POS = "pos";
    /**
     * Intent key for the JSON array of ImageBean that GsonUtils.getFromList parses.
     */
    public static final String IMG_DATAS = "datas";


    private int positon = 0;
    private String url;
    private List<ImageBean> datas;
    private ImagePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.su_activity_images_view);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected void initData() {
        positon = getIntent().getIntExtra(IMG_POS, 0);

        datas = GsonUtils.getFromList(getIntent().getStringExtra(IMG_DATAS), ImageBean.class);


        // Without a usable list the viewer closes at once, and the return keeps the adapter from
        // being built.
        if (datas == null || datas.size() < 1) {
            ToastUtils.showShortToast("参数错误");
            finish();
            return;
        }
        // File.separator is "/" on Android, so three images give "1/3".
        tvImagePage.setText(1 + File.separator + String.valueOf(datas.size()));
        pagerAdapter = new ImagePagerAdapter(this, datas);
        pagerAdapter.setListener(() -> finish());
        vpImages.setAdapter(pagerAdapter);

        // A start position out of range falls back to the first page: pos 5 with 3 images opens
        // page 0.
        vpImages.setCurrentItem(positon < datas.size() ? positon : 0);
    }

    protected void initView() {
        // This listener is added before initData sets the adapter, and it reads pagerAdapter only
        // when a page is selected.
        vpImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the label adds one: selecting index 2 of 3 shows
                // "3/3".
                tvImagePage.setText(String.valueOf(position+1) + File.separator + String
                        .valueOf(pagerAdapter.getSize()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        ivExit.setOnClickListener(view -> finish());
    }
}
