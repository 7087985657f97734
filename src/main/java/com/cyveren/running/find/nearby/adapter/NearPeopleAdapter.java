package com.cyveren.running.find.nearby.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.common.adapter.HolderListAdapter;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import java.util.List;

/**
 * People near the user, one NearPeopleViewHolder row each; a row tap reaches the handler with the row position.
 */
public class NearPeopleAdapter extends HolderListAdapter<OtherUserInfoEntity, NearPeopleViewHolder> {

    public NearPeopleAdapter(Context context, List<OtherUserInfoEntity> data, Handler handler) {
        super(context, data, handler);
    }

    @Override
    public NearPeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NearPeopleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_near_people, parent, false), handler);
    }
}
