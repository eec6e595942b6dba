/*
 * Holds a volume value and a volume percentage that Gson fills from JSON.
 */
package com.lanvalio.takephotoocr.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoiceBean implements Serializable {

    private int volume;
    /**
     * The JSON key contains hyphens, which a Java field name cannot, so Gson maps it explicitly.
     * volume needs no annotation because its key already matches the field name.
     */
    @SerializedName("volume-percent")
    private int volumePercent;

    public int getVolume() {
        return volume;
    }

    public int getVolumePercent() {
        return volumePercent;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setVolumePercent(int volumePercent) {
        this.volumePercent = volumePercent;
    }
}
