/*
 * LitePal-persisted record of spoken text with an audio file path and a float time value.
 */
package com.lanvalio.takephotoocr.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class SpeakDataBean extends DataSupport implements Serializable {

    /**
     * LitePal maps this field to the primary-key column. It holds 0 until the record has been
     * saved.
     */
    private long id;
    private String speakStr;
    private String filePath;
    /**
     * A float, so comparing two time values with == can fail on rounding.
     */
    private float time;

    public String getFilePath() {
        return filePath;
    }

    public long getId() {
        return id;
    }

    public String getSpeakStr() {
        return speakStr;
    }

    public float getTime() {
        return time;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSpeakStr(String speakStr) {
        this.speakStr = speakStr;
    }

    public void setTime(float time) {
        this.time = time;
    }
}
