/*
 * Helpers for storage: checking that external storage is mounted, recursively copying an asset
 * path to a file-system path, and testing whether a path exists.
 */
package com.lanvalio.takephotoocr.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileHandleUtil {
    public static boolean isCanUseSD()
    {
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            return true;
        }else
        {
            return false;
        }
    }

    public static void copyFromAssetsToSdcard(Context mContext, String path, String targetPath)
    {
        try {
            // An asset path that lists entries is treated as a directory: the target directory is
            // created and each child is copied recursively with "/"-joined paths. A path with no
            // entries is opened as a single asset file.
            String[] files = mContext.getAssets().list(path);
            if (files.length > 0) {
                File f = new File(targetPath);
                f.mkdirs();
                    for (String file : files) {
                        copyFromAssetsToSdcard(mContext,path+"/"+file, targetPath+"/"+file);
                    }
            } else {
                // Both streams are closed on every path, a failed read or write included.
                try (InputStream is = mContext.getAssets().open(path);
                     FileOutputStream fos = new FileOutputStream(new File(targetPath))) {
                    // Copies in 1 KB chunks until read returns -1, writing only byteCount bytes so
                    // a short final chunk adds no stale bytes.
                    byte[] buffer = new byte[1024];
                    int byteCount=0;
                    while((byteCount=is.read(buffer))!=-1) {//循环从输入流读取 buffer字节
                        fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
                    }
                    fos.flush();//刷新缓冲区
                }
            }
        } catch (Exception e) {
            // Any failure ends the copy with a printed stack trace, and nothing is reported to the
            // caller.
            e.printStackTrace();
        }
    }
    public static boolean isFileExist(String path)
    {
        try
        {
            File file=new File(path);
            if(file.exists())
            {
                return true;
            }else
            {
                return false;
            }
        }catch (Exception e)
        {
            return false;
        }
    }
}
