// Stand-in for BRVAH 2.x MultiItemEntity: an item that says which row type it is.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
