// Stand-in for the photo translation SDK's result: error 0 on success, the blocks, and all source and translated text.
package com.baidu.translate.ocr.entity;

import java.util.List;

public class OcrResult {
    private final int error;
    private final String errorMsg;
    private final String from;
    private final String to;
    private final List<OcrContent> contents;

    public OcrResult(int error, String errorMsg, String from, String to, List<OcrContent> contents) {
        this.error = error;
        this.errorMsg = errorMsg;
        this.from = from;
        this.to = to;
        this.contents = contents;
    }

    public int getError() { return error; }

    public String getErrorMsg() { return errorMsg; }

    public String getFrom() { return from; }

    public String getTo() { return to; }

    public List<OcrContent> getContents() { return contents; }

    public String getSumSrc() { return join(false); }

    public String getSumDst() { return join(true); }

    private String join(boolean dst) {
        StringBuilder sb = new StringBuilder();
        for (OcrContent c : contents) sb.append(sb.length() > 0 ? "\n" : "").append(dst ? c.getDst() : c.getSrc());
        return sb.toString();
    }
}
