/*
 * A LinearLayout cell that inflates its own layout into itself and shows a reminder that a
 * marathon entry starts today; any constructor leads to the same setup, and setData then fills the
 * two text rows from a push entity.
 */
package com.cyveren.running.runtypechoose.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveren.running.R;

import io.rong.imkit.PPLivePushEntity;

/**
 * 显示马拉松项目今日开赛提醒的view
 */
public class MarathonNotifyCellView extends LinearLayout {

    private TextView titleView;
    private TextView subTitleView;

    public MarathonNotifyCellView(Context context) {
        this(context,null);
    }
    public MarathonNotifyCellView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    public MarathonNotifyCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children to this view, so initView
        // can find title and sub_title only after this call.
        LayoutInflater.from(context).inflate(R.layout.marathon_notify_cell_layout,this);
        initView();
    }

    private void initView() {
        titleView = (TextView) findViewById(R.id.title);
        subTitleView = (TextView) findViewById(R.id.sub_title);
    }

    public void setData(PPLivePushEntity pushEntity){
        // The title reads as event name, a hyphen, then entry name, while the subtitle is fixed
        // text that ignores the entity.
        titleView.setText(pushEntity.getEventName()  + "-" + pushEntity.getEntryName());
        subTitleView.setText("今日开赛，请尽快去完赛");
    }

}
