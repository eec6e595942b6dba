// Stand-in for the cloud OCR SDK's card result: the JSON text in the cloud's shape.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {
    private final String jsonRes;

    public OcrResponseResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
