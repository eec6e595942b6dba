// Stand-in for the cloud OCR SDK's bank card result (its JSON text).
package com.baidu.ocr.sdk.model;

public class BankCardResult extends OcrResponseResult {
    public BankCardResult(String jsonRes) {
        super(jsonRes);
    }
}
