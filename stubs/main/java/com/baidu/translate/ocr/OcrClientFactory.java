// Stand-in for the photo translation SDK's client factory (no key check: the translation is the stand-in rule).
package com.baidu.translate.ocr;

import android.content.Context;

public class OcrClientFactory {
    public static OcrClient create(Context context, String appId, String secretKey) {
        return new OcrClient();
    }
}
