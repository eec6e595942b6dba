// Stand-in for the list adapter library's multi-type row contract.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
