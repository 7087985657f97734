/*
 * Shows a list of area models as rows that display only each area's name. The list may hold any
 * BaseAreaModel subtype, read through the wildcard. Rows are reused through a ViewHolder kept in
 * the view tag.
 */
package com.cyveren.running.myprofile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.entity.BaseAreaModel;

import java.util.List;

public class AreaListAdapter extends BaseAdapter {

    private Context context;

    private List<? extends BaseAreaModel> areas;

    public AreaListAdapter(List<? extends BaseAreaModel> areas, Context context) {
        this.areas = areas;
        this.context = context;
    }

    public BaseAreaModel getArea(int pos) {
        return areas.get(pos);
    }

    /**
     * Swaps the list without notifying the adapter, so the rows only change once the adapter is
     * told the data changed.
     */
    public void setAreas(List<? extends BaseAreaModel> areas) {
        this.areas = areas;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return areas == null ? 0 : areas.size();
    }

    @Override
    public Object getItem(int pos) {
        return getArea(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // With a null root, the layout params on the item layout's root element are not
            // applied when the row is inflated.
            view = LayoutInflater.from(context).inflate(R.layout.view_area_list_item_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every call sets the text again, because a recycled row still shows the name of the area
        // it held before.
        holder.mNameView.setText(areas.get(pos).getName());
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.name)
        TextView mNameView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
