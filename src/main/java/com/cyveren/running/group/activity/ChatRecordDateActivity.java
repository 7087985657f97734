/*
 * Lets the user pick one day on a calendar, then opens that day's chat records for a group.
 * initLayout reads the group id, name and image from the starting intent, sets the calendar to a
 * fixed starting date, and wires the previous and next buttons to change the month and rewrite the
 * header. In single-select mode, choosing a day stores it in date as a yyyy-MM-dd string.
 * viewRecordList then passes that string under "time", with the group details, to
 * ChatRecordDateListActivity.
 */
package com.cyveren.running.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.view.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ChatRecordDateActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.back_action_image)
    ImageView backAcionView;
    @Bind(R.id.calendar)
    CalendarView calendar;
    @Bind(R.id.calendarLeft)
    ImageButton calendarLeft;
    @Bind(R.id.calendarCenter)
    TextView calendarCenter;
    @Bind(R.id.calendarRight)
    ImageButton calendarRight;

    /**
     * Copied from the starting intent and passed unchanged to the list screen.
     */
    String groupId;
    String groupName;
    String groupImage;
    /**
     * Used both to parse the fixed starting date and to format selected days. onCreate creates it
     * before initLayout, which needs it.
     */
    private SimpleDateFormat format;
    /**
     * The formatted selected day. The selection listener sets it just before calling
     * viewRecordList, which reads it.
     */
    String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_record_date);
        ButterKnife.bind(this);

        mTitleView.setText("按日期查找");

        format = new SimpleDateFormat("yyyy-MM-dd");

        initLayout();
    }

    @Override
    protected void initLayout() {
        Intent intent = getIntent();
        groupId = intent.getStringExtra("data");
        groupImage = intent.getStringExtra(ChatRecordActivity.GROUP_IMAGE);
        groupName = intent.getStringExtra(ChatRecordActivity.GROUP_NAME);

        backAcionView.setOnClickListener(this);

        // Single-day selection, so the listener below opens the record list instead of taking the
        // range-toast branch.
        calendar.setSelectMore(false);
        try {
            // The literal matches the yyyy-MM-dd pattern of format, so the parse succeeds; the
            // catch only logs.
            Date date = format.parse("2016-01-01");
            calendar.setCalendarData(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The code expects a year-month string with the year before the first '-' and the month
        // after it. The header is built as year, the year label, month, then the month label.
        String[] yearAndmonth = calendar.getYearAndmonth().split("-");
        calendarCenter.setText(yearAndmonth[0] + getString(R.string.year) + yearAndmonth[1] + getString(R.string.month));
        calendarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned year-month is split and shown in the same way as the initial
                // header.
                String leftYearAndmonth = calendar.previousMonth();
                String[] left = leftYearAndmonth.split("-");
                calendarCenter.setText(left[0] + getString(R.string.year) + left[1] + getString(R.string.month));
            }
        });
        calendarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rightYearAndmonth = calendar.nextMonth();
                String[] right = rightYearAndmonth.split("-");
                calendarCenter
                        .setText(right[0] + getString(R.string.year) + right[1] + getString(R.string.month));
            }
        });
        calendar.setOnItemClickListener(new CalendarView.OnDateSelectedListener() {

            @Override
            public void onDateSelected(Date startDate, Date endDate, Date selectDate) {
                // In range mode the start and end dates only appear in a toast. In single mode the
                // chosen day is formatted as yyyy-MM-dd with zero-padded month and day, and the
                // record list opens.
                if (calendar.isSelectMore()) {
                    Toast.makeText(getApplicationContext(),
                            format.format(startDate) + "到" + format.format(endDate),
                            Toast.LENGTH_SHORT).show();
                } else {
                    date = format.format(selectDate);
                    viewRecordList();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_action_image:
                finish();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Relies on date having been set by the selection listener, which calls this right after the
     * assignment.
     */
    public void viewRecordList() {
        Intent intent = new Intent(this, ChatRecordDateListActivity.class);
        intent.putExtra("data", groupId);
        intent.putExtra(ChatRecordActivity.GROUP_NAME, groupName);
        intent.putExtra(ChatRecordActivity.GROUP_IMAGE, groupImage);
        intent.putExtra("time", date);
        startActivity(intent);
    }
}
