package com.cyveren.running.common.adapter;

/**
 * Click on one part of a list row: the row's adapter position and which part was tapped (a type
 * code the list's screen defines).
 */
public interface OnItemClickListener {
    void onClick(int position, int type);
}
