/*
 * Shows a wheel of values for one quantity and returns the chosen text. onCreate reads the request
 * type from the "data" int extra. initData fills the wheel with distance, time or calorie values
 * from FvcScopeData for types 1, 2 or 3. ensureAction puts the wheel's selected text under "data",
 * sets RESULT_OK and finishes.
 */
package com.cyveren.running.runtypechoose.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.utils.FvcScopeData;
import com.cyveren.running.common.widget.WheelView;

/**
 * 自定义选择数据Activity
 */

public class RunValueSelectActivity extends BaseActivity {

    @Bind(R.id.wheel_view)
    WheelView wheelView;

    private int requestIdType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_value_select);
        ButterKnife.bind(this);
        // Defaults to -1 when the extra is absent, in which case initData sets no data on the
        // wheel.
        requestIdType = getIntent().getIntExtra("data", -1);
        initData();
    }


    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void initLayout() {

    }

    private void initData() {
        if (requestIdType > 0) {
            switch (requestIdType) {
                case 1:
                    wheelView.setData(FvcScopeData.getDistanceValues());
                    break;
                case 2:
                    wheelView.setData(FvcScopeData.getTimeValues());
                    break;
                case 3:
                    wheelView.setData(FvcScopeData.getCaloriesValues());
                    break;
            }
        }
    }

    public void ensureAction(View view) {
        // The calling screen's onActivityResult stores this text as the value of its custom cell.
        String selectedTxt = wheelView.getSelectedText();
        Intent data = new Intent();
        data.putExtra("data", selectedTxt);
        setResult(RESULT_OK, data);
        finish();

    }
}
