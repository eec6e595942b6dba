// Stand-in for Matisse's media types; the system picker is asked for images.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG, PNG, GIF, BMP, WEBP;

    public static Set<MimeType> allOf() {
        return EnumSet.allOf(MimeType.class);
    }
}
