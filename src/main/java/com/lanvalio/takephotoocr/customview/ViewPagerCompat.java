/*
 * A ViewPager that treats any child whose runtime class name equals the string below as
 * horizontally scrollable, so a drag on that view goes to the view instead of turning the page.
 */
package com.lanvalio.takephotoocr.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerCompat extends ViewPager {
    public ViewPagerCompat(Context context) {
        super(context);
    }

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        String className = "com.baidu.ocr.ui.crop.FrameOverlayView";
        // This is an exact name match, so subclasses of that view are not caught.
        if (v.getClass().getName().equals(className)){
            return true;
        }else{
            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}
