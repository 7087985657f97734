package com.cyveren.running.find.addfriend.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.find.addfriend.entity.PhoneContactRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts, one PhoneContactViewHolder row each, with the app user behind the number when there is one. Taps reach the handler with the row position.
 */
public class PhoneContactAdapter extends RecyclerView.Adapter<PhoneContactViewHolder> {
    private Context context;
    private List<PhoneContactRequest> data;
    private Handler handler;

    public PhoneContactAdapter(List<PhoneContactRequest> data, Context context, Handler handler) {
        this.context = context;
        this.data = data;
        this.handler = handler;
    }

    /**
     * Never null: an empty list is created on first use.
     */
    public List<PhoneContactRequest> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<PhoneContactRequest> data) {
        this.data = data;
    }

    @Override
    public PhoneContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhoneContactViewHolder(LayoutInflater.from(context).inflate(R.layout.item_phone_contact, parent, false), handler);
    }

    @Override
    public void onBindViewHolder(PhoneContactViewHolder holder, int position) {
        holder.bindData(getData().get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
