/*
 * Shows a run's pace breakdown: a list with one row per completed kilometre plus text rows, the
 * fastest, average and slowest pace, and the half and full marathon times. The data comes from the
 * RunRecordDataProvider given to getInstance. After the fragment is rebuilt, it comes from the
 * summary and per-km list saved under "data" and "list" in onSaveInstanceState. onViewCreated sets
 * mRootView, binds the views, restores the bundle, then calls refreshKmListData and
 * refreshSumData. Each refresh method has a restored branch and a live branch with the same body,
 * so any change to the row or summary logic must be made in both.
 */
package com.cyveren.running.runrecord.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.view.ListViewInScroll;
import com.cyveren.running.inteface.RunRecordDataProvider;
import com.cyveren.running.runrecord.RunRecordRefreshListener;
import com.cyveren.running.runrecord.adapter.RunRecordPaceAdapter;
import com.cyveren.running.runrecord.entity.PaceRecordBean;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

public class RunRecordPaceFragment extends RunRecordBaseFragment implements RunRecordRefreshListener {

    @Bind(R.id.list_view)
    ListViewInScroll mListView;

    @Bind(R.id.slowest_speed_text)
    TextView mSlowestPaceView;

    @Bind(R.id.average_speed_text)
    TextView mAveragetPaceView;

    @Bind(R.id.fast_speed_text)
    TextView mFastedPaceView;

    @Bind(R.id.no_data_tv)
    TextView mNodataView;

    @Bind(R.id.sum_layout)
    LinearLayout mSumLayout;

    @Bind(R.id.half_marathon_duration)
    TextView mHalfMarathonDurationView;

    @Bind(R.id.all_marathon_duration)
    TextView mAllMarathonDuration;

    /**
     * Replaced with a new adapter on every list refresh.
     */
    private RunRecordPaceAdapter adapter;

    private RunRecordDataProvider mDataProvider;

    /**
     * True when onViewCreated got a saved bundle; both refresh methods then read the restored
     * fields.
     */
    private boolean isKilled;

    private RecordListItem recordListItem;

    private List<RunRecordPerKmEntity> restoredKmList;

    public static RunRecordPaceFragment getInstance(RunRecordDataProvider provider) {
        RunRecordPaceFragment fragment = new RunRecordPaceFragment();
        fragment.mDataProvider = provider;
        return fragment;
    }

    /**
     * The list shows the no-data text in its place while it has no adapter or an empty one.
     */
    public void initLayout() {
        mListView.setEmptyView(mNodataView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_run_record_pace, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the summary under "data" and the per-km list under "list", from the provider when
        // present and otherwise from the restored values, so the data survives repeated
        // recreation. The list must be Serializable for the cast.
        super.onSaveInstanceState(outState);
        if (mDataProvider != null) {
            outState.putSerializable("data", mDataProvider.getGatherRunData());
            outState.putSerializable("list", (Serializable) mDataProvider.getPerKmListRunData());
        } else {
            // Restored instance: keep the data that was restored
            outState.putSerializable("data", recordListItem);
            outState.putSerializable("list", (Serializable) restoredKmList);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigned here so the live branches' mRootView checks pass in the refresh calls below.
        mRootView = view;
        ButterKnife.bind(this, view);
        initLayout();
        // The restored values must be set before the two refresh calls so that they take the
        // restored branch; a missing key gives null, and that refresh then does nothing.
        if (savedInstanceState != null) {
            isKilled = true;
            recordListItem = (RecordListItem) savedInstanceState.getSerializable("data");
            restoredKmList = (List<RunRecordPerKmEntity>) savedInstanceState.getSerializable("list");
        }
        refreshKmListData();
        refreshSumData();
    }


    @Override
    public void refreshKmListData() {
        // Restored branch: runs whenever the restored list is present, without the mRootView and
        // mDataKmsRefreshed checks of the live branch.
        if (isKilled) {
            if (restoredKmList != null) {
                mDataKmsRefreshed = true;
                List<RunRecordPerKmEntity> list = restoredKmList;
                List<PaceRecordBean> beanList = new ArrayList<>();
                Set<Integer> mKmSet = new TreeSet<>();
                int slowestPace = 0;
                int fastedPace = Integer.MAX_VALUE;
                int preAvgPace = 0;
                int dur = 0;
                int kmNum;
                int lastDur;
                // The last entry is treated as the unfinished final kilometre: its duration
                // becomes the closing row and its kmNum is left out of the loop. An empty list
                // uses -1, which matches no entry, and a duration of 0.
                if (list.size() > 0) {
                    lastDur = list.get(list.size() - 1).getDuration();
                    kmNum = list.get(list.size() - 1).getKmNum();
                } else {
                    kmNum = -1;
                    lastDur = 0;
                }
                for (RunRecordPerKmEntity entity : list) {
                    // Only the first entry for each kmNum is used, and none with the final entry's
                    // kmNum. For entries km1 300, km2 310, km3 120, the rows are km1 with
                    // cumulative 300, km2 with cumulative 610, then a closing row of 120.
                    if (!mKmSet.contains(entity.getKmNum()) && kmNum != entity.getKmNum()) {
                        mKmSet.add(entity.getKmNum());
                        // The pace is truncated to int and tracked as a running maximum for the
                        // slowest and a running minimum for the fastest.
                        int avgPace = (int) entity.getAvgpace();
                        slowestPace = avgPace > slowestPace ? avgPace : slowestPace;
                        fastedPace = avgPace < fastedPace ? avgPace : fastedPace;
                        dur += entity.getDuration();
                        // Kilometre 1 has no predecessor, so its change is 0. Later rows carry the
                        // difference from the previous included row; for example, 320 after 300
                        // gives 20.
                        if (entity.getKmNum() == 1) {
                            beanList.add(new PaceRecordBean(0, entity.getKmNum(), avgPace, 0, dur));
                        } else {
                            beanList.add(new PaceRecordBean(0, entity.getKmNum(), avgPace, avgPace - preAvgPace, dur));
                        }
                        // Every fifth kilometre adds a text row with that kilometre number and the
                        // cumulative time so far, such as the sum of km 1 to 5 after km 5.
                        if (entity.getKmNum() % 5 == 0 && entity.getKmNum() > 1) {
                            beanList.add(new PaceRecordBean(1, String.format(Locale.CHINA, "%d公里　累计用时%s", entity.getKmNum(), DateUtils.formatDuration(dur))));
                        }
                        preAvgPace = avgPace;

                    }

                }
                // The closing row is added even for an empty list, with lastDur of 0.
                beanList.add(new PaceRecordBean(1, String.format(Locale.CHINA, "最后不足一公里用时%s", DateUtils.formatDuration(lastDur))));
                // With no included kilometre, the fastest pace would still be Integer.MAX_VALUE,
                // so it is shown as 0, like the slowest.
                if (mKmSet.isEmpty()) {
                    fastedPace = 0;
                }
                mSlowestPaceView.setText(DateUtils.formatPace(slowestPace));
                mFastedPaceView.setText(DateUtils.formatPace(fastedPace));

                // The adapter receives the fastest and slowest pace along with the rows.
                adapter = new RunRecordPaceAdapter(beanList,
                        fastedPace, getActivity(), slowestPace);
                mListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (mRootView == null) {
                return;
            }
            // Live branch: needs mRootView, builds the list at most once per instance through
            // mDataKmsRefreshed, and needs the provider's list.
            if (mDataKmsRefreshed || mDataProvider == null || mDataProvider.getPerKmListRunData() == null) {
                return;
            }
            mDataKmsRefreshed = true;
            List<RunRecordPerKmEntity> list = mDataProvider.getPerKmListRunData();
            List<PaceRecordBean> beanList = new ArrayList<>();
            Set<Integer> mKmSet = new TreeSet<>();
            int slowestPace = 0;
            int fastedPace = Integer.MAX_VALUE;
            int preAvgPace = 0;
            int dur = 0;
            int kmNum;
            int lastDur;
            if (list.size() > 0) {
                lastDur = list.get(list.size() - 1).getDuration();
                kmNum = list.get(list.size() - 1).getKmNum();
            } else {
                kmNum = -1;
                lastDur = 0;
            }
            // Builds the rows the same way as the restored branch above.
            for (RunRecordPerKmEntity entity : list) {
                if (!mKmSet.contains(entity.getKmNum()) && kmNum != entity.getKmNum()) {
                    mKmSet.add(entity.getKmNum());
                    int avgPace = (int) entity.getAvgpace();
                    slowestPace = avgPace > slowestPace ? avgPace : slowestPace;
                    fastedPace = avgPace < fastedPace ? avgPace : fastedPace;
                    dur += entity.getDuration();
                    if (entity.getKmNum() == 1) {
                        beanList.add(new PaceRecordBean(0, entity.getKmNum(), avgPace, 0, dur));
                    } else {
                        beanList.add(new PaceRecordBean(0, entity.getKmNum(), avgPace, avgPace - preAvgPace, dur));
                    }
                    if (entity.getKmNum() % 5 == 0 && entity.getKmNum() > 1) {
                        beanList.add(new PaceRecordBean(1, String.format(Locale.CHINA, "%d公里　累计用时%s", entity.getKmNum(), DateUtils.formatDuration(dur))));
                    }
                    preAvgPace = avgPace;

                }

            }
            beanList.add(new PaceRecordBean(1, String.format(Locale.CHINA, "最后不足一公里用时%s", DateUtils.formatDuration(lastDur))));
            if (mKmSet.isEmpty()) {
                fastedPace = 0;
            }
            mSlowestPaceView.setText(DateUtils.formatPace(slowestPace));
            mFastedPaceView.setText(DateUtils.formatPace(fastedPace));

            adapter = new RunRecordPaceAdapter(beanList,
                    fastedPace, getActivity(), slowestPace);
            mListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Fills the average pace and the half and full marathon times. The restored branch needs
     * recordListItem. The live one needs mRootView and a provider with a summary, and runs once
     * through mDataSumRefreshed.
     */
    @Override
    public void refreshSumData() {
        if (isKilled) {
            if (recordListItem != null) {
                mDataSumRefreshed = true;
                final RecordListItem entity = recordListItem;
                {
                    final int paceSpeed = entity.getPace();
                    mAveragetPaceView.setText(DateUtils.formatPace(paceSpeed));
                    // Both times are cast to int before the visibility checks and formatting.
                    final int half = (int) entity.getHalf();
                    final int full = (int) entity.getFull();
                    // The OR is zero only when both times are zero, which hides the whole summary
                    // layout; otherwise each row shows only if its own time is nonzero. With half
                    // 5400 and full 0, the layout and the half row show and the full row is
                    // hidden.
                    if ((half | full) == 0) {
                        mSumLayout.setVisibility(View.GONE);
                    } else {
                        mSumLayout.setVisibility(View.VISIBLE);
                        if (half == 0) {
                            mHalfMarathonDurationView.setVisibility(View.GONE);
                        } else {
                            mHalfMarathonDurationView.setVisibility(View.VISIBLE);
                            mHalfMarathonDurationView.setText(String.format(Locale.CHINA, "半马用时　%s", DateUtils.formatDuration(half)));
                        }
                        if (full == 0) {
                            mAllMarathonDuration.setVisibility(View.GONE);
                        } else {
                            mAllMarathonDuration.setVisibility(View.VISIBLE);
                            mAllMarathonDuration.setText(String.format(Locale.CHINA, "全马用时　%s", DateUtils.formatDuration(full)));
                        }
                    }

                }
            }

        } else {
            if (mRootView == null) {
                return;
            }
            if (mDataSumRefreshed || mDataProvider == null || mDataProvider.getGatherRunData() == null) {
                return;
            }
            mDataSumRefreshed = true;
            final RecordListItem entity = mDataProvider.getGatherRunData();
            {
                // 平均速度
                final int paceSpeed = entity.getPace();
                mAveragetPaceView.setText(DateUtils.formatPace(paceSpeed));
                final int half = (int) entity.getHalf();
                final int full = (int) entity.getFull();
                // Applies the same visibility rules as the restored branch.
                if ((half | full) == 0) {
                    mSumLayout.setVisibility(View.GONE);
                } else {
                    mSumLayout.setVisibility(View.VISIBLE);
                    if (half == 0) {
                        mHalfMarathonDurationView.setVisibility(View.GONE);
                    } else {
                        mHalfMarathonDurationView.setVisibility(View.VISIBLE);
                        mHalfMarathonDurationView.setText(String.format(Locale.CHINA, "半马用时　%s", DateUtils.formatDuration(half)));
                    }
                    if (full == 0) {
                        mAllMarathonDuration.setVisibility(View.GONE);
                    } else {
                        mAllMarathonDuration.setVisibility(View.VISIBLE);
                        mAllMarathonDuration.setText(String.format(Locale.CHINA, "全马用时　%s", DateUtils.formatDuration(full)));
                    }
                }

            }
        }


    }
}
