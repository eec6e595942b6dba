// Stand-in for the list adapter with drag support; the app uses no drag, so it is the plain adapter.
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
