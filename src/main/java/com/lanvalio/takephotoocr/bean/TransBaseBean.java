/*
 * Mutable holder of a response code, a message, an int time and a success flag.
 */
package com.lanvalio.takephotoocr.bean;

public class TransBaseBean {

    /**
     * Stored as a String, so compare codes with equals rather than ==.
     */
    private String code;
    private String msg;
    private int time;
    private boolean issucc;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTime() {
        return time;
    }

    /**
     * A new instance reports false until setIssucc is called.
     */
    public boolean isIssucc() {
        return issucc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIssucc(boolean issucc) {
        this.issucc = issucc;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
