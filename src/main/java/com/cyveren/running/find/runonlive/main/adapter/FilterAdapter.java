/*
 * Backs the filter screen's list of entry names. The list passed in is kept and grown in place by
 * setEntries. getView marks the row at mSelectedIndex by activating its text and showing its icon.
 * setSelectedIndex only stores the index, so the caller must trigger a redraw itself.
 */
package com.cyveren.running.find.runonlive.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveren.running.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The race's entries on the filter screen, one row each, the selected one marked. A row's id is
 * its position.
 */
public class FilterAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mEntries;
    private int mSelectedIndex;

    public FilterAdapter(List<String> entries, Context context, int selectedIndex) {
        // A null list becomes a fresh one; otherwise the caller's list itself is kept, so
        // setEntries also grows that list.
        mEntries = entries == null ? new ArrayList<String>() : entries;
        mContext = context;
        mSelectedIndex = selectedIndex;
    }

    public List<String> getEntries() {
        return mEntries;
    }

    /**
     * Adds the names after the rows already in the list (such as "全部").
     */
    public void setEntries(String[] names) {
        if (names != null) {
            // Duplicate names are kept as separate rows.
            mEntries.addAll(Arrays.asList(names));
        }
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        mSelectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return mEntries.size();
    }

    @Override
    public String getItem(int position) {
        return mEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old state, so both the activated flag and the icon are set
        // below on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_run_onlive_filter, parent, false);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.entry_name);
        nameView.setText(getItem(position));
        // An index outside the rows, such as -1, marks no row.
        boolean selected = position == mSelectedIndex;
        nameView.setActivated(selected);
        convertView.findViewById(R.id.selected_icon).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
