/*
 * Lets the user pick one preset or custom target in each of three grids (distance, time, calories)
 * and returns the picks to the caller. initLayout builds the three entity arrays and gives each
 * one its own adapter. When the screen is launched with extras, initLayout also restores the
 * earlier selection and custom value from the "data_type" position array and the "data" entity.
 * Tapping a grid's last cell opens RunValueSelectActivity for a result, and onActivityResult
 * writes the returned text into that grid's last entity. ensureAction packs each adapter's
 * selected text and position into a result intent, and refuses to finish while all three texts are
 * empty.
 */
package com.cyveren.running.runtypechoose.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.runtypechoose.adapter.QuantiveRunSetAdapter;
import com.cyveren.running.runtypechoose.entity.QuantiveSetEntity;
import com.cyveren.running.runtypechoose.entity.RunChoosedVauleEntity;

/**
 * 可修改数据 ： 固定里程、固定时间、 固定卡路里设置
 */

public class QuantiveRunSettingActivity extends WithCommonBarActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.distance_grid)
    GridView distanceGridView;
    @Bind(R.id.time_grid)
    GridView timeGridView;
    @Bind(R.id.calories_grid)
    GridView caloriesGridView;

    /**
     * Each array has nine entries: index 0 holds the grid's title and is skipped by clicks,
     * indexes 1 to 7 are presets, and the last index is the custom slot.
     */
    private QuantiveSetEntity[] distanceData;
    private QuantiveSetEntity[] timeData;
    private QuantiveSetEntity[] caloriesData;
    private QuantiveRunSetAdapter distanceAdapter;
    private QuantiveRunSetAdapter timeAdapter;
    private QuantiveRunSetAdapter caloriesAdapter;

    /**
     * These codes are both the request codes and the "data" extra sent to RunValueSelectActivity.
     * Its switch on 1, 2 and 3 picks the wheel data, so the values must stay in step.
     */
    public static final int DISTANCE_TYPE_REQUEST = 1;
    public static final int TIME_TYPE_REQUEST = 2;
    public static final int CALORIES_TYPE_REQUEST = 3;

    /**
     * Set only when the launching intent carries extras.
     */
    private RunChoosedVauleEntity mChoosedValueEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quantive_run_setting);
        // The views must be bound first, because initLayout sets adapters and listeners on the
        // grids.
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.quantitative_run));
        initLayout();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void initLayout() {
        // The second constructor argument is the entity's value. The marathon and cooper presets
        // carry their concrete amount there, and the custom slot starts empty.
        distanceData = new QuantiveSetEntity[]{new QuantiveSetEntity(getString(R.string.distance), ""), new QuantiveSetEntity("800m", ""), new
                QuantiveSetEntity("1km", ""),
                new QuantiveSetEntity("3km", ""), new QuantiveSetEntity("5km", ""), new QuantiveSetEntity("10km", ""),
                new QuantiveSetEntity(getString(R.string.half_marathon), "21.0975km"), new QuantiveSetEntity(getString(R.string.full_marathon), "42" +
                ".195km"), new
                QuantiveSetEntity(getString(R.string.my_defined), "")};

        timeData = new QuantiveSetEntity[]{new QuantiveSetEntity(getString(R.string.run_time), ""), new QuantiveSetEntity("10min", ""), new QuantiveSetEntity
                (getString(R.string.cooper), "12min"), new QuantiveSetEntity("30min", ""),
                new QuantiveSetEntity("60min", ""), new QuantiveSetEntity("90min", ""), new QuantiveSetEntity("120min", ""),
                new QuantiveSetEntity("180min", ""), new QuantiveSetEntity(getString(R.string.my_defined), "")};

        caloriesData = new QuantiveSetEntity[]{new QuantiveSetEntity(getString(R.string.run_consume), ""), new QuantiveSetEntity("300" + (getString(R
                .string.kaloli)), ""),
                new QuantiveSetEntity("600" + (getString(R.string.kaloli)), ""), new QuantiveSetEntity("900" + (getString(R.string.kaloli)), ""), new
                QuantiveSetEntity("1200" + (getString(R.string.kaloli)), ""),
                new QuantiveSetEntity("1500" + (getString(R.string.kaloli)), ""), new QuantiveSetEntity("1800" + (getString(R.string.kaloli)), ""), new
                QuantiveSetEntity("2100" + (getString(R.string.kaloli)), ""),
                new QuantiveSetEntity(getString(R.string.my_defined), "")};

        distanceAdapter = new QuantiveRunSetAdapter(distanceData, this);
        distanceGridView.setAdapter(distanceAdapter);
        distanceGridView.setOnItemClickListener(this);

        timeAdapter = new QuantiveRunSetAdapter(timeData, this);
        timeGridView.setAdapter(timeAdapter);
        timeGridView.setOnItemClickListener(this);

        caloriesAdapter = new QuantiveRunSetAdapter(caloriesData, this);
        caloriesGridView.setAdapter(caloriesAdapter);
        caloriesGridView.setOnItemClickListener(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The array holds the selected positions for distance, time and calories, in that
            // order, as ensureAction writes them.
            int[] data = extras.getIntArray("data_type");
            mChoosedValueEntity = (RunChoosedVauleEntity) extras.getSerializable("data");
            //get the default choosed value. Use the default value.
            resetDefaultData(distanceData, data[0], mChoosedValueEntity.getIndexValue(0));
            resetDefaultData(timeData, data[1], mChoosedValueEntity.getIndexValue(1));
            resetDefaultData(caloriesData, data[2], mChoosedValueEntity.getIndexValue(2));
            //get the default selected data
            setDefaultSelect(distanceAdapter, data[0]);
            setDefaultSelect(timeAdapter, data[1]);
            setDefaultSelect(caloriesAdapter, data[2]);
        }
    }

    /**
     * Marks data[index] as selected only when the index is in range, so -1 is ignored. Only the
     * last (custom) entry takes the value, and an empty or null value keeps its current one. For
     * example, with nine entries, index 8 and "7km" select the custom cell and set its value to
     * "7km", while index 3 just selects the "3km" preset.
     */
    private void resetDefaultData(QuantiveSetEntity[] data, int index, String value) {
        if (index >= 0 && index <= data.length - 1) {
            data[index].setIsSelect(true);
            if(index == data.length -1) {
                if(!TextUtils.isEmpty(value)) {
                    data[index].setValue(value);
                }
            }
        }
    }

    /**
     * Keeps the adapter's selected position in step with the entity flags; elsewhere, -1 stands
     * for no selection.
     */
    private void setDefaultSelect(QuantiveRunSetAdapter adapter, int index) {
        adapter.setSelectedPosition(index);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All three grids share this listener, so the parent decides which array and adapter are
        // used. The row id serves as the index into that array.
        if (parent.equals(distanceGridView)) {
            int index = (int) id;
            // Index 0 is the title cell and never toggles. A second tap on a selected preset
            // deselects it and sets the position to -1. The custom cell always ends up selected.
            // For example, tapping index 3 twice gives isSelect=false, so the cell is selected
            // with position 3; then isSelect=true, so it is deselected with position -1.
            if (index > 0) {
                distanceAdapter.clearOtherSelections(index);
                boolean isSelect = distanceAdapter.getEntity(index).isSelect();
                distanceAdapter.getEntity(index).setIsSelect(!isSelect || (index == (distanceData.length - 1)));
                distanceAdapter.notifyDataSetChanged();
                if (isSelect && (index != (distanceData.length - 1))) {
                    distanceAdapter.setSelectedPosition(-1);
                } else {
                    distanceAdapter.setSelectedPosition(index);
                }
            }

            //自定义
            if (index == (timeData.length - 1)) {
                customSetAction(DISTANCE_TYPE_REQUEST);
            }

        }

        if (parent.equals(timeGridView)) {
            int index = (int) id;
            // Same toggle rules as the distance grid, applied to the time entries.
            if (index > 0) {
                timeAdapter.clearOtherSelections(index);
                boolean isSelect = timeAdapter.getEntity(index).isSelect();
                timeAdapter.getEntity(index).setIsSelect(!isSelect || (index == (timeData.length - 1)));
                timeAdapter.notifyDataSetChanged();
                if (isSelect && (index != (timeData.length - 1))) {
                    timeAdapter.setSelectedPosition(-1);
                } else {
                    timeAdapter.setSelectedPosition(index);
                }
            }

            //自定义
            if (index == (timeData.length - 1)) {
                customSetAction(TIME_TYPE_REQUEST);
            }

        }

        if (parent.equals(caloriesGridView)) {
            int index = (int) id;
            // Same toggle rules again, applied to the calorie entries; the branch below decides
            // the final position.
            if (index > 0) {
                caloriesAdapter.clearOtherSelections(index);
                boolean isSelect = caloriesAdapter.getEntity(index).isSelect();
                caloriesAdapter.getEntity(index).setIsSelect(!isSelect || (index == (caloriesData.length - 1)));
                caloriesAdapter.notifyDataSetChanged();
                caloriesAdapter.setSelectedPosition(index);
                if (isSelect && (index != (caloriesData.length - 1))) {
                    caloriesAdapter.setSelectedPosition(-1);
                } else {
                    caloriesAdapter.setSelectedPosition(index);
                }
            }

            //自定义
            if (index == (timeData.length - 1)) {
                customSetAction(CALORIES_TYPE_REQUEST);
            }

        }
    }

    private void customSetAction(int requestType) {
        // The request type, used as both extra and request code, selects the wheel's values and
        // routes the result back to the matching grid.
        Intent intent = new Intent(this, RunValueSelectActivity.class);
        intent.putExtra("data", requestType);
        startActivityForResult(intent, requestType);
    }

    @NonNull
    @OnClick({R.id.reset_btn})
    public void resetData() {

        // Clears all three grids, so ensureAction would then find nothing chosen.
        cleanSelect(distanceAdapter);
        cleanSelect(timeAdapter);
        cleanSelect(caloriesAdapter);
    }

    /**
     * clearOtherSelections is called with -1, the same value used for no selection. The custom
     * cell's value is emptied so a stale custom text is not carried into ensureAction. The redraw
     * comes last so the cleared state is what gets shown.
     */
    private void cleanSelect(QuantiveRunSetAdapter adapter) {
        adapter.clearOtherSelections(-1);
        adapter.getEntity(adapter.getCount() - 1).setValue("");
        setDefaultSelect(adapter, -1);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or a missing intent leaves the custom value unchanged. The cell's
        // selection is not touched here, because onItemClick already selected it before the picker
        // opened.
        if (resultCode == RESULT_OK && data != null) {
            String value;
            switch (requestCode) {
                case DISTANCE_TYPE_REQUEST:
                    value = data.getStringExtra("data");
                    distanceAdapter.getEntity(distanceData.length - 1).setValue(value);
                    distanceAdapter.notifyDataSetChanged();
                    break;
                case TIME_TYPE_REQUEST:
                    value = data.getStringExtra("data");
                    timeAdapter.getEntity(timeData.length - 1).setValue(value);
                    timeAdapter.notifyDataSetChanged();
                    break;
                case CALORIES_TYPE_REQUEST:
                    value = data.getStringExtra("data");
                    caloriesAdapter.getEntity(caloriesData.length - 1).setValue(value);
                    caloriesAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    public void ensureAction(View view) {
        // At least one grid must have selected text; otherwise a toast is shown and the screen
        // stays open.
        String distanceVal = distanceAdapter.getSelectedText();
        String timeVal = timeAdapter.getSelectedText();
        String calorieVal = caloriesAdapter.getSelectedText();
        // Positions go out in distance, time, calories order, which initLayout reads back on the
        // next launch. The entity constructor, by contrast, takes calories first, then distance,
        // then time.
        int[] values = new int[3];
        values[0] = distanceAdapter.getSelectedPosition();
        values[1] = timeAdapter.getSelectedPosition();
        values[2] = caloriesAdapter.getSelectedPosition();
        if (TextUtils.isEmpty(distanceVal) && TextUtils.isEmpty(timeVal) && TextUtils.isEmpty(calorieVal)) {
            ToastUtils.getInstance().show(getString(R.string.atLeast_chooseOne));
        } else {
            RunChoosedVauleEntity item = new RunChoosedVauleEntity(calorieVal, distanceVal, timeVal);
            Intent data = new Intent();
            Bundle extras = new Bundle();
            extras.putSerializable("data", item);
            extras.putIntArray("data_type", values);
            data.putExtras(extras);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
