// Stand-in for the app-server SDK's reply base: success flag and message.
package com.moli68.library.beans;

public class MoBaseResult {
    private boolean issucc;
    private String msg;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }
}
