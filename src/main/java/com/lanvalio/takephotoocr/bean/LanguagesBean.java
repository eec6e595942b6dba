/*
 * Mutable pair of a language type string and its display name. Both are null until their setters
 * are called.
 */
package com.lanvalio.takephotoocr.bean;

public class LanguagesBean {
    private String languesType;
    private String languagesName;

    public String getLanguagesName() {
        return languagesName;
    }

    public String getLanguesType() {
        return languesType;
    }

    public void setLanguagesName(String languagesName) {
        this.languagesName = languagesName;
    }

    public void setLanguesType(String languesType) {
        this.languesType = languesType;
    }
}
