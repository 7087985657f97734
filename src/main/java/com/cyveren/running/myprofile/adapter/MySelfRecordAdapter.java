/*
 * Lists personal records, each row drawn in the record's own color with its name. A record with a
 * positive total shows its value, and one with no positive total shows a not-complete label
 * instead. The value is formatted as a distance with a km unit when the key is "farthest", and as
 * a duration for every other key. Rows are reused through a holder in the view tag, so each
 * visibility is set again on every call.
 */
package com.cyveren.running.myprofile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.myprofile.entity.MyRecordItemEntity;

import java.util.List;

public class MySelfRecordAdapter extends BaseAdapter {

    private Context context;
    private List<MyRecordItemEntity> records;

    public MySelfRecordAdapter(Context context, List<MyRecordItemEntity> records) {
        this.context = context;
        this.records = records;
    }

    public MyRecordItemEntity getRecord(int position) {
        return records.get(position);
    }

    /**
     * Returns the adapter's own list reference, so changes made through it change what the adapter
     * shows.
     */
    public List<MyRecordItemEntity> getRecords() {
        return records;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHodler hodler;
        if (view == null) {
            // Inflated without a root, so layout params on the item layout's root element are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.view_myrecord_item_layout, null);
            hodler = new ViewHodler(view);
            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }
        MyRecordItemEntity entity = records.get(position);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // entity needs a valid color string.
        hodler.colorCode.setBackgroundColor(Color.parseColor(entity.getColorStr()));
        hodler.nameView.setText(entity.getName());
        hodler.nameView.setTextColor(Color.parseColor(entity.getColorStr()));
        // A total of zero or less counts as not completed. Both views are toggled in each branch
        // so that a recycled row does not keep the state of the record it showed before.
        if (entity.getTimeTotal() > 0) {
            hodler.notCompleteView.setVisibility(View.GONE);
            hodler.valueView.setVisibility(View.VISIBLE);
            // "farthest" holds a distance in metres; the other records hold a duration
            if (TextUtils.equals(entity.getKey(), "farthest")) {
                hodler.valueView.setText(NumberFormatUtils.format(entity.getTimeTotal(), 1000, 1));
            } else {
                // The total is cast to int before being formatted as a duration.
                hodler.valueView.setText(DateUtils.formatDuration((int) entity.getTimeTotal()));
            }
        } else {
            hodler.notCompleteView.setVisibility(View.VISIBLE);
            hodler.valueView.setVisibility(View.GONE);
        }
        // The km unit shows only for a completed "farthest" record. For example, a farthest total
        // of 0 hides the unit and shows the not-complete label instead.
        hodler.kmUnitView.setVisibility(TextUtils.equals(entity.getKey(), "farthest") && entity.getTimeTotal() > 0 ? View.VISIBLE : View.GONE);
        return view;
    }

    static class ViewHodler {
        @Bind(R.id.color_code)
        View colorCode;
        @Bind(R.id.name)
        TextView nameView;
        @Bind(R.id.value)
        TextView valueView;
        @Bind(R.id.not_complete_tv)
        TextView notCompleteView;
        @Bind(R.id.unit_km)
        TextView kmUnitView;

        public ViewHodler(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
