package com.cyveren.running.find.runonlive.interacts.listener;

/**
 * A click inside a list item: position of the item and which of its parts was clicked.
 */
public interface ItemClickListener {
    void onClickItem(int position, int type);
}
