/*
 * LitePal-persisted record holding one stored text string, keyed by id.
 */
package com.lanvalio.takephotoocr.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class TransDataBean extends DataSupport implements Serializable {

    /**
     * LitePal's primary key. It stays 0 before the record is saved.
     */
    private long id;
    private String transStr;


    public long getId() {
        return id;
    }

    public String getTransStr() {
        return transStr;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTransStr(String transStr) {
        this.transStr = transStr;
    }
}
