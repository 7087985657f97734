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
 * Users to pick from, one MutiSelectContactItemViewHolder row each. A tap reaches the handler with the row position; the screen flips the user's selected flag, which the getters below read.
 */
public class ContactSelectAdapter extends RecyclerView.Adapter<MutiSelectContactItemViewHolder> {
    private Context context;
    private List<OtherUserInfoEntity> data;
    private Handler handler;

    public ContactSelectAdapter(Context context, List<OtherUserInfoEntity> data, Handler handler) {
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
    public MutiSelectContactItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MutiSelectContactItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contact_select, parent, false), handler);
    }

    @Override
    public void onBindViewHolder(MutiSelectContactItemViewHolder holder, int position) {
        holder.bindData(getData().get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Ids of the selected users, in list order.
     */
    public List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();
        for (OtherUserInfoEntity user : getSelectedUsers()) {
            ids.add(user.getId());
        }
        return ids;
    }

    /**
     * Nicknames of the selected users, in list order.
     */
    public List<String> getSelectedNames() {
        List<String> names = new ArrayList<>();
        for (OtherUserInfoEntity user : getSelectedUsers()) {
            names.add(user.getNick());
        }
        return names;
    }

    public List<OtherUserInfoEntity> getSelectedUsers() {
        List<OtherUserInfoEntity> selected = new ArrayList<>();
        for (OtherUserInfoEntity user : getData()) {
            if (user != null && user.isSelected()) {
                selected.add(user);
            }
        }
        return selected;
    }
}
