/*
 * Drives the main screen under Robolectric. It clicks each of the four tab labels and checks three
 * things each time: the pager moves, the matching fragment is attached and resumed with a view,
 * and only the active label takes the selected colour. It then moves the pager directly to confirm
 * that the labels also follow a page change made without a click.
 */
package com.lanvalio.takephotoocr.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lanvalio.takephotoocr.R;
import com.lanvalio.takephotoocr.fragment.CenterFragment;
import com.lanvalio.takephotoocr.fragment.DiscernFragment;
import com.lanvalio.takephotoocr.fragment.FunctionFragment;
import com.lanvalio.takephotoocr.fragment.TranslateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabBarSwitchesTheFourPagesAndMarksTheCurrentOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_main);
        int[] tabs = {R.id.tv_tab_discern, R.id.tv_tab_translate, R.id.tv_tab_function, R.id.tv_tab_center};
        Class<?>[] pages = {DiscernFragment.class, TranslateFragment.class, FunctionFragment.class, CenterFragment.class};
        assertEquals(4, pager.getAdapter().getCount());
        int selected = main.getResources().getColor(R.color.main_textcolor);
        // Walks backward from index 3, so the first click moves away from the pager's default item
        // 0 rather than re-selecting it.
        for (int i = 3; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
            // The lookup relies on the tag format that FragmentPagerAdapter gives its pages,
            // android:switcher:<pager id>:<position>, to find the fragment shown at position i.
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_main + ":" + i);
            assertTrue(pages[i].isInstance(shown) && shown.isResumed() && shown.getView() != null);
            for (int t = 0; t < tabs.length; t++) {
                // A label's colour equals the selected colour exactly when t is the clicked index.
                // For example, after clicking index 1, only label 1 matches and labels 0, 2 and 3
                // do not.
                assertEquals(t == i, ((TextView) main.findViewById(tabs[t])).getCurrentTextColor() == selected);
            }
        }
        // Setting the item without touching a label checks that the labels track page changes
        // coming from the pager itself.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals(selected, ((TextView) main.findViewById(R.id.tv_tab_function)).getCurrentTextColor());
    }
}
