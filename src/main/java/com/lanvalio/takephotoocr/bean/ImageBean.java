/*
 * Wraps one image's url string, local or http, as the image adapters read it.
 */
package com.lanvalio.takephotoocr.bean;

import java.io.Serializable;

public class ImageBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
