/*
 * Shows delivery tracking as a list whose row 0 is a header with the company and delivery-number
 * strings and whose other rows are trace entries. The setters only store values and never notify
 * the RecyclerView, so callers must request a refresh after them. getItemViewType picks the row
 * kind from the position, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * shifts the position by one to index traces.
 */
package com.cyveren.running.find.compaigns.enrolls.adapters;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.find.compaigns.enrolls.entity.DeliverInfo;

import java.util.ArrayList;
import java.util.List;

public class DeliverDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so the count is header-only before setTraces runs; setTraces may still replace
     * it with null.
     */
    private List<DeliverInfo.TracesBean> traces = new ArrayList<>();

    private String company;
    private String deliverNo;


    private static final int HEADER = 1;
    private static final int ITEM = 2;

    private LayoutInflater inflater;

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up once the view is
     * refreshed.
     */
    public void setTraces(List<DeliverInfo.TracesBean> traces) {
        this.traces = traces;
    }

    public void setDeliverNo(String deliverNo) {
        this.deliverNo = deliverNo;
    }

    @Override
    public int getItemCount() {
        // With 3 traces the list has 4 rows and positions 1 to 3 map to traces 0 to 2; null or
        // empty traces leave only the header.
        return traces == null ? 1 : traces.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        return position == 0 ? HEADER : ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEADER:
                (((HeaderViewHolder) holder)).bindHeader(company, deliverNo);
                break;
            case ITEM:
                (((ItemViewHolder) holder)).bindTrace(traces.get(position - 1), position == getItemCount() - 1);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        if (viewType == HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.view_deliver_detail_header, parent, false));
        } else if (viewType == ITEM) {
            return new ItemViewHolder(inflater.inflate(R.layout.view_deliver_list_item, parent, false));
        }

        return null;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.deliver_company)
        TextView mDeliverCompany;
        @Bind(R.id.deliver_no)
        TextView mDeliverNoView;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindHeader(String company, String deliverNo) {
            mDeliverCompany.setText(company);
            mDeliverNoView.setText(deliverNo);

        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.time_hour_minute)
        TextView mHourMinuteView;
        @Bind(R.id.time_date)
        TextView mTimeDataView;
        @Bind(R.id.context_view)
        TextView mContextView;
        @Bind(R.id.vertical_divider_top)
        LinearLayout mDividerTopView;
        @Bind(R.id.vertical_divider_bottom)
        LinearLayout mDividerBottomView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindTrace(DeliverInfo.TracesBean trace, boolean isLast) {
            // A null trace leaves every view untouched, so a recycled holder keeps the previous
            // row's content.
            if (trace != null) {
                // Visibility is set on every bind because a recycled holder may still carry the
                // last row's hidden dividers.
                mDividerTopView.setVisibility(isLast ? View.GONE : View.VISIBLE);
                mDividerBottomView.setVisibility(isLast ? View.GONE : View.VISIBLE);
                String date = DateUtils.formatDate(trace.getAcceptTime(), "yyyy-MM-dd HH:mm");
                if (!TextUtils.isEmpty(date)) {
                    // The pattern has one space, so a normal result splits into date then time;
                    // any other shape leaves both views with their old text.
                    String[] times = date.split(" ");
                    if (times != null && times.length == 2) {
                        mHourMinuteView.setText(times[1]);
                        mTimeDataView.setText(times[0]);
                    }
                }
                mContextView.setText(trace.getAcceptStation());
                Resources resources = itemView.getContext().getResources();

                // the newest trace (first after the header) is highlighted
                if (getAdapterPosition() == 1) {
                    mHourMinuteView.setTextColor(resources.getColor(R.color.text_color_black));
                    mTimeDataView.setTextColor(resources.getColor(R.color.text_color_black));
                    mContextView.setTextColor(resources.getColor(R.color.text_color_black));
                } else {
                    // Both branches set all three colours so a recycled holder that was dark at
                    // position 1 turns gray elsewhere.
                    mHourMinuteView.setTextColor(resources.getColor(R.color.text_color_light_gray));
                    mTimeDataView.setTextColor(resources.getColor(R.color.text_color_light_gray));
                    mContextView.setTextColor(resources.getColor(R.color.text_color_light_gray));
                }
            }

        }
    }

}
