/*
 * Bottom-anchored dialog that lets the user pick which run metric to show. Each of eight TextViews
 * maps to an index, and that index selects a title, unit and RUN_DATA_TYPE from three parallel
 * arrays, which are handed to the listener. Lifecycle order matters: onCreateView inflates,
 * onViewCreated binds the views, onStart sizes and positions the window, and onResume builds the
 * titles from string resources and attaches the click handler. onDestroyView unbinds. Picking a
 * metric does not dismiss the dialog; that is left to the listener or a tap outside.
 */
package com.cyveren.running.run.fragment;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.run.entity.RUN_DATA_TYPE;

public class ChooseDisplayRunDataTypeFragment extends DialogFragment implements View.OnClickListener{

    @Bind(R.id.run_data_length)
    TextView mLength;
    @Bind(R.id.run_data_time)
    TextView mTime;
    @Bind(R.id.run_data_pace)
    TextView mPace;
    @Bind(R.id.run_data_avg_pace)
    TextView mAvgPace;
    @Bind(R.id.run_data_avg_speed)
    TextView mAvgSpeed;
    @Bind(R.id.run_data_consume)
    TextView mConsume;
    @Bind(R.id.run_data_altitude)
    TextView mAltitude;
    @Bind(R.id.run_data_climb)
    TextView mClimb;
    /**
     * May be null, in which case clicks are ignored.
     */
    private OnRunDataTypeSelectedListener listener;
    /**
     * Filled in initViews because it needs the activity's string resources, so it stays null until
     * the first onResume.
     */
    private String[] titles ;
    /**
     * Parallel to titles and dataTypes: entry i of all three describes the same metric. Time has
     * an empty unit.
     */
    private String[] units = new String[]{
            "km", "", "min/km", "min/km", "km/h", "kCal", "m", "m"
    };
    /**
     * The order must match the indices returned by getIndexForViewId, or a click would report the
     * wrong type.
     */
    private RUN_DATA_TYPE[] dataTypes = new RUN_DATA_TYPE[]{
            RUN_DATA_TYPE.DISTANCE_TYPE, RUN_DATA_TYPE.TIME_TYPE, RUN_DATA_TYPE.PACE_TYPE,
            RUN_DATA_TYPE.AVG_PACE_TYPE, RUN_DATA_TYPE.AVG_SPEED_TYPE, RUN_DATA_TYPE.CONSUME_TYPE,
            RUN_DATA_TYPE.ALTITUDE_TYPE, RUN_DATA_TYPE.CLIMB_TYPE
    };

    public static ChooseDisplayRunDataTypeFragment newInstance() {
        return new ChooseDisplayRunDataTypeFragment();
    }

    /**
     * Runs on every onResume, so the titles are rebuilt and the listeners are set again each time.
     * It relies on the views already being bound in onViewCreated.
     */
    private void initViews() {
        titles = new String[]{getActivity().getString(R.string.distance), getActivity().getString(R.string.choose_dis_time), getActivity().getString(R.string.choose_dis_speed),
                getActivity().getString(R.string.choose_dis_avaspeed), getActivity().getString(R.string.choose_dis_ava_speed), getActivity().getString(R.string.choose_dis_use),
                getActivity().getString(R.string.choose_dis_height), getActivity().getString(R.string.choose_dis_up)};
        mLength.setOnClickListener(this);
        mTime.setOnClickListener(this);
        mPace.setOnClickListener(this);
        mAvgPace.setOnClickListener(this);
        mAvgSpeed.setOnClickListener(this);
        mConsume.setOnClickListener(this);
        mAltitude.setOnClickListener(this);
        mClimb.setOnClickListener(this);
    }

    public void setListener(OnRunDataTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Maps a clicked view id to a position in the parallel arrays, or -1 for any other id. For
     * example run_data_avg_speed gives 4, which selects the unit "km/h" and AVG_SPEED_TYPE.
     */
    private int getIndexForViewId(int viewId) {
        int index = -1;
        switch (viewId) {
            case R.id.run_data_length:
                index = 0;
                break;
            case R.id.run_data_time:
                index = 1;
                break;
            case R.id.run_data_pace:
                index = 2;
                break;
            case R.id.run_data_avg_pace:
                index = 3;
                break;
            case R.id.run_data_avg_speed:
                index = 4;
                break;
            case R.id.run_data_consume:
                index = 5;
                break;
            case R.id.run_data_altitude:
                index = 6;
                break;
            case R.id.run_data_climb:
                index = 7;
                break;
        }
        return index;
    }

    @Override
    public void onClick(View v) {
        int index = getIndexForViewId(v.getId());
        // Guards the array access against the -1 returned for an unknown id.
        if (index >= 0) {
            if (listener != null) {
                listener.onSelected(titles[index], units[index], dataTypes[index]);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be removed before the dialog's content is set, so it is
        // requested here before inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fragment_choose_display_run_data_type, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the window to the bottom edge; setLayout below stretches it to the full screen
        // width with its height wrapping the content.
        params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        params.windowAnimations = R.style.sheetWindowAnimation;
        window.setAttributes(params);
        getDialog().setCanceledOnTouchOutside(true);
        window.setLayout(ScreenUtils.getScreenWidth(getActivity()), WindowManager.LayoutParams.WRAP_CONTENT);
        // 0xffffff has a zero alpha byte, so this drawable is fully transparent and only the
        // layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0xffffff));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here, right after inflation, fills the @Bind fields before onResume calls
        // initViews.
        ButterKnife.bind(this, view);
    }

    public interface OnRunDataTypeSelectedListener {
        void onSelected(String title, String unit, RUN_DATA_TYPE dataType);
    }
}
