/*
 * Filter screen that lets the user pick a sex, one entry from a list and a video-only toggle, then
 * returns the choice to the activity that started it. The caller passes the current selection as
 * an int array of [sex, entry index], the entry names and the video flag. initLayout reads these
 * extras and presets the radio group, list adapter and toggle button. Tapping list rows moves the
 * adapter's selection. Only the confirm button writes the array back under "data", together with
 * the toggle state, and finishes with RESULT_OK.
 */
package com.cyveren.running.find.runonlive.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithTransparentBarActivity;
import com.cyveren.running.find.runonlive.main.adapter.FilterAdapter;

/**
 * 直播
 */
public class RunOnliveFilterActicity extends WithTransparentBarActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.sex_container)
    RadioGroup mSexContainer;
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.video_filter_button)
    Button mVideoFilterBtn;
    @Bind(R.id.sex_all)
    RadioButton mSexAllBtn;
    @Bind(R.id.sex_male)
    RadioButton mSexMaleBtn;
    @Bind(R.id.sex_female)
    RadioButton mSexFemaleBtn;
    public static final String KEY_IS_FILTER_VIDEO = "filter_video";
    public static final String KEY_SELECTED_INDEX = "key_selected";
    public static final String KEY_ENTRY_NAMES = "key_entry_name";
    /**
     * SEX and ENTRY_TYPE are positions in the selection array, not values.
     */
    private static final int SEX = 0;
    private static final int ENTRY_TYPE = 1;
    private String[] mEntryNames;

    private FilterAdapter mAdapter;
    private int[] mSelectedIndex = new int[]{2,0};//下标0代表性别0女,1男,2全部,下标1代表子项选择的下标


    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_onlive_filter_acticity;
    }

    @Override
    protected void initLayout() {
        setToolbarTitle("赛事筛选");
        // The adapter is built from the default entry index 0, before the caller's array replaces
        // mSelectedIndex two lines below; initEntrys then sets the real selection.
        mAdapter = new FilterAdapter(null, this, mSelectedIndex[1]);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // From here on the array belongs to the caller's extra, so it needs two elements for
        // initSexGroup and onClickEnsure to work.
        mSelectedIndex = getIntent().getIntArrayExtra(KEY_SELECTED_INDEX);
        mVideoFilterBtn.setActivated(getIntent().getBooleanExtra(KEY_IS_FILTER_VIDEO, false));
        initSexGroup();
        mEntryNames = getIntent().getStringArrayExtra(KEY_ENTRY_NAMES);
        initEntrys();
    }

    /**
     * 初始化子项列表
     */
    private void initEntrys() {
        if (mEntryNames == null) {
            return;
        } else if (mEntryNames.length <= ENTRY_TYPE) {
            mAdapter.setEntries(mEntryNames);
            mAdapter.setSelectedIndex(0);
        } else {
            // With two or more names an extra "全部" row is added to the adapter's entry list before
            // the names are set, and the caller's saved entry index is restored.
            mAdapter.getEntries().add("全部");
            mAdapter.setSelectedIndex(mSelectedIndex[ENTRY_TYPE]);
            mAdapter.setEntries(mEntryNames);
        }
    }

    /**
     * 性别切换选择
     */
    private void initSexGroup() {
        // A sex value outside 0 to 2 checks no button, so the radio group keeps whatever the
        // layout preset.
        switch (mSelectedIndex[SEX]) {
            case 0:
                mSexFemaleBtn.setChecked(true);
                break;
            case 1:
                mSexMaleBtn.setChecked(true);
                break;
            case 2:
                mSexAllBtn.setChecked(true);
                break;
        }
    }

    @Override
    protected boolean isInitTransparentBar() {
        return false;
    }

    @OnClick(R.id.ensure_btn)
    protected void onClickEnsure() {
        // Reads the selection back from the widgets at confirm time, so row taps and radio changes
        // made on this screen are what gets returned.
        mSelectedIndex[SEX] = getSexSelectIndex();
        mSelectedIndex[ENTRY_TYPE] = mAdapter.getSelectedIndex();
        Intent data = new Intent();
        // The result goes under "data", not under KEY_SELECTED_INDEX, so the caller has to read
        // that key.
        data.putExtra("data", mSelectedIndex);
        data.putExtra(KEY_IS_FILTER_VIDEO, mVideoFilterBtn.isActivated());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private int getSexSelectIndex() {
        // Defaults to 2 ("all"), which covers both the sex_all button and an empty group, where
        // getCheckedRadioButtonId reports -1.
        int index = 2;
        switch (mSexContainer.getCheckedRadioButtonId()) {
            case R.id.sex_male:
                index = 1;
                break;
            case R.id.sex_female:
                index = 0;
                break;
        }
        return index;
    }

    @OnClick(R.id.video_filter_button)
    protected void onClickVideoFilter(Button button) {
        // The button's activated state is the only store for the video filter; onClickEnsure reads
        // it back.
        button.setActivated(!button.isActivated());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id from the adapter is used as the selected index, so selection follows the
        // adapter's item ids rather than the raw list position.
        mAdapter.setSelectedIndex((int) id);
        mAdapter.notifyDataSetChanged();
    }
}
