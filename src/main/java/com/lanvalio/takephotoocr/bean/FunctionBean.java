/*
 * Plain holder of one grid card's icon resource id and label, filled through setters and read by
 * FunctionAdapter.
 */
package com.lanvalio.takephotoocr.bean;

/**
 * One card of the card-recognition grid.
 */
public class FunctionBean {
    /**
     * Drawable resource id; it is 0 until set.
     */
    private int imgRes;
    private String name;

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
