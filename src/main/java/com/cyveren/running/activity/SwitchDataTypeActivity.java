package com.cyveren.running.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.entities.SwitchDataEvent;
import com.cyveren.running.widget.DataView;

import org.greenrobot.eventbus.EventBus;

/**
 * Chooses what one data cell of the run screen shows. The cell is named by the "event" extra;
 * the chosen index goes back to it as the event's typeTo, posted on the default bus.
 */
public class SwitchDataTypeActivity extends BaseActivity {

    /** In DataView's index order (JULI_INDEX = 0 ... PINGJUNBUPIN_INDEX = 13). */
    private static final String[] NAMES = {DataView.JULI, DataView.SHIJIAN, DataView.PINGJUNSUDU,
            DataView.RELIANG, DataView.PEISU, DataView.HAIBA, DataView.BUPIN, DataView.BUSHU, DataView.PINGJUNPEISU, DataView.ZUIDASUDU, DataView.HAIBASHANGSHENG,
            DataView.PASHENG, DataView.SUDU, DataView.PINGJUNBUPIN};

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_data_type;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("切换数据");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        final SwitchDataEvent event = (SwitchDataEvent) getIntent().getSerializableExtra("event");
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, NAMES));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (event != null && event.getTypeFrom() >= 0 && event.getTypeFrom() < NAMES.length) {
            listView.setItemChecked(event.getTypeFrom(), true);
        }
        listView.setOnItemClickListener((parent, view, i, id) -> {
            if (event != null) {
                event.setTypeTo(i);
                EventBus.getDefault().post(event);
            }
            finish();
        });
    }
}
