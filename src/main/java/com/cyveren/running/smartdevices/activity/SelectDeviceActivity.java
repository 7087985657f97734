/*
 * Builds the provider list from two parallel arrays and marks each provider found in the passed
 * device list. A tapped row hands its category and bound state to the bind flow.
 */
package com.cyveren.running.smartdevices.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.base.DeviceInfo;
import com.cyveren.running.common.ViewJump;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the kind of watch to bind. The providers the app can bind are listed; those already bound
 * (the "list" extra of current devices) are marked, and a tap opens the provider's bind screen.
 */
public class SelectDeviceActivity extends BaseActivity {
    /**
     * Kept in the same order as NAMES; row i, isBound[i] and both arrays all share one index.
     */
    private static final String[] CATEGORIES = {"garmin", "suunto"};
    private static final String[] NAMES = {"Garmin", "Sunnto"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_device;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("添加设备");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        List<DeviceInfo> bound = (List<DeviceInfo>) getIntent().getSerializableExtra("list");
        // An array, not a local boolean, so the click lambda can read the marks; a null list
        // leaves every entry false.
        final boolean[] isBound = new boolean[CATEGORIES.length];
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < CATEGORIES.length; i++) {
            if (bound != null) {
                for (DeviceInfo info : bound) {
                    if (CATEGORIES[i].equals(info.getCategory())) {
                        isBound[i] = true;
                    }
                }
            }
            rows.add(isBound[i] ? NAMES[i] + "（已绑定）" : NAMES[i]);
        }
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener((parent, view, i, id) -> {
            ViewJump.toDeviceBind(this, CATEGORIES[i], isBound[i]);
            // Closes this picker, so going back from the bind screen does not return to it.
            finish();
        });
    }
}
