// Stand-in for the photo translation SDK's client: Debian's tesseract reads the photo; no translation engine is served, so each line's translation is the line itself.
package com.baidu.translate.ocr;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.Tesseract;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.ui.camera.CameraThreadPool;
import com.baidu.translate.ocr.entity.OcrContent;
import com.baidu.translate.ocr.entity.OcrResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OcrClient {
    OcrClient() {
    }

    public void getOcrResult(final String from, final String to, final File image, final OcrCallback callback) {
        CameraThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                List<OcrContent> contents = new ArrayList<>();
                String error = null;
                try {
                    // Each block gets an empty Rect and a line count of 1, where the SDK reports
                    // where the block lies in the image.
                    for (String line : Tesseract.lines(image)) contents.add(new OcrContent(line, line, new Rect(), 1));
                    if (contents.isEmpty()) error = "no text recognised";
                } catch (OCRError e) {
                    error = e.getMessage();
                }
                final OcrResult result = new OcrResult(error == null ? 0 : 1, error, from, to, contents);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onOcrResult(result);
                    }
                });
            }
        });
    }
}
