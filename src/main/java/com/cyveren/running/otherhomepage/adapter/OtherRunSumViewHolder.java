/*
 * Shows another user's run totals as two styled labels, one for distance in km and one for time in
 * hours. setSummary formats each value with NumberFormatUtils and appends a unit and a localized
 * caption. buildStyledText then gives the number, the unit and the caption each their own text
 * appearance.
 */
package com.cyveren.running.otherhomepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.runrecord.entity.RunRecordSumEntity;

/**
 * 跑步记录x千米， y小时的Item
 */
public class OtherRunSumViewHolder extends RecyclerView.ViewHolder implements com.waynell.videolist.visibility.items.ListItem {
    @Bind(R.id.run_distance_label)
    TextView mRunDistanceLabel;
    @Bind(R.id.run_time_label)
    TextView mRunTimeLabel;

    public OtherRunSumViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setActive(View view, int duration) {

    }

    @Override
    public void deactivate(View view, int duration) {

    }

    public void setSummary(RunRecordSumEntity runRecordSumEntity) {
        // A null summary leaves the labels unchanged.
        if (runRecordSumEntity == null) {
            return;
        }
        String distanceValue = NumberFormatUtils.format(runRecordSumEntity.getDistance(), 1000, 1);
        String distanceName = itemView.getContext().getResources().getString(R.string.total_distance);

        // The duration is made a float before formatting, with 3600 and 2 passed where the
        // distance uses 1000 and 1.
        String timeValue = NumberFormatUtils.format(runRecordSumEntity.getDuration() * 1.0F, 3600, 2);
        String timeName = itemView.getContext().getResources().getString(R.string.total_time);

        mRunDistanceLabel.setText(buildStyledText(distanceValue, " km\n", distanceName));
        mRunTimeLabel.setText(buildStyledText(timeValue, " h\n", timeName));
    }

    /**
     * Builds value + unit + name and styles three ranges located with indexOf. For value "5.2",
     * unit " km\n" and name "Total", the text is "5.2 km\nTotal", styled 0 to 3 as value, 3 to 7
     * as unit and 7 to 12 as name. indexOf takes the first match, so value must not contain the
     * unit text and name must not occur before its own position.
     */
    private SpannableString buildStyledText(String value, String unit, String name){
        String sumString = value + unit + name;
        SpannableString spannableString = new SpannableString(sumString);
        spannableString.setSpan(new TextAppearanceSpan(itemView.getContext(), R.style.other_run_record_value_style), 0, sumString.indexOf(unit), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(itemView.getContext(), R.style.other_run_record_unit_style), sumString.indexOf(unit), sumString.indexOf(name), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(itemView.getContext(), R.style.other_run_record_name_style), sumString.indexOf(name), sumString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
