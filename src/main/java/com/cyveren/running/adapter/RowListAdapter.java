package com.cyveren.running.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over the rows held in list: setDatas shows other rows, addData adds a further page.
 * Subclasses draw one row in getView.
 */
public abstract class RowListAdapter<T> extends BaseAdapter {
    protected List<T> list;
    protected final Context context;

    protected RowListAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /** Shows these rows instead of the current ones. */
    public void setDatas(List<T> data) {
        this.list = data != null ? data : new ArrayList<T>();
    }

    /** Adds a further page of rows after the current ones. */
    public void addData(List<T> data) {
        if (data != null) {
            if (!(list instanceof ArrayList)) {
                list = new ArrayList<>(list);
            }
            list.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
