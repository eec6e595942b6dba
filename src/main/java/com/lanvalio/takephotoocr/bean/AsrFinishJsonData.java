/*
 * Getter-only holder of desc, error and sub_error strings plus a nested OriginResult. It has no
 * setters, so its fields stay null unless they are filled reflectively.
 */
package com.lanvalio.takephotoocr.bean;

public class AsrFinishJsonData {
    private String desc;
    private String error;
    private OriginResult origin_result;
    private String sub_error;

    public String getDesc() {
        return desc;
    }

    public String getError() {
        return error;
    }

    public OriginResult getOrigin_result() {
        return origin_result;
    }

    public String getSub_error() {
        return sub_error;
    }
}
