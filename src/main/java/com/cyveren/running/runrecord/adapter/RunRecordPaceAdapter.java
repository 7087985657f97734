/*
 * Supplies a list with two kinds of rows for a run's per-kilometre pace records. Type 0 rows show
 * the kilometre number, pace, change from the previous row and cumulative time; type 1 rows show
 * only a summary label. The constructor works out a pixel width per unit of pace from the screen
 * width, and getView uses it to indent the total-time text so faster rows get more left padding.
 * Rows whose pace equals the fastest or slowest value passed in get their own background colours.
 * Row views are recycled, with their holders stored as view tags keyed by layout id.
 */
package com.cyveren.running.runrecord.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.runrecord.entity.PaceRecordBean;

import java.util.ArrayList;
import java.util.List;

public class RunRecordPaceAdapter extends BaseAdapter {
    private int slowestPace;
    private Context context;
    private float stepWidth;
    private int fastestPace;
    private List<PaceRecordBean> items = new ArrayList<>();

    public RunRecordPaceAdapter(List<PaceRecordBean> datas, int fastestPace, Context context, int slowestPace) {
        this.items = datas;
        this.fastestPace = fastestPace;
        this.context = context;
        this.slowestPace = slowestPace;
        // With equal extremes stepWidth stays 0, so every row gets zero padding and the division
        // below is skipped.
        if (fastestPace == slowestPace) {
            stepWidth = 0.0F;
        } else {
            Rect bounds = new Rect();
            Paint dmsPaint = new Paint();
            dmsPaint.setTextSize(ScreenUtils.dp2px(RunningApplication.getInstance().getBaseContext(), 14.0F));
            // A sample of the widest pace-range and time text; its measured width at 14dp is held
            // back from the usable width.
            String testPacelongText = "00'00\"-00'00\" 00:00:00";
            dmsPaint.getTextBounds(testPacelongText, 0, testPacelongText.length(), bounds);
            float maxWidth = ScreenUtils.getScreenWidth(RunningApplication.getInstance().getBaseContext()) - bounds.width() - ScreenUtils.dp2px(RunningApplication.getInstance().getBaseContext(), 69.0F);
            // The usable width is the screen width minus that text width and minus 69dp, spread
            // over the full slowestPace range; for example, 600 px usable and slowestPace 400 give
            // 1.5 px per pace unit.
            this.stepWidth = maxWidth * 1.0F / slowestPace;
        }
    }

    // Left padding that shrinks as the pace gets slower
    private int computePadding(int pace) {
        // With slowestPace 400, stepWidth 1.5 and pace 300, this gives (400 - 300) * 1.5 = 150 px;
        // the slowest row gets 0, and the cast truncates any fraction.
        return (int) ((slowestPace - pace) * stepWidth);
    }

    public PaceRecordBean getRecord(int position) {
        return items.get(position);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        // The record's own type picks the layout; because getViewTypeCount returns 2, types must
        // be 0 or 1, and any other type falls through both branches of getView and returns
        // convertView unchanged.
        return items.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        PaceRecordBean record = getRecord(position);
        if (type == 0) {
            ItemViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_layout_pace_record_layout, parent, false);
                holder = new ItemViewHolder(convertView);
                // The holder is stored under the layout id as its tag key and read back with the
                // same key; a recycled view is only offered for the same view type, so the cast
                // matches.
                convertView.setTag(R.layout.item_layout_pace_record_layout, holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag(R.layout.item_layout_pace_record_layout);
            }
            int pace = record.getPace();
            holder.numberView.setText(String.valueOf(record.getKmNumber()));
            holder.paceValueView.setText(DateUtils.formatPace(pace));
            // Fastest is tested first, so a pace equal to both extremes gets the fastest colours.
            if (pace == fastestPace) {
                holder.numberView.setBackgroundResource(R.color.bg_color_pace_fastest_order_view);
                holder.paceContainerLayout.setBackgroundResource(R.color.bg_color_pace_fastest_item);
            } else if (pace == slowestPace) {
                holder.numberView.setBackgroundResource(R.color.bg_color_pace_slowest_order_view);
                holder.paceContainerLayout.setBackgroundResource(R.color.bg_color_pace_slowest_item);
            } else {
                holder.numberView.setBackgroundResource(R.color.main_app_bg_color);
                holder.paceContainerLayout.setBackgroundResource(R.color.bg_color_pace_normal_item);
            }
            // The first row has no predecessor, so it shows a zero change and restores the colour
            // captured when the holder was built; a recycled view may still carry a colour set by
            // the else branch.
            if (position == 0) {
                holder.paceDiffToLastView.setText("00'00\"");
                holder.paceDiffToLastView.setTextColor(holder.defaultDiffColors);
            } else {
                int diff = record.getDiff();
                String promptSign;
                // A zero diff takes the minus sign and white text; only a positive diff gets "+"
                // and the main text colour.
                if (diff > 0) {
                    promptSign = "+";
                } else {
                    promptSign = "-";
                }
                String prompt = promptSign + DateUtils.formatPace(Math.abs(diff));
                holder.paceDiffToLastView.setText(prompt);
                holder.paceDiffToLastView.setTextColor(context.getResources().getColor(diff > 0 ? R.color.text_color_main_app : R.color.white));
            }
            holder.totalTimeView.setText(DateUtils.formatDuration(record.getTotalDuration()));
            int padding = computePadding(pace);
            // Padding is set on every bind so a recycled row never keeps another row's indent.
            holder.totalTimeView.setPadding(padding, 0, 0, 0);

        } else if (type == 1) {
            StickViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_layout_pace_stick_record_layout, parent, false);
                holder = new StickViewHolder(convertView);
                convertView.setTag(R.layout.item_layout_pace_stick_record_layout, holder);
            } else {
                holder = (StickViewHolder) convertView.getTag(R.layout.item_layout_pace_stick_record_layout);
            }
            holder.mSumLabel.setText(record.getLabel());
        }
        return convertView;
    }

    /**
     * Fields are filled by the generated binder in the constructor; defaultDiffColors is read
     * straight after binding, before getView changes that text's colour.
     */
    static class ItemViewHolder {
        @Bind(R.id.numbers)
        TextView numberView;
        @Bind(R.id.pace_container_layout)
        RelativeLayout paceContainerLayout;
        @Bind(R.id.pace_value)
        TextView paceValueView;
        @Bind(R.id.pace_diff_to_last)
        TextView paceDiffToLastView;
        @Bind(R.id.total_time)
        TextView totalTimeView;
        ColorStateList defaultDiffColors;

        ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
            defaultDiffColors = paceDiffToLastView.getTextColors();
        }
    }

    static class StickViewHolder {
        @Bind(R.id.sum_duration_label)
        TextView mSumLabel;

        StickViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
