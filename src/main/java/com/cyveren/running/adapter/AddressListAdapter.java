package com.cyveren.running.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's delivery addresses: name, phone, the full address, and a mark on the default one.
 */
public class AddressListAdapter extends BaseAdapter {
    private List<AddressBean> list;
    private final Context context;

    public AddressListAdapter(List<AddressBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /** Shows these rows instead of the current ones. */
    public void setDatas(List<AddressBean> data) {
        this.list = data != null ? data : new ArrayList<AddressBean>();
    }

    /** Adds a further page of rows after the current ones. */
    public void addData(List<AddressBean> data) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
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
        holder.tvAddress.setText(item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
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
