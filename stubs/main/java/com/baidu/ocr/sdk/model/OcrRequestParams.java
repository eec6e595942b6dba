// Stand-in for the cloud OCR SDK's request parameters: the image file that tesseract reads.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {
    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }
}
