package com.lanvalio.takephotoocr.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageUtils {
    /** Longest side of a decoded image, in pixels. */
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the image behind uri, scaled down by a power of two until its longest side is at
     * most MAX_SIDE.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream input = ac.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(input, null, options);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream input = ac.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(input, null, options);
        }
        if (bitmap == null) {
            throw new IOException("无法解析图片: " + uri);
        }
        return bitmap;
    }

    /**
     * JPEG bytes of the bitmap as Base64 text, without line breaks.
     */
    public static String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Shows a local (file or content) uri at once, or an http(s) url once it is downloaded.
     */
    public static void showImage(final ImageView view, final String url) {
        view.setTag(url);
        if (url == null || !url.startsWith("http")) {
            view.setImageURI(url == null ? null : Uri.parse(url));
            return;
        }
        view.setImageDrawable(null);
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream input = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(input);
            } catch (IOException e) {
                e.printStackTrace();
            }
            final Bitmap result = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (url.equals(view.getTag())) {
                    view.setImageBitmap(result);
                }
            });
        }).start();
    }
}
