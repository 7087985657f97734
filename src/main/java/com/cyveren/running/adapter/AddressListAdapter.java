/*
 * Draws one delivery-address row per AddressBean from the list held by RowListAdapter. Rows are
 * inflated once and then reused, with their ViewHolder kept in the view's tag. Each call rewrites
 * every field, so a recycled row shows nothing of its previous address.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.bean.AddressBean;

import java.util.List;

/**
 * The user's delivery addresses: name, phone, the full address, and a mark on the default one.
 */
public class AddressListAdapter extends RowListAdapter<AddressBean> {

    public AddressListAdapter(List<AddressBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse yet. Otherwise its tag holds the
        // ViewHolder stored below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AddressBean item = list.get(position);
        holder.tvName.setText(item.getName());
        holder.tvPhone.setText(item.getPhone());
        // Province, city, area and street are joined with no separator between them.
        holder.tvAddress.setText(item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
        // GONE rather than INVISIBLE, so rows that are not the default take no space for the mark.
        // Visibility is set in both cases because the view may be recycled from the default row.
        holder.tvDefault.setVisibility(item.isDefaultSet() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        final TextView tvName;
        final TextView tvPhone;
        final TextView tvAddress;
        final TextView tvDefault;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPhone = (TextView) view.findViewById(R.id.tv_phone);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
            tvDefault = (TextView) view.findViewById(R.id.tv_default);
        }
    }
}
