// Stand-in for the cloud OCR SDK's general text parameters; direction detection is accepted and left to tesseract.
package com.baidu.ocr.sdk.model;

public class GeneralBasicParams extends OcrRequestParams {
    public void setDetectDirection(boolean detectDirection) {
    }
}
