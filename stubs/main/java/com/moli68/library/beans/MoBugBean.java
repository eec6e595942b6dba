// Stand-in for the app-server SDK's feedback entry: time, message and the reply (empty until answered).
package com.moli68.library.beans;

import java.io.Serializable;

public class MoBugBean implements Serializable {
    private String ctime;
    private String msg;
    private String dispose;

    public String getCtime() {
        return ctime;
    }

    public String getMsg() {
        return msg;
    }

    public String getDispose() {
        return dispose;
    }
}
