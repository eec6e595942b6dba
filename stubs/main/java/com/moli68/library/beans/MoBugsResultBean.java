// Stand-in for the app-server SDK's feedback reply: the entries, newest first.
package com.moli68.library.beans;

import java.util.List;

public class MoBugsResultBean extends MoBaseResult {
    private List<MoBugBean> items;

    public List<MoBugBean> getItems() {
        return items;
    }
}
