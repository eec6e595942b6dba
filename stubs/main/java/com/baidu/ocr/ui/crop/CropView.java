// Stand-in for the OCR UI library's crop view: shows an image file fitted to the view, rotates it and cuts out a frame.
package com.baidu.ocr.ui.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class CropView extends View {
    private Bitmap bitmap;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the image (at most about 2048 px a side), or clears it on null. */
    public void setFilePath(String path) {
        bitmap = null;
        if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        invalidate();
    }

    public void rotate(int degrees) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        invalidate();
    }

    /** The image under the frame (view coordinates); the whole image when the view has no size yet or the frame misses it. */
    public Bitmap crop(Rect frame) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return bitmap;
        float[] fit = fit();
        Rect r = new Rect((int) ((frame.left - fit[1]) / fit[0]), (int) ((frame.top - fit[2]) / fit[0]),
                (int) ((frame.right - fit[1]) / fit[0]), (int) ((frame.bottom - fit[2]) / fit[0]));
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || r.isEmpty()) return bitmap;
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    /** Scale and offsets that fit the image in the view, centred. */
    private float[] fit() {
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        return new float[]{scale, (getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        float[] fit = fit();
        canvas.save();
        canvas.translate(fit[1], fit[2]);
        canvas.scale(fit[0], fit[0]);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
    }
}
