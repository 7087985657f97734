/*
 * Adapter for a live race's interact list. It holds the comment list, the leading runner and the
 * race image string, each set separately by the screen. None of the setters notify the adapter, so
 * the caller must refresh it after a change. The constructor and setData keep the list non-null,
 * which lets getItemCount and onBindViewHolder use it without checks. Both holder types share the
 * same ItemClickListener.
 */
package com.cyveren.running.find.runonlive.interacts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.find.runonlive.interacts.listener.ItemClickListener;
import com.cyveren.running.find.runonlive.maps.entity.CommentEntity;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The interact page of a race followed live: row 0 shows the leading runner over the race's
 * image, the rows after it the comments, row n standing for data[n - 1].
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TOP = 0;
    private static final int TYPE_COMMENT = 1;

    private final Context mContext;
    private final ItemClickListener mListener;
    private List<CommentEntity> mData;
    /**
     * Stays null until setFirstUser is called, and is passed to the top holder as is.
     */
    private RunUserInfo mFirstUser;
    /**
     * The race's image, shown behind the leading runner.
     */
    private String mEventDate;

    public CommentAdapter(List<CommentEntity> data, ItemClickListener listener, Context context) {
        // A null list becomes a fresh empty list, so at least the top row is always shown.
        mData = data == null ? new ArrayList<CommentEntity>() : data;
        mListener = listener;
        mContext = context;
    }

    /**
     * Returns the live list, not a copy; adding to it and then notifying the adapter adds comment
     * rows.
     */
    public List<CommentEntity> getData() {
        return mData;
    }

    public void setData(List<CommentEntity> data) {
        mData = data == null ? new ArrayList<CommentEntity>() : data;
    }

    public void setFirstUser(RunUserInfo firstUser) {
        mFirstUser = firstUser;
    }

    public void setEventDate(String eventDate) {
        mEventDate = eventDate;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TOP : TYPE_COMMENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Falls back to the parent's context when none was given, so a null context still
        // inflates.
        LayoutInflater inflater = LayoutInflater.from(mContext == null ? parent.getContext() : mContext);
        if (viewType == TYPE_TOP) {
            return new RunOnliveInteractTopViewHolder(inflater.inflate(R.layout.item_run_onlive_interact_top, parent, false), mListener);
        }
        return new RunOnliveInteractItemViewHolder(inflater.inflate(R.layout.item_run_onlive_interact_comment, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The binding is chosen by holder class rather than by view type; e.g. position 3 binds
        // mData.get(2).
        if (holder instanceof RunOnliveInteractTopViewHolder) {
            ((RunOnliveInteractTopViewHolder) holder).bindTopUser(mFirstUser, mEventDate);
        } else if (holder instanceof RunOnliveInteractItemViewHolder) {
            ((RunOnliveInteractItemViewHolder) holder).bindComment(mData.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size() + 1;
    }
}
