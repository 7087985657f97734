package com.cyveren.running.find.contactslist.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.common.adapter.HolderListAdapter;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import java.util.List;

/**
 * Followed users or fans, one ContactItemViewHolder row each; a row tap reaches the handler with the row position.
 */
public class ContactsAdapter extends HolderListAdapter<OtherUserInfoEntity, ContactItemViewHolder> {

    public ContactsAdapter(Context context, List<OtherUserInfoEntity> data, Handler handler) {
        super(context, data, handler);
    }

    @Override
    public ContactItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false), handler);
    }
}
