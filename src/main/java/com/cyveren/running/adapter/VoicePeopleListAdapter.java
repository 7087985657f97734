/*
 * Lists the voices that can announce a run, from VoicePeople entries, and marks the one at the
 * selected index. setDefSelect stores the index and redraws at once. Rows reuse a ViewHolder from
 * the row's tag, and every bind resets the mark.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.entities.VoicePeople;

import java.util.List;

/**
 * The voices a run can be announced in: picture, name and description, with a tick on the chosen
 * one (setDefSelect).
 */
public class VoicePeopleListAdapter extends RowListAdapter<VoicePeople> {
    /**
     * -1 means no voice is marked; an index past the end of the list marks none either.
     */
    private int selected = -1;

    public VoicePeopleListAdapter(List<VoicePeople> list, Context context) {
        super(list, context);
    }

    public void setDefSelect(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_voice_people, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VoicePeople people = list.get(position);
        // getImage is passed as a drawable resource id, so the pictures come from the app's
        // resources and are not loaded from the network.
        holder.ivImage.setImageResource(people.getImage());
        holder.tvName.setText(people.getName());
        holder.tvDesc.setText(people.getDesc());
        // INVISIBLE keeps the tick's space, so names line up whether a row is marked or not.
        // Visibility is set in both cases because rows are recycled.
        holder.ivSelect.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        final ImageView ivImage;
        final TextView tvName;
        final TextView tvDesc;
        final ImageView ivSelect;

        ViewHolder(View view) {
            ivImage = (ImageView) view.findViewById(R.id.iv_image);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            ivSelect = (ImageView) view.findViewById(R.id.iv_select);
        }
    }
}
