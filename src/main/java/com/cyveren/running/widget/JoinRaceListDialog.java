/*
 * Turns each clashing race into a two-line text row, the title above its start and end times, and
 * shows the rows in a plain list. A tap closes the dialog and opens the race at the same position
 * in the list; the close button only dismisses.
 */
package com.cyveren.running.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyveren.running.R;
import com.cyveren.running.bean.RankRaceDetailBean;
import com.cyveren.running.common.ViewJump;

import java.util.ArrayList;
import java.util.List;

/**
 * The rank races already joined that clash in time with the one being created; tapping one opens
 * it.
 */
public class JoinRaceListDialog extends Dialog {
    private final Context context;
    private final List<RankRaceDetailBean> list;

    public JoinRaceListDialog(Context context, List<RankRaceDetailBean> list) {
        super(context);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_join_race_list);
        List<String> rows = new ArrayList<>();
        for (RankRaceDetailBean bean : list) {
            // Row i comes from list.get(i), so the position the click listener gets maps straight
            // back to its bean; a race "A" running "08:00" to "09:00" shows as "A" over "08:00 -
            // 09:00".
            rows.add(bean.getTitle() + "\n" + bean.getStartTime() + " - " + bean.getEndTime());
        }
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            ViewJump.toRankRaceInfoActivity(context, list.get(position).getId());
        });
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
    }
}
