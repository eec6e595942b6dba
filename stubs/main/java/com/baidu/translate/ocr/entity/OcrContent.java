// Stand-in for the photo translation SDK's text block: source line, its translation, its place and line count.
package com.baidu.translate.ocr.entity;

import android.graphics.Rect;

public class OcrContent {
    private final String src;
    private final String dst;
    private final Rect rect;
    private final int lineCount;

    public OcrContent(String src, String dst, Rect rect, int lineCount) {
        this.src = src;
        this.dst = dst;
        this.rect = rect;
        this.lineCount = lineCount;
    }

    public String getSrc() { return src; }

    public String getDst() { return dst; }

    public Rect getRect() { return rect; }

    public int getLineCount() { return lineCount; }
}
