/*
 * Feeds a RecyclerView of a group's runs today from a list, a totals object and a membership flag,
 * all held in fields the owner replaces through setters. The view type of each position picks one
 * of three holders, each given the shared Handler so taps reach the owning screen; binding then
 * fills the holder from the totals, the flag or the matching run. The setters do not notify the
 * view, so the caller must call a notify method after changing data.
 */
package com.cyveren.running.group.grouprun.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.group.grouprun.entity.TodayRunEntity;
import com.cyveren.running.group.grouprun.entity.TodayRunTotalEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A group's runs today: row 0 holds the day's totals, the rows after it the runs (row n is
 * items[n - 1]); with no runs, row 1 says so and, for members, offers to start a run. Taps are
 * sent to the handler.
 */
public class GroupRunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TOP = 0;
    private static final int TYPE_CELL = 1;
    private static final int TYPE_NO_DATA = 2;

    private final Context mContext;
    private final Handler mHandler;
    private List<TodayRunEntity> mItems;
    private TodayRunTotalEntity mTotal;
    private boolean mInGroup;

    public GroupRunAdapter(Context context, List<TodayRunEntity> items, Handler handler) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount and getItemViewType can call isEmpty
        // without a null check.
        mItems = items == null ? new ArrayList<TodayRunEntity>() : items;
        mHandler = handler;
    }

    public List<TodayRunEntity> getItems() {
        return mItems;
    }

    public void setItems(List<TodayRunEntity> items) {
        mItems = items == null ? new ArrayList<TodayRunEntity>() : items;
    }

    public void setTotal(TodayRunTotalEntity total) {
        mTotal = total;
    }

    /**
     * Only members are offered the button to start a run.
     */
    public void setInGroup(boolean inGroup) {
        mInGroup = inGroup;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_TOP;
        // Every position past 0 gets the same type; with an empty list that is only position 1,
        // the no-data row.
        return mItems.isEmpty() ? TYPE_NO_DATA : TYPE_CELL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case TYPE_TOP:
                return new GroupTodayRunTopViewHolder(inflater.inflate(R.layout.item_group_today_run_top, parent, false), mHandler);
            case TYPE_NO_DATA:
                return new GroupTodayRunNoDataViewHolder(inflater.inflate(R.layout.item_group_today_run_no_data, parent, false), mHandler);
            default:
                return new GroupTodayRunCellViewHolder(inflater.inflate(R.layout.item_group_today_run_cell, parent, false), mHandler);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds by holder class rather than by position: mTotal is passed as it stands (null
        // before setTotal), and a cell at position 3 shows mItems.get(2).
        if (holder instanceof GroupTodayRunTopViewHolder) {
            ((GroupTodayRunTopViewHolder) holder).bindData(mTotal);
        } else if (holder instanceof GroupTodayRunNoDataViewHolder) {
            ((GroupTodayRunNoDataViewHolder) holder).setButtonVisible(mInGroup);
        } else if (holder instanceof GroupTodayRunCellViewHolder) {
            ((GroupTodayRunCellViewHolder) holder).bindData(mItems.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // Counts the totals row plus either the runs or the single no-data row: 3 runs give 4
        // rows, no runs give 2.
        return mItems.isEmpty() ? 2 : mItems.size() + 1;
    }
}
