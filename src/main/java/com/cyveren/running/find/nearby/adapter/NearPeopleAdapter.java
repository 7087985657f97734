package com.cyveren.running.find.nearby.adapter;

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
 * People near the user, one NearPeopleViewHolder row each; a row tap reaches the handler with the row position.
 */
public class NearPeopleAdapter extends RecyclerView.Adapter<NearPeopleViewHolder> {
    private Context context;
    private List<OtherUserInfoEntity> data;
    private Handler handler;

    public NearPeopleAdapter(Context context, List<OtherUserInfoEntity> data, Handler handler) {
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
    public NearPeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NearPeopleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_near_people, parent, false), handler);
    }

    @Override
    public void onBindViewHolder(NearPeopleViewHolder holder, int position) {
        holder.bindData(getData().get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
