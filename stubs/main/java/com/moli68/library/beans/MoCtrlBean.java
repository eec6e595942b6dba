// Stand-in for the app-server SDK's control switch: a key and its numeric value.
package com.moli68.library.beans;

public class MoCtrlBean {
    private String key;
    private double value2;

    public String getKey() {
        return key;
    }

    public double getValue2() {
        return value2;
    }
}
