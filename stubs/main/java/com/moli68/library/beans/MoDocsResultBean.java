// Stand-in for the app-server SDK's documents reply.
package com.moli68.library.beans;

import java.util.List;

public class MoDocsResultBean extends MoBaseResult {
    private List<MoDocBean> data;

    public List<MoDocBean> getData() {
        return data;
    }
}
