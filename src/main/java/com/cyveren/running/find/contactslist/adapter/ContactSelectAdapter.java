package com.cyveren.running.find.contactslist.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Users to pick from, one MutiSelectContactItemViewHolder row each. A tap reaches the handler with the row position; the screen flips the user's selected flag, which the getters below read.
 */
public class ContactSelectAdapter extends SelectListAdapter<OtherUserInfoEntity, MutiSelectContactItemViewHolder> {

    public ContactSelectAdapter(Context context, List<OtherUserInfoEntity> data, Handler handler) {
        super(context, data, handler);
    }

    @Override
    public MutiSelectContactItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MutiSelectContactItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contact_select, parent, false), handler);
    }

    @Override
    protected boolean isSelected(OtherUserInfoEntity user) {
        return user.isSelected();
    }

    @Override
    protected String idOf(OtherUserInfoEntity user) {
        return user.getId();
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
        return selectedItems();
    }
}
