package com.cyveren.running.find.contactslist.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Followed users or fans, one ContactItemViewHolder row each; a row tap reaches the handler with the row position.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactItemViewHolder> {
    private Context context;
    private List<OtherUserInfoEntity> data;
    private Handler handler;

    public ContactsAdapter(Context context, List<OtherUserInfoEntity> data, Handler handler) {
        this.context = context;
        this.data = data;
        this.handler = handler;
    }

    /**
     * Never null: an empty list is created on first use.
     */
    public List<OtherUserInfoEntity> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<OtherUserInfoEntity> data) {
        this.data = data;
    }

    @Override
    public ContactItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false), handler);
    }

    @Override
    public void onBindViewHolder(ContactItemViewHolder holder, int position) {
        holder.bindData(getData().get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
