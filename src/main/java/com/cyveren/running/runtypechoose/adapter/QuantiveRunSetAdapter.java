/*
 * Backs a list of QuantiveSetEntity rows and tracks one selected position. getView reuses row
 * views through a ViewHolder kept in the view's tag and picks one of two looks per row: a lone
 * title when the entity has no value, or a title followed by its value in parentheses.
 * selectedPosition is held apart from each entity's isSelect flag, which alone drives a row's
 * activated state. The adapter never syncs the two itself, and getSelectedText turns the position
 * into a label string.
 */
package com.cyveren.running.runtypechoose.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.cyveren.running.runtypechoose.entity.QuantiveSetEntity;

public class QuantiveRunSetAdapter extends BaseAdapter {
    private QuantiveSetEntity[] entities;

    private Context context;
    /**
     * -1 means nothing is selected, and getSelectedText then returns an empty string.
     */
    private int selectedPosition = -1;

    public QuantiveRunSetAdapter(QuantiveSetEntity[] entities, Context context) {
        this.entities = entities;
        this.context = context;
    }

    public String getSelectedText() {
        String text = "";

        if (selectedPosition >= 0) {
            QuantiveSetEntity entity = getEntity(selectedPosition);

            // The last entry reports its value rather than its title. Every other entry uses its
            // title, and the "库珀" title is widened to "库珀12min", which
            // RunChoosedVauleEntity.getRealValue reads as 720 seconds.
            if (selectedPosition == entities.length - 1) {
                text = entity.getValue();
            } else {
                text = entity.getTitle();
                if (TextUtils.equals("库珀", text)) {
                    text = "库珀12min";
                }
            }
        }


        return text;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The entry at selectedPosition is left as it is rather than set to true, so the caller must
     * mark it. A position outside the array clears every entry.
     */
    public void clearOtherSelections(int selectedPosition) {
        for (int i = 0; i < entities.length; i++) {
            QuantiveSetEntity entity = entities[i];
            if (i == selectedPosition) {
                continue;
            }
            entity.setIsSelect(false);
        }
    }

    public QuantiveSetEntity getEntity(int position) {
        return entities[position];
    }

    @Override
    public int getCount() {
        // A null array yields zero rows.
        return entities == null ? 0 : entities.length;
    }

    @Override
    public Object getItem(int position) {

        return getEntity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.quantive_set_cell_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        QuantiveSetEntity entity = getEntity(position);

        if (TextUtils.isEmpty(entity.getValue())) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleSecond.setVisibility(View.GONE);
            holder.valueView.setVisibility(View.GONE);

            holder.titleView.setText(entity.getTitle());
            // Row 0 gets a fixed colour. Other rows restore the colours captured when their holder
            // was built, because a recycled view may still carry row 0's colour.
            if (position == 0) {
                holder.titleView.setTextColor(Color.parseColor("#2dc9d7"));
            } else {
                holder.titleView.setTextColor(holder.defaultTitleColors);
            }
        } else {
            holder.titleView.setVisibility(View.GONE);
            holder.titleSecond.setVisibility(View.VISIBLE);
            holder.valueView.setVisibility(View.VISIBLE);

            holder.titleSecond.setText(entity.getTitle());
            // For example, a value of "30min" is shown as "(30min)".
            holder.valueView.setText("(" + entity.getValue() + ")");
        }


        // The highlight follows the entity's isSelect flag, not selectedPosition.
        convertView.setActivated(entity.isSelect());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.title)
        TextView titleView;
        @Bind(R.id.title_second)
        TextView titleSecond;
        @Bind(R.id.value_second)
        TextView valueView;
        ColorStateList defaultTitleColors;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Captures the layout's own title colours once, before any row recolours this view.
            defaultTitleColors = titleView.getTextColors();
        }
    }
}
