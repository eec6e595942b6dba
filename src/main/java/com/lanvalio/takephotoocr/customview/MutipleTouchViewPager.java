/*
 * A ViewPager that lets its own interception run on multi-finger events even while a child has
 * asked it not to intercept; the overridden request method records the latest flag and
 * dispatchTouchEvent reads it.
 */
package com.lanvalio.takephotoocr.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MutipleTouchViewPager extends ViewPager{
    private boolean mIsDisallowIntercept = false;
    public MutipleTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MutipleTouchViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With two or more pointers and a standing request, the request is lifted for this one
        // dispatch only and then set back to true, so the child's wish still holds afterwards.
        if (ev.getPointerCount() > 1 && mIsDisallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handle = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handle;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        this.mIsDisallowIntercept = b;
        super.requestDisallowInterceptTouchEvent(b);
    }
}
