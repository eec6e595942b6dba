// Stand-in for the loading-view library's ring spinner: a ring with a bar that turns while animating.
package com.ldoublem.loadingviewlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LVCircularRing extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float angle;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            angle = (angle + 12) % 360;
            invalidate();
            if (running) {
                postDelayed(this, 16);
            }
        }
    };

    public LVCircularRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (Paint p : new Paint[]{ring, bar}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeCap(Paint.Cap.ROUND);
        }
        ring.setColor(Color.LTGRAY);
        bar.setColor(Color.DKGRAY);
    }

    public void setViewColor(int color) {
        ring.setColor(color);
        invalidate();
    }

    public void setBarColor(int color) {
        bar.setColor(color);
        invalidate();
    }

    public void startAnim() {
        if (!running) {
            running = true;
            post(tick);
        }
    }

    public void stopAnim() {
        running = false;
        removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(2, Math.min(getWidth(), getHeight()) / 10f);
        ring.setStrokeWidth(stroke);
        bar.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(oval, 0, 360, false, ring);
        canvas.drawArc(oval, angle, 100, false, bar);
    }
}
