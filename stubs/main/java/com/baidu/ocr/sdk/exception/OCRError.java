// Stand-in for the cloud OCR SDK's error: a failed or unreadable recognition, with its message.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
