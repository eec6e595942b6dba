// Stand-in for the OCR UI library's camera/crop container: a plain FrameLayout.
package com.baidu.ocr.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OCRCameraLayout extends FrameLayout {
    public OCRCameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
