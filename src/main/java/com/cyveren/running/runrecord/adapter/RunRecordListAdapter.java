/*
 * Feeds a RecyclerView of running records from several lists laid out as one flat sequence.
 * Position 0 is a totals header, the next rows are the unrecorded runs, and the rest are recorded
 * runs taken group by group, where each group carries its own sum entity. getItemCount,
 * getItemViewType and locatePosition all rely on that layout to turn an adapter position into a
 * list entry, and onBindViewHolder fills the matching holder. Row holders report taps and delete
 * presses by sending messages to the shared Handler with the adapter position in arg1.
 * removeItemById drops a record by id and lowers the group and overall sums, but it does not
 * notify the RecyclerView itself.
 */
package com.cyveren.running.runrecord.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.widget.RiseNumberTextView;
import com.cyveren.running.run.entity.RunSumRequestEntity;
import com.cyveren.running.runrecord.activity.RunRecordListActivity;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.runrecord.entity.RunRecordListGroupModel;
import com.cyveren.running.runrecord.entity.RunRecordSumEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RunRecordListAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Runs shown between the header and the recorded rows, at positions 1 through size.
     * setUnrecordedRuns replaces the whole list.
     */
    private List<RunSumRequestEntity> unrecordedRuns = new ArrayList<RunSumRequestEntity>();
    /**
     * Recorded runs in groups, each with its row list and a sum entity shown above its first row.
     * The order of all groups' lists after the unrecorded rows defines the recorded positions.
     */
    private List<RunRecordListGroupModel> groupList = new ArrayList<RunRecordListGroupModel>();
    /**
     * Totals shown in the header. While this is null, binding leaves the header views untouched.
     */
    private RunRecordSumEntity totalSum;
    private Context context;
    private double targetValue = 0;
    private Map<Integer, RunRecordSumEntity> recordSumMap;
    /**
     * Passed to each recorded-row holder when it is created. There it turns on right swipe and
     * keeps the swipe wrapper visible.
     */
    private boolean swipeEnabled = false;
    /**
     * Receives the view and delete messages posted by the row holders.
     */
    private Handler handler;

    /**
     * groupList is stored as given, without the null replacement that setGroupList applies.
     */
    public RunRecordListAdapter(Context context, List<RunRecordListGroupModel> groupList, Handler handler, boolean swipeEnabled) {
        this.context = context;
        this.groupList = groupList;
        this.handler = handler;
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * Every row reports the same swipe layout id. The swipe item manager inherited from
     * RecyclerSwipeAdapter uses it to find the SwipeLayout inside a row.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Walks the groups in order and counts every visited record in pos, so pos ends as the removed
     * record's zero-based index among all recorded rows, not its adapter position. For example,
     * with groups of 3 and 4 records, removing the second record of group 1 visits 3 + 2 records
     * and returns 4. Its adapter position would be 4 + 1 + the number of unrecorded runs. When no
     * id matches, nothing is changed and -1 is returned.
     */
    public int removeItemById(String itemId) {
        int pos = -1;
        int groupPos = -1;
        boolean found = false;
        float targetDistance = 0.0f;
        int targetDuration = 0;
        float targetKcal = 0.0f;
        for (int i = 0; i < groupList.size(); i++) {
            RunRecordListGroupModel groupModel = groupList.get(i);
            Iterator<RecordListItem> iterator = groupModel.getList().iterator();
            while (iterator.hasNext()) {
                pos += 1;
                RecordListItem item = iterator.next();
                // TextUtils.equals treats two nulls as equal, so a null id matches the first
                // record whose id is null.
                if (TextUtils.equals(itemId, item.getId())) {
                    found = true;
                    groupPos = i;
                    // Removing through the iterator keeps the loop valid while the list shrinks.
                    // The break right after stops at the first match, so duplicate ids remove only
                    // one record.
                    iterator.remove();
                    targetDistance = (float) item.getDistance();
                    targetDuration = item.getDuration();
                    targetKcal = (float) item.getKcal();
                    break;
                }
            }
            // Ends the outer loop once the record is found, so pos is not advanced past it.
            if (found) {
                break;
            }
        }
        if (found) {
            // The group sum is adjusted by distance alone.
            RunRecordSumEntity sumEntity = groupList.get(groupPos).getRecordSumEntity();
            if (sumEntity != null) {
                sumEntity.setDistance(sumEntity.getDistance() - targetDistance);
            }
            if (totalSum != null) {
                // The overall distance is floored at 0, so a total of 500 minus 800 stores 0.
                // Duration and kcal are subtracted without a floor.
                float remainingDistance = totalSum.getDistance() - targetDistance;
                totalSum.setDistance((remainingDistance < 0 ? 0 : totalSum.getDistance() - targetDistance));
                totalSum.setDuration(totalSum.getDuration() - targetDuration);
                totalSum.setKcal(totalSum.getKcal() - targetKcal);
            }
            return pos;
        } else {
            return -1;
        }
    }

    /**
     * Never returns null. A null list is replaced by a new empty one that is kept, so later calls
     * return that same instance.
     */
    public List<RunRecordListGroupModel> getGroupList() {
        if (groupList == null) {
            groupList = new ArrayList<RunRecordListGroupModel>();
        }
        return groupList;
    }

    public void setTargetValue(double targetValue) {
        this.targetValue = targetValue;
    }

    public void setTotalSum(RunRecordSumEntity totalSum) {
        this.totalSum = totalSum;
    }

    /**
     * A null argument becomes an empty list, so the counting and lookup loops always have a list
     * to walk.
     */
    public void setGroupList(List<RunRecordListGroupModel> groupList) {
        this.groupList = (groupList == null ? new ArrayList<RunRecordListGroupModel>() : groupList);
    }

    public void setRecordSumMap(Map<Integer, RunRecordSumEntity> recordSumMap) {
        this.recordSumMap = recordSumMap;
    }

    /**
     * Created lazily and kept, so callers can put entries into the returned map.
     */
    public Map<Integer, RunRecordSumEntity> getRecordSumMap() {
        if (recordSumMap == null) {
            recordSumMap = new HashMap<Integer, RunRecordSumEntity>();
        }
        return recordSumMap;
    }

    /**
     * Stored as given. The item count, view types and unrecorded-row binding all read this list
     * directly.
     */
    public void setUnrecordedRuns(List<RunSumRequestEntity> unRecordedRuns) {
        this.unrecordedRuns = unRecordedRuns;
    }

    /**
     * Counts the header row, every unrecorded run and every record in every group. For example, 2
     * unrecorded runs and groups of 3 and 4 give 1 + 2 + 7 = 10.
     */
    private int computeItemCount() {
        int size = 0;
        size = unrecordedRuns.size() + 1;
        if (groupList != null) {
            for (RunRecordListGroupModel model : groupList) {
                size += model.getList().size();
            }
        }
        return size;
    }

    /**
     * 根据总的item的索引定位到group然后是组中的某一个条目
     */
    public int[] locatePosition(int overalpos) {
        int []result =new  int[2];
        int cur = overalpos;
        // Removes the header row.
        cur-=1;
        /*去除未录入跑步的那一项*/
        cur-=unrecordedRuns.size();
        // Subtracts each group's size in turn, while indexInGroup keeps the value from before the
        // subtraction, so the first group that drives cur below zero holds the row. For example,
        // with 2 unrecorded runs, groups of 3 and 4, and position 6, cur starts at 3. Group 0
        // leaves 0, then group 1 gives index 0 and cur -4, so the result is {1, 0}.
        for (int i = 0; i < groupList.size(); i++) {
            List<RecordListItem> childList = groupList.get(i).getList();
            int childCount = childList.size();
            int indexInGroup = cur;
            cur -= childCount;
            if (cur < 0) {
                result[0] = i;
                result[1] = indexInGroup;
                return result;
            }
        }
        // Reached only when the position lies beyond the last record or there are no groups. In
        // that case {0, 0} is returned.
        result[0]=0;
        result[1]=0;
        return result;
    }

    public List<RunSumRequestEntity> getUnrecordedRuns() {
        return unrecordedRuns;
    }

    @Override
    public int getItemCount() {
        return computeItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // 1: statistics header, 3: unrecorded runs, 2: recorded run items
        if (position == 0) {
            return 1;
        } else if (position <= unrecordedRuns.size()) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Dispatches on the same type numbers as getItemViewType, so the cast in each branch matches
     * the holder that onCreateViewHolder built for that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        if (itemType == 1) {
            RecordStatisticViewHolder statisticViewHolder = (RecordStatisticViewHolder) holder;
            // Each total is formatted by NumberFormatUtils with 1000, 3600 or 1 as its second
            // argument, then parsed back to a float and set as the view's target. The view is then
            // started with a 1000 ms duration. With a null totalSum, the header keeps whatever it
            // showed before.
            if (totalSum != null) {
                statisticViewHolder.totalDistanceView.setFloatTarget(Float.parseFloat(NumberFormatUtils.format(totalSum.getDistance(), 1000, 1)));
                statisticViewHolder.totalDistanceView.setDuration(1000L);
                statisticViewHolder.totalDistanceView.start();
                statisticViewHolder.totalTimeView.setFloatTarget(Float.parseFloat(NumberFormatUtils.format(totalSum.getDuration(), 3600, 1)));
                statisticViewHolder.totalTimeView.setDuration(1000L);
                statisticViewHolder.totalTimeView.start();
                statisticViewHolder.totalConsumeView.setFloatTarget(Float.parseFloat(NumberFormatUtils.format(totalSum.getKcal(), 1, 1)));
                statisticViewHolder.totalConsumeView.setDuration(1000L);
                statisticViewHolder.totalConsumeView.start();
            }
        } else if (itemType == 2) {
            RecordItemViewHolder itemViewHolder = (RecordItemViewHolder) holder;
            // Maps the adapter position to a group index and an index within that group. Index 0
            // marks the group's first row.
            int []info = locatePosition(position);
            RunRecordListGroupModel model = groupList.get(info[0]);
            RecordListItem item = model.getList().get(info[1]);
            // Only a group's first row shows the month summary section. Both branches set the
            // visibility because a recycled holder keeps whatever state its previous row left.
            if (info[1] == 0) {
                RunRecordSumEntity monthSum = model.getRecordSumEntity();
                itemViewHolder.sumContentLayout.setVisibility(View.VISIBLE);
                if (monthSum != null) {
                    itemViewHolder.distanceMonthView.setText(NumberFormatUtils.format(monthSum.getDistance() / 1.0F, 1000, 2) + "km");
                    // The month value is read with the pattern yyyyMM and rewritten with the
                    // pattern MM月 for the label.
                    itemViewHolder.timeMonthView.setText(DateUtils.convertFormat(monthSum.getMonths(), "yyyyMM", "MM月"));
                } else {
                    // Empty text clears labels left by a recycled row when the group has no sum
                    // entity.
                    itemViewHolder.distanceMonthView.setText("");
                    itemViewHolder.timeMonthView.setText("");
                }
                itemViewHolder.distanceItemView.setText(NumberFormatUtils.format(item.getDistance() / 1.0, 1000, 2));
                itemViewHolder.timeItemView.setText(String.valueOf(DateUtils.formatDuration(item.getDuration())));
                itemViewHolder.timeDateView.setText(DateUtils.formatDate(item.getTime(), "MM/dd"));
                itemViewHolder.paceItemView.setText(DateUtils.formatPace(item.getPace()));
            } else {
                itemViewHolder.sumContentLayout.setVisibility(View.GONE);
                itemViewHolder.distanceItemView.setText(NumberFormatUtils.format(item.getDistance() / 1.0, 1000, 2));
                itemViewHolder.timeItemView.setText(DateUtils.formatDuration(item.getDuration()));
                itemViewHolder.timeDateView.setText(DateUtils.formatDate(item.getTime(), "MM/dd"));
                itemViewHolder.paceItemView.setText(DateUtils.formatPace(item.getPace()));
            }
            // Registers this row with the inherited swipe item manager, keyed by position, so its
            // swipe state is tracked per position.
            mItemManger.bindView(itemViewHolder.itemView, position);
            // INVISIBLE hides the icon but keeps its space in the layout.
            itemViewHolder.mIconDataStatus.setVisibility(item.getStatus() > 0 ? View.VISIBLE : View.INVISIBLE);
        } else if (itemType == 3) {
            UnRecordItemViewHolder unRecordItemViewHolder = (UnRecordItemViewHolder) holder;
            // Position 0 is the header, so the unrecorded run at index n is shown at position n +
            // 1.
            RunSumRequestEntity item = unrecordedRuns.get(position - 1);
            // Only the first unrecorded row, at position 1, shows the section header above it.
            if (position == 1) {
                unRecordItemViewHolder.sumContentLayout.setVisibility(View.VISIBLE);
            } else {
                unRecordItemViewHolder.sumContentLayout.setVisibility(View.GONE);
            }
            unRecordItemViewHolder.distanceItemView.setText(NumberFormatUtils.format(item.getDistance() / 1.0, 1000, 2));
            unRecordItemViewHolder.timeItemView.setText(DateUtils.formatDuration(item.getDuration()));
            // Unlike recorded items, whose time goes through formatDate, this time is a string in
            // yyyy-MM-dd HH:mm:ss form that is converted to MM/dd.
            unRecordItemViewHolder.timeDateView.setText(DateUtils.convertFormat(item.getTime(), "yyyy-MM-dd HH:mm:ss", "MM/dd"));
            unRecordItemViewHolder.paceItemView.setText(DateUtils.formatPace(item.getPace()));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType yields only 1, 2 or 3, so one branch always runs. The header is inflated
        // against the parent without attaching it, while the two row layouts are inflated with no
        // parent.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_run_record_list_headview_layout, parent, false);
            viewHolder = new RecordStatisticViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_run_record_item_layout, null);
            viewHolder = new RecordItemViewHolder(view, handler, swipeEnabled);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_run_unrecord_item_layout, null);
            viewHolder = new UnRecordItemViewHolder(view, handler);
        }
        return viewHolder;
    }


    /**
     * Row for a run not yet recorded. Tapping it posts VIEW_UNRECORD_ITEM to the handler.
     */
    static class UnRecordItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.time_date)
        TextView timeDateView;
        @Bind(R.id.distance_item)
        TextView distanceItemView;
        @Bind(R.id.time_item)
        TextView timeItemView;
        @Bind(R.id.pace_item)
        TextView paceItemView;
        @Bind(R.id.sum_content_layout)
        RelativeLayout sumContentLayout;
        @Bind(R.id.item_content_layout)
        RelativeLayout itemRootView;

        public UnRecordItemViewHolder(View itemView, final Handler handler) {
            super(itemView);
            // Fills the @Bind fields through the matching $$ViewBinder class. This has to run
            // before itemRootView is used below.
            ButterKnife.bind(this, itemView);
            itemRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Message message = handler.obtainMessage();
                    message.what = RunRecordListActivity.VIEW_UNRECORD_ITEM;
                    message.obj = new Object();
                    // getAdapterPosition is read at click time, so the message carries the row's
                    // current position. It is RecyclerView.NO_POSITION if the holder is no longer
                    // bound.
                    message.arg1 = getAdapterPosition();
                    message.sendToTarget();
                }
            });

        }
    }


    /**
     * Row for a recorded run with an optional swipe-to-delete area. Taps post VIEW_RECORD_ITEM and
     * the delete button posts DELETE_RECORD_ITEM, each with the adapter position in arg1.
     */
    static class RecordItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.time_month)
        TextView timeMonthView;
        @Bind(R.id.distance_month)
        TextView distanceMonthView;
        @Bind(R.id.time_date)
        TextView timeDateView;
        @Bind(R.id.distance_item)
        TextView distanceItemView;
        @Bind(R.id.time_item)
        TextView timeItemView;
        @Bind(R.id.pace_item)
        TextView paceItemView;
        @Bind(R.id.sum_content_layout)
        RelativeLayout sumContentLayout;
        @Bind(R.id.item_content_layout)
        RelativeLayout itemRootView;
        @Bind(R.id.swipe)
        SwipeLayout mSwipeLayout;
        @Bind(R.id.delete)
        Button mDeleteBtn;
        @Bind(R.id.swipe_wrapper)
        LinearLayout mSwipeWrapper;
        @Bind(R.id.icon_data_status)
        ImageView mIconDataStatus;
        private boolean swipeEnabled = false;

        public RecordItemViewHolder(View itemView, final Handler handler, boolean swipeEnabld) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            swipeEnabled = swipeEnabld;
            // Right swipe follows the flag, and the wrapper below is set GONE when the flag is
            // off.
            mSwipeLayout.setRightSwipeEnabled(swipeEnabled);
            itemRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Message message = handler.obtainMessage();
                    message.what = RunRecordListActivity.VIEW_RECORD_ITEM;
                    message.obj = new Object();
                    message.arg1 = getAdapterPosition();
                    message.sendToTarget();
                }
            });
            if (!swipeEnabled) {
                mSwipeWrapper.setVisibility(View.GONE);
            }
            // The delete listener is attached whether or not swiping is enabled.
            mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Message message = handler.obtainMessage();
                    message.what = RunRecordListActivity.DELETE_RECORD_ITEM;
                    message.obj = new Object();
                    message.arg1 = getAdapterPosition();
                    message.sendToTarget();
                }
            });
        }
    }

    /**
     * Header holder for the three totals views. Its constructor binds them and calls setColor with
     * 2 on each.
     */
    static class RecordStatisticViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.total_distance_tv)
        RiseNumberTextView totalDistanceView;
        @Bind(R.id.total_time)
        RiseNumberTextView totalTimeView;
        @Bind(R.id.total_consume)
        RiseNumberTextView totalConsumeView;

        public RecordStatisticViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            totalDistanceView.setColor(2);
            totalTimeView.setColor(2);
            totalConsumeView.setColor(2);
        }
    }
}
