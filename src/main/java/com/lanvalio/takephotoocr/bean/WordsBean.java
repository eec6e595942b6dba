/*
 * Stores one recognition text as a LitePal row, saved and queried through DataSupport.
 */
package com.lanvalio.takephotoocr.bean;

import org.litepal.crud.DataSupport;

/**
 * One saved recognition text (LitePal record).
 */
public class WordsBean extends DataSupport {
    /**
     * Row id, assigned by LitePal on save; there is no setter.
     */
    private long id;
    private String content;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
