// Stand-in for the cloud OCR SDK's bank card parameters.
package com.baidu.ocr.sdk.model;

public class BankCardParams extends OcrRequestParams {
}
