/*
 * Hosts the main screen as a ViewPagerCompat of four fragment pages, kept in step with a row of
 * four tab labels. initViews builds the pager and colours the first tab. initAction then wires
 * both directions: a swipe recolours the tabs, and a tap on a tab moves the pager without
 * animation. Because initAction uses vpMain and tabs, it only works after initViews has run. The
 * activity also takes the camera permission results for the pages' request codes and stores in
 * preferences whether the user has refused for good.
 */
package com.lanvalio.takephotoocr.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.customview.ViewPagerCompat;
import com.lanvalio.takephotoocr.fragment.CenterFragment;
import com.lanvalio.takephotoocr.fragment.DiscernFragment;
import com.lanvalio.takephotoocr.fragment.FunctionFragment;
import com.lanvalio.takephotoocr.fragment.TranslateFragment;
import com.moli68.library.util.PermissionUtils;
import com.moli68.library.util.SpUtils;

/**
 * Main screen: four pages (识别, 翻译, 证件, 我的) and a tab bar that switches them and marks the
 * current one.
 */
public class MainActivity extends BaseActivity {
    // Camera requests of the pages: recognition and translation (800), cards (804).
    private static final int PERMISSIONS_REQUEST_CAMERA = 800;
    private static final int PERMISSIONS_REQUEST_CAMERA_CARD = 804;

    private ViewPagerCompat vpMain;
    /**
     * Tab labels in page order; tabs[i] must match pages[i] because both listeners pass the same
     * position to each.
     */
    private TextView[] tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        vpMain = findViewById(R.id.vp_main);
        tabs = new TextView[]{findViewById(R.id.tv_tab_discern), findViewById(R.id.tv_tab_translate),
                findViewById(R.id.tv_tab_function), findViewById(R.id.tv_tab_center)};
        // The four fragments are created once and held by this array, so getItem hands back the
        // same instances instead of building new ones; their order must match tabs.
        final Fragment[] pages = {new DiscernFragment(), new TranslateFragment(), new FunctionFragment(), new CenterFragment()};
        vpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Tab 0 is coloured here because the pager starts on page 0 and the page-change listener
        // is only added later, in initAction.
        selectTab(0);
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initAction() {
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            // index copies i so each lambda keeps its own position; false switches pages without
            // the scroll animation, and onPageSelected still recolours the tabs when the page
            // changes.
            tabs[i].setOnClickListener(v -> vpMain.setCurrentItem(index, false));
        }
    }

    /** Keeps "isCancel_camera_all", which the camera prompts read to send the user to settings. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the two camera request codes are handled here; any other code goes to super alone.
        if (requestCode == PERMISSIONS_REQUEST_CAMERA || requestCode == PERMISSIONS_REQUEST_CAMERA_CARD) {
            PermissionUtils.onRequestPermissionResult(this, Manifest.permission.CAMERA, grantResults, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    SpUtils.getInstance().putBoolean("isCancel_camera_all", false);
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    SpUtils.getInstance().putBoolean("isCancel_camera_all", true);
                }
            });
        }
    }

    /**
     * Highlights only position with main_textcolor and gives every other tab main_black_textcolor;
     * for example, position 2 colours tabs 0, 1 and 3 black.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.main_textcolor : R.color.main_black_textcolor));
        }
    }
}
