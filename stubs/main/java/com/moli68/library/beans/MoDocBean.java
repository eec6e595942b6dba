// Stand-in for the app-server SDK's document entry: the page's address.
package com.moli68.library.beans;

public class MoDocBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
