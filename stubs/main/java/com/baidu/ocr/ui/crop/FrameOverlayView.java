// Stand-in for the OCR UI library's crop frame: a frame inside the view whose nearest corner follows the finger.
package com.baidu.ocr.ui.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class FrameOverlayView extends View {
    private static final int MIN_SIZE = 100;
    private final Rect frame = new Rect();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FrameOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.rgb(33, 150, 243));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        frame.set(w / 20, h / 20, w - w / 20, h - h / 20);
    }

    public Rect getFrameRect() {
        return new Rect(frame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(frame, paint);
    }

    /**
     * Each touch moves the nearer side edge and the nearer top or bottom edge to the finger, so
     * the whole frame can't be dragged as it can in the library's view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = Math.max(0, Math.min((int) event.getX(), getWidth()));
        int y = Math.max(0, Math.min((int) event.getY(), getHeight()));
        if (Math.abs(x - frame.left) < Math.abs(x - frame.right)) frame.left = Math.min(x, frame.right - MIN_SIZE);
        else frame.right = Math.max(x, frame.left + MIN_SIZE);
        if (Math.abs(y - frame.top) < Math.abs(y - frame.bottom)) frame.top = Math.min(y, frame.bottom - MIN_SIZE);
        else frame.bottom = Math.max(y, frame.top + MIN_SIZE);
        invalidate();
        return true;
    }
}
