/*
 * Checks the statistics screen that the record list's totals row opens. It asks the backend for
 * the user's weekly and monthly distances, sums each period into the total text, and fills a
 * seven-bar week chart. Answers are dated today, so they fall in the current week and month
 * whatever day the test runs. The second test taps month and straight back to week, then checks
 * that the later month answer leaves the week's total and chart in place.
 */
package com.cyveren.running.runrecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.runrecord.activity.RunRecordListActivity;
import com.cyveren.running.runrecord.activity.RunStatisticDataActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class RunStatisticTest extends AppTest {

    @Test
    public void theListsTotalsOpenTheWeeksAndMonthsDistances() throws Exception {
        signIn("7", "跑友", true);
        RunRecordListActivity runs = start(RunRecordListActivity.class, new Intent(RuntimeEnvironment.getApplication(), RunRecordListActivity.class)
                .putExtras(bundleOf("7")));
        RecyclerView rows = runs.findViewById(R.id.club_list_rc);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Adapter position 0 is the totals row, and clicking it starts the statistics screen.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = started(runs, RunStatisticDataActivity.class);

        Calendar today = Calendar.getInstance();
        // Today's date in yyyy-MM-dd puts every entry in the current period on any run date.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(today.getTime());
        // Two entries of 5200 and 3000 on the same day must be summed: 8200 m shows as 8.20km and
        // as one bar of 8.2.
        backend.answerData("POST", "/run/statistics/week", "[{\"months\":\"" + day + "\",\"distance\":5200},{\"months\":\"" + day + "\",\"distance\":3000}]");
        backend.answerData("POST", "/run/statistics/month", "[{\"months\":\"" + day + "\",\"distance\":12000}]");
        RunStatisticDataActivity screen = start(RunStatisticDataActivity.class, intent);
        TextView total = screen.findViewById(R.id.total_count);
        waitUntil(() -> total.getText().length() > 0);
        assertEquals("本周累计8.20km", total.getText().toString());
        assertEquals("7", backend.lastRequestTo("/run/statistics/week").form().get("accountId"));
        BarDataSet week = ((BarChart) screen.findViewById(R.id.chart)).getData().getDataSetByIndex(0);
        assertEquals(7, week.getValues().size());
        // Maps Calendar's Sunday=1 to Saturday=7 onto a Monday-first index: Monday (2 + 5) % 7 =
        // 0, Sunday (1 + 5) % 7 = 6, Saturday (7 + 5) % 7 = 5.
        int monday = (today.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Both of today's entries land in today's bar, in kilometres.
        assertEquals(8.2f, week.getValues().get(monday).getY(), 0.001f);

        click(screen, R.id.month_label);
        waitUntil(() -> total.getText().toString().startsWith("本月"));
        // The single month entry of 12000 m shows with two decimals, as 12.00km.
        assertEquals("本月累计12.00km", total.getText().toString());
    }

    @Test
    public void aLateAnswerForALeftPeriodDoesNotReplaceTheShownWeek() throws Exception {
        signIn("7", "跑友", true);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime());
        backend.answerData("POST", "/run/statistics/week", "[{\"months\":\"" + day + "\",\"distance\":5200}]");
        backend.answerData("POST", "/run/statistics/month", "[{\"months\":\"" + day + "\",\"distance\":12000}]");
        RunStatisticDataActivity screen = start(RunStatisticDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RunStatisticDataActivity.class)
                        .putExtra(RunStatisticDataActivity.KEY_USER_ID, "7"));
        TextView total = screen.findViewById(R.id.total_count);
        waitUntil(() -> total.getText().length() > 0);

        // Month is tapped and left for the week again before the month's answer arrives.
        click(screen, R.id.month_label);
        click(screen, R.id.week_label);
        // The test waits until the month request has gone out, sleeps so its answer can arrive off
        // the main thread, then idles the main looper so any handling runs before the checks.
        waitUntil(() -> backend.lastRequestTo("/run/statistics/month") != null);
        Thread.sleep(500);
        idle(500);
        assertEquals("本周累计5.20km", total.getText().toString());
        BarDataSet shown = ((BarChart) screen.findViewById(R.id.chart)).getData().getDataSetByIndex(0);
        // The chart still holds the week's seven bars.
        assertEquals(7, shown.getValues().size());
    }

    /**
     * Holds the extras the list screen reads: the user id under data and an empty image path.
     */
    private static Bundle bundleOf(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("data", userId);
        bundle.putString("key_imgpath", "");
        return bundle;
    }
}
