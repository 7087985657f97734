/*
 * Shows the per-kilometre pace rows and the fastest, slowest and average pace of a live running
 * path. Per-kilometre records come from the provider given to getInstance, or from the host
 * activity when the system recreates the fragment. refreshKmListData turns those records into list
 * rows and summary texts, and updateData sets the average pace from a live entity. View fields are
 * bound in onViewCreated and cleared in onDestroyView, so both update methods return early when
 * there is no activity or view.
 */
package com.cyveren.running.pathlive.pace;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.view.ListViewInScroll;
import com.cyveren.running.pathlive.main.provider.PathLiveDataProvider;
import com.cyveren.running.runrecord.RunRecordRefreshListener;
import com.cyveren.running.runrecord.adapter.RunRecordPaceAdapter;
import com.cyveren.running.runrecord.entity.PaceRecordBean;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;

import io.rong.imkit.LivePathEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RunPathLivePaceFragment extends Fragment implements RunRecordRefreshListener {
    @Bind(R.id.list_view)
    ListViewInScroll mListView;

    @Bind(R.id.average_speed_text)
    TextView mAveragetPaceView;
    @Bind(R.id.fast_speed_text)
    TextView mFastedPaceView;
    @Bind(R.id.slowest_speed_text)
    TextView mSlowestPaceView;
    @Bind(R.id.no_data_tv)
    TextView mNodataView;

    /**
     * Replaced by a new adapter on every refreshKmListData call rather than updated in place.
     */
    private RunRecordPaceAdapter adapter;
    private PathLiveDataProvider mDataProvider;

    /**
     * refreshKmListData uses mDataProvider without a null check: a fragment the system recreates
     * takes its host in onCreate.
     */
    public static RunPathLivePaceFragment getInstance(PathLiveDataProvider provider) {
        RunPathLivePaceFragment pathLivePaceFragment = new RunPathLivePaceFragment();
        pathLivePaceFragment.mDataProvider = provider;
        return pathLivePaceFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system made again, after its host was recreated, has no provider from
        // getInstance: its host is the provider.
        if (mDataProvider == null) {
            mDataProvider = (PathLiveDataProvider) getActivity();
        }
    }

    public void initLayout() {
        // The list shows the no-data text while it has no adapter or an empty one, which lasts
        // until the first refreshKmListData.
        mListView.setEmptyView(mNodataView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_run_record_pace, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initLayout, which uses mListView.
        ButterKnife.bind(this, view);
        initLayout();
        refreshSumData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void refreshSumData() {
    }

    public void updateData(LivePathEntity pathEntity) {
        // Drops updates that arrive once the fragment has no activity or view, or is detached. A null
        // entity leaves the average pace text unchanged.
        if (getActivity() == null || isDetached() || getView() == null) {
            return;
        }
        if (pathEntity != null) {
            // The pace is truncated to a whole number before formatting.
            mAveragetPaceView.setText(DateUtils.formatPace((int) pathEntity.getPace()));
        }
    }

    @Override
    public void refreshKmListData() {
        if (getActivity() == null || isDetached() || getView() == null) {
            return;
        }
        List<RunRecordPerKmEntity> perKmListRunData = mDataProvider.getPerKmListRunData();
        List<PaceRecordBean> data = new ArrayList<>();
        // Example: with entries for km 1 at 300, km 2 at 310 and a final partial entry at 120,
        // lastkmDuration is 120 and the loop sees only the first two entries; with an empty list
        // it stays 0.
        int lastkmDuration = 0;
        int totalTimeCache = 0;

        if (perKmListRunData.size() > 0) {
            lastkmDuration = perKmListRunData.get(perKmListRunData.size() - 1).getDuration();
        }

        // The last entry is the unfinished final kilometre; it is reported separately.
        if (perKmListRunData.size() >= 1) {
            // subList returns a view backed by the provider's list, so the loop reads the
            // provider's entries directly.
            perKmListRunData = perKmListRunData.subList(0, perKmListRunData.size() - 1);
        }

        // These start values make the first pace both the fastest and the slowest; a larger pace
        // counts as slower.
        int fastestPace = Integer.MAX_VALUE;
        int slowestPace = 0;
        // cacheTime holds the previous kilometre's pace, so each row after the first carries the
        // change: 300 then 320 gives 20. The first row carries 0.
        int cacheTime = 0;

        for (int i = 0; i < perKmListRunData.size(); i++) {
            RunRecordPerKmEntity runRecordPerKmList = perKmListRunData.get(i);
            int pace = (int) runRecordPerKmList.getAvgpace();
            if (pace > slowestPace) {
                slowestPace = pace;
            }
            if (pace < fastestPace) {
                fastestPace = pace;
            }
            // Running total of full-kilometre durations, stored in each row and used in the
            // summary rows.
            totalTimeCache += runRecordPerKmList.getDuration();
            if (i == 0) {
                data.add(new PaceRecordBean(0, runRecordPerKmList.getKmNum(), pace, 0, totalTimeCache));
            } else {
                data.add(new PaceRecordBean(0, runRecordPerKmList.getKmNum(), pace, pace - cacheTime, totalTimeCache));
            }
            cacheTime = pace;

            // After every fifth full kilometre (i = 4, 9, ...) a text row with the kilometre count
            // i + 1 and the running total is inserted.
            if (i % 5 == 4 && i > 0) {
                data.add(new PaceRecordBean(1, String.format(Locale.CHINA, "%d公里　累计用时%s", i + 1, DateUtils.formatDuration(totalTimeCache))));
            }
        }
        if (fastestPace == Integer.MAX_VALUE) {
            // No full kilometre was seen, so the summary shows 0 rather than the sentinel.
            fastestPace = 0;
        }
        // The partial-kilometre text row is added on every call, even when the provider returned
        // no entries.
        data.add(new PaceRecordBean(1, String.format(Locale.CHINA, "最后不足一公里用时%s", DateUtils.formatDuration(lastkmDuration))));
        mSlowestPaceView.setText(DateUtils.formatPace(slowestPace));
        mFastedPaceView.setText(DateUtils.formatPace(fastestPace));
        adapter = new RunRecordPaceAdapter(data, fastestPace, getActivity(), slowestPace);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
