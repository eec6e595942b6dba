/*
 * Getter-only holder of desc, error, sn and sub_error strings. It is nested in both the partial
 * and the finish result types.
 */
package com.lanvalio.takephotoocr.bean;

public class OriginResult {
    private String desc;
    private String error;
    private String sn;
    private String sub_error;

    public String getDesc() {
        return desc;
    }

    public String getError() {
        return error;
    }

    public String getSn() {
        return sn;
    }

    public String getSub_error() {
        return sub_error;
    }
}
