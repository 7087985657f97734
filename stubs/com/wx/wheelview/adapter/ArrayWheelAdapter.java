// Stand-in for WheelView's ArrayWheelAdapter: holds the wheel's items and gives the text of each.
package com.wx.wheelview.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ArrayWheelAdapter<T> {
    private final Context mContext;
    private final List<T> mList = new ArrayList<>();

    public ArrayWheelAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
    }

    public int getCount() {
        return mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public String getText(int position) {
        T item = mList.get(position);
        return item == null ? "" : item.toString();
    }
}
