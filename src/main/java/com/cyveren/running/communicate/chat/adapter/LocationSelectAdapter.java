/*
 * Fills a ListView with location entries, one row per entry showing the name, an optional address
 * and a check mark. The checked state lives in each entry's isChecked flag, not in the adapter.
 * getCheckedEntry scans the entries for that flag, while selectedPosition only records the last
 * checked row that getView drew. Rows are recycled through a ViewHolder kept as the view tag.
 */
package com.cyveren.running.communicate.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.communicate.chat.entity.RongIMLocationEntity;

import java.util.ArrayList;
import java.util.List;

public class LocationSelectAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<RongIMLocationEntity> entries;
    /**
     * Starts at 0 and changes only when getView draws a checked entry. If entry 5 is checked but
     * only rows 0 to 3 have been drawn, it still reads 0.
     */
    private int selectedPosition = 0;

    public LocationSelectAdapter(Context context, List<RongIMLocationEntity> entries) {
        this.context = context;
        this.entries = entries;
        this.inflater = LayoutInflater.from(context);
    }

    public RongIMLocationEntity getEntry(int position) {
        return entries.get(position);
    }

    /**
     * A null list is replaced by a new empty one, which the adapter then keeps, so callers can add
     * to the result without a null check.
     */
    public List<RongIMLocationEntity> getEntries() {
        if (entries == null) {
            entries = new ArrayList<>();
        }
        return entries;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**获取选中的Entry*/
    public RongIMLocationEntity getCheckedEntry() {
        if (entries == null) {
            return null;
        }
        for (RongIMLocationEntity entry: entries) {
            if (entry.isChecked()) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // holder is stored as the tag for the else branch to read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_item_rongim_location_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
    
        RongIMLocationEntity entry = getEntry(position);
        // A null or empty address hides the line with GONE, so the row collapses instead of
        // leaving a blank gap.
        if (TextUtils.isEmpty(entry.getAddress())) {
            holder.mAddressView.setVisibility(View.GONE);
        } else {
            holder.mAddressView.setVisibility(View.VISIBLE);
            holder.mAddressView.setText(entry.getAddress());
        }
        
        if (entry.isChecked()) {
            holder.mCheckView.setVisibility(View.VISIBLE);
            selectedPosition = position;
        } else {
            holder.mCheckView.setVisibility(View.GONE);
        }
        holder.nameView.setText(entry.getName());

        holder.mCheckView.setVisibility(entry.isChecked() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.checkbox)
        ImageView mCheckView;
        @Bind(R.id.name)
        TextView nameView;
        @Bind(R.id.address)
        TextView mAddressView;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
