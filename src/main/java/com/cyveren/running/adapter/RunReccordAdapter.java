/*
 * Feeds a pinned-section list of running records with three row kinds chosen per item: a summary
 * head row, month section rows and single-run rows. getItemViewType picks the kind from the item's
 * title, getView inflates or reuses the matching layout and holder and fills it, and isSection
 * tells SectionPinAdapter which rows are month sections. The head row takes its totals from the
 * RunSumBean and its level badge from the AccountBean given at construction; setDatas swaps list
 * and summary, addData appends, and neither notifies the view.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.bean.AccountBean;
import com.cyveren.running.bean.RunSumBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.entities.RunRecordItemBean;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.TypefaceUtil;
import com.cyveren.running.widget.sectionpin.SectionPinAdapter;

import java.util.ArrayList;
import java.util.List;

public class RunReccordAdapter extends SectionPinAdapter {
    /**
     * These values also serve as view-type indices for the three types reported by
     * getViewTypeCount, so Android requires them to stay within 0 to 2.
     */
    private static final int VIEW_TYPE_ITEM_CONTENT = 1;
    private static final int VIEW_TYPE_ITEM_TIME = 0;
    private static final int VIEW_TYPE_ITEM_HEAD = 2;

    /**
     * Held by reference: the constructor and setDatas store the caller's list, so clearing and
     * appending act on that same object.
     */
    private List<RunRecordItemBean> mData = new ArrayList<RunRecordItemBean>();
    private Context mContext = null;

    /**
     * Totals for the head row; when null, the head row's text fields are left as they were.
     */
    RunSumBean bean;
    AccountBean accountBean;
    public RunReccordAdapter(Context context, List<RunRecordItemBean> data, RunSumBean bean, AccountBean accountBean) {
        mContext = context;
        mData = data;
        this.bean = bean;
        this.accountBean = accountBean;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three type constants so the list keeps one recycled-view pool per kind; a
        // convertView passed to getView therefore always has the layout of the type requested for
        // that position.
        return 3;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list asks getView and getItem for no position.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public RunRecordItemBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // A row with no title is a run. A title marked as head is the summary row; any other title
        // is a month section.
        return getItem(position).getTitle() != null ? getItem(position).getTitle().isHeadView() ? VIEW_TYPE_ITEM_HEAD: VIEW_TYPE_ITEM_TIME : VIEW_TYPE_ITEM_CONTENT;
    }

    @Override
    public boolean isSection(int position) {
        // Only month rows count as sections; the head row and run rows return false.
        return getItemViewType(position) == VIEW_TYPE_ITEM_TIME;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each branch pairs one layout with one holder class; the tag cast in the reuse path holds
        // because convertView comes from the pool of the same view type.
        if (getItemViewType(position) == VIEW_TYPE_ITEM_TIME) {
            ViewSectionHolder holder= null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_title, parent, false);
                holder =  new ViewSectionHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewSectionHolder)convertView.getTag();
            }
            TypefaceUtil.setDataTypeface(mContext, holder.tv_kms);
            // The month distance is divided by 1000 before two-decimal formatting, e.g. 42195
            // becomes 42.195.
            holder.tv_kms.setText(StringUtils.getTwoPointStr(getItem(position).getTitle().getDistance()/1000.0));
            // getMonth() must contain a "-": part 0 is shown as the year and part 1 is the month
            // number passed to numMonthToWord; a value without "-" throws
            // ArrayIndexOutOfBoundsException here.
            String month = getItem(position).getTitle().getMonth().split("-")[1];
            String str = DateConvertUtil.numMonthToWord(month);
            holder.tv_date.setText(str);
            holder.tv_year.setText(getItem(position).getTitle().getMonth().split("-")[0]);

        } else if (getItemViewType(position) == VIEW_TYPE_ITEM_CONTENT) {

            RunRecordItemBean runRecordItemBean = getItem(position);
            ViewContentHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_run_record_item, parent, false);
                holder = new ViewContentHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewContentHolder)convertView.getTag();
            }

            TypefaceUtil.setDataTypeface(mContext, holder.tv_distance);
            TypefaceUtil.setDataTypeface(mContext, holder.tv_avg_speed);
            TypefaceUtil.setDataTypeface(mContext, holder.tv_avg_time);
            TypefaceUtil.setDataTypeface(mContext, holder.tv_day_time);
            // The run distance is divided by 1000 as in the section row, e.g. 5030 becomes 5.03
            // before formatting.
            holder.tv_distance.setText(StringUtils.getTwoPointRoundedStr(runRecordItemBean.getRunning().getDistance()/1000.0));
            holder.tv_avg_speed.setText(StringUtils.transMinSec(runRecordItemBean.getRunning().getPace()));
            holder.tv_avg_time.setText(StringUtils.getTimeFormater(runRecordItemBean.getRunning().getDuration(),true));
            holder.tv_day_time.setText(DateConvertUtil.getStringToDay(runRecordItemBean.getRunning().getDateTime()));

            // A run with any non-blank data source has its run type overwritten to 0 on the shared
            // bean, so the switch below treats it as an outdoor map run; only "garmin" and
            // "suunto" set the source text, and other sources leave the text the recycled row
            // already had.
            if(!StringUtils.isBlank(runRecordItemBean.getRunning().getDataFrom())){
                runRecordItemBean.getRunning().setRunType(0);
                holder.tv_data_from.setVisibility(View.VISIBLE);

                if (runRecordItemBean.getRunning().getDataFrom().equals("garmin")){
                    holder.tv_data_from.setText("数据来自:garmin智能手表");
                }else if(runRecordItemBean.getRunning().getDataFrom().equals("suunto")){
                    holder.tv_data_from.setText("数据来自:suunto智能手表");
                }

            }else{
                // Hiding on every bind matters because the row may be recycled from one that
                // showed a source.
                holder.tv_data_from.setVisibility(View.GONE);
            }

            // For map-based types, status 0 hides the error row and any other status shows it.
            // Types 3 and 4 use a fixed indoor icon and always hide the error row.
            switch (runRecordItemBean.getRunning().getRunType()){
                // Map types 0, 1, 2 and 5 load the run's map picture with the outdoor icon as
                // placeholder and differ only in the label: 0 and 1 outdoor run, 2 ranked outdoor
                // run, 5 remote group run.
                case 0:

                    GlideUtils.loadImage(mContext, runRecordItemBean.getRunning().getMapPicture(), holder.iv_guiji, R.mipmap.icon_yiqipao);
                    holder.tv_run_type.setText("户外跑");
                    if (runRecordItemBean.getRunning().getStatus() == 0) {
                        holder.ll_data_error.setVisibility(View.GONE);
                    } else {
                        holder.ll_data_error.setVisibility(View.VISIBLE);
                    }
                    break;

                case 1:
                    GlideUtils.loadImage(mContext, runRecordItemBean.getRunning().getMapPicture(), holder.iv_guiji, R.mipmap.icon_yiqipao);

                    holder.tv_run_type.setText("户外跑");

                    if (runRecordItemBean.getRunning().getStatus() == 0) { //status 不为 0的时候是异常数据，出现显示异常控件
                        holder.ll_data_error.setVisibility(View.GONE);
                    } else {
                        holder.ll_data_error.setVisibility(View.VISIBLE);
                    }

                    break;

                case 2:  //排位赛跑步
                    GlideUtils.loadImage(mContext, runRecordItemBean.getRunning().getMapPicture(), holder.iv_guiji, R.mipmap.icon_yiqipao);
                    holder.tv_run_type.setText("排位赛·户外跑");
                    if (runRecordItemBean.getRunning().getStatus() == 0) {
                        holder.ll_data_error.setVisibility(View.GONE);
                    } else {
                        holder.ll_data_error.setVisibility(View.VISIBLE);
                    }
                    break;

                case 3: //室内跑
                    holder.iv_guiji.setImageResource(R.mipmap.icon_shineipao);
                    holder.tv_run_type.setText("室内跑");
                    holder.ll_data_error.setVisibility(View.GONE);
                    break;
                case 4:

                    holder.iv_guiji.setImageResource(R.mipmap.icon_shineipao);
                    holder.tv_run_type.setText("室内跑");
                    holder.ll_data_error.setVisibility(View.GONE);
                    break;
                case 5:  //隔空约跑

                    GlideUtils.loadImage(mContext, runRecordItemBean.getRunning().getMapPicture(), holder.iv_guiji, R.mipmap.icon_yiqipao);
                   holder.tv_run_type.setText("隔空约跑");
                   if (runRecordItemBean.getRunning().getStatus() == 0) {
                       holder.ll_data_error.setVisibility(View.GONE);
                   } else {
                       holder.ll_data_error.setVisibility(View.VISIBLE);
                   }

                    break;
                default:
                    // Unknown types get the default icon and an empty label but leave
                    // ll_data_error visible or hidden as the recycled row left it.
                    holder.iv_guiji.setImageResource(R.mipmap.icon_yiqipao);
                    holder.tv_run_type.setText("");


            }

        } else if (getItemViewType(position) == VIEW_TYPE_ITEM_HEAD) {
            ViewHeadHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_run_record_head_view, parent, false);
                holder = new ViewHeadHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHeadHolder)convertView.getTag();
            }
            TypefaceUtil.setDataTypeface(mContext, holder.tvHours);
            TypefaceUtil.setDataTypeface(mContext, holder.tvKcals);
            TypefaceUtil.setDataTypeface(mContext, holder.tvKms);
            TypefaceUtil.setDataTypeface(mContext, holder.tvWeeks);
            // With a null summary the four totals keep their previous or layout text; kcal is
            // truncated by the int cast, e.g. 312.8 shows "312".
            if (bean != null){
                holder.tvKms.setText(StringUtils.getTwoPointRoundedStr(bean.getDistance()/1000.0));
                holder.tvHours.setText(DateConvertUtil.getHoursByOnePoint(bean.getDuration()));
                holder.tvKcals.setText(""+(int)bean.getKcal());
                holder.tvWeeks.setText(String.valueOf(bean.getWeek()));
            }

            if (accountBean!=null){
                // When accountBean is null the level badge is not loaded and iv_star keeps its
                // current image.
                Glide.with(mContext).load(accountBean.getCurrentLevel().getImage()).into(holder.iv_star);
            }
            // A new listener replaces the old one on each bind; it reads the accountBean field at
            // click time, so ViewJump.toLevel gets whatever account the adapter holds then, which
            // may be null.
            holder.iv_star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewJump.toLevel(mContext, accountBean);
                }
            });
        } else {
            convertView = null;
        }

        return convertView;
    }

    /**
     * The previously held list is cleared before the swap, so passing the very list object already
     * held leaves the adapter empty; the summary is replaced too, null included.
     */
    public void setDatas(List<RunRecordItemBean> list, RunSumBean bean) {
        if (mData != null) {
            mData.clear();
        }
        mData = list;
        this.bean = bean;
    }

    /**
     * Appends in place; a null held list or a null argument makes this a no-op.
     */
    public void addData(List<RunRecordItemBean> list) {
        if (mData != null && list!=null) {
            mData.addAll(list);
        }
    }

    /**
     * Holders look up their views once with findViewById and are reused through the row tag, so
     * each bind must set every field it depends on.
     */
    private class ViewContentHolder {
        ImageView iv_guiji;
        TextView tv_distance;
        TextView tv_avg_time;
        TextView tv_day_time;
        TextView tv_avg_speed;
        LinearLayout ll_data_error;
        TextView tv_data_from;
        TextView tv_run_type;

        ViewContentHolder(View itemView) {

            iv_guiji        = (ImageView) itemView.findViewById(R.id.iv_guiji);
            tv_distance     = (TextView) itemView.findViewById(R.id.tv_distance);
            tv_avg_time     = (TextView) itemView.findViewById(R.id.tv_avg_time);
            tv_day_time     = (TextView) itemView.findViewById(R.id.tv_day_time);
            tv_avg_speed    = (TextView) itemView.findViewById(R.id.tv_avg_speed);
            ll_data_error   = (LinearLayout) itemView.findViewById(R.id.ll_data_error);
            tv_data_from    = (TextView) itemView.findViewById(R.id.tv_data_from);
            tv_run_type     = (TextView) itemView.findViewById(R.id.tv_run_type);
        }

    }

    private class ViewHeadHolder {
        TextView tvKms;
        TextView tvHours;
        TextView tvKcals;
        TextView tvWeeks;
        ImageView iv_star;

        ViewHeadHolder(View itemView) {
            iv_star = (ImageView) itemView.findViewById(R.id.iv_star);
            tvKms = (TextView) itemView.findViewById(R.id.tv_kms);
            tvHours = (TextView) itemView.findViewById(R.id.tv_hours);
            tvKcals = (TextView) itemView.findViewById(R.id.tv_kcals);
            tvWeeks = (TextView) itemView.findViewById(R.id.tv_weeks);
        }
    }

    private class ViewSectionHolder {
        TextView tv_date;
        TextView tv_year;
        TextView tv_kms;
        ViewSectionHolder(View itemView) {
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_year = (TextView) itemView.findViewById(R.id.tv_year);
            tv_kms = (TextView) itemView.findViewById(R.id.tv_kms);
        }
    }



}
