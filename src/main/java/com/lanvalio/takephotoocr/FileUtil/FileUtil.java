package com.lanvalio.takephotoocr.FileUtil;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * The one image file that the camera, the crop screens and the result screens share.
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
