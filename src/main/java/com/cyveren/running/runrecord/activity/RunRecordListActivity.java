/*
 * Shows a user's run records as a paged, month-grouped list with pull-to-refresh and load-more,
 * plus runs stored locally but not yet uploaded, overall and per-month sums. Loading goes through
 * RunRecordListController, which answers through the RunRecordListCallback methods here; those
 * fill the RunRecordListAdapter and refresh it. Row actions reach handleMessage through the
 * handler given to the adapter, with arg1 carrying the adapter position. Records and month sums
 * arrive separately, and updateAdapterData attaches each month's sum to its group whichever one
 * arrives last. In watermark mode, tapping a record starts a camera flow that forwards the photo
 * to the post screen instead of opening the record.
 */
package com.cyveren.running.runrecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.daimajia.swipe.SwipeLayout;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.entity.ConfirmDialogEntity;
import com.cyveren.running.common.fragment.PPConfirmDialogFragment;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.pushdynamic.activity.DynamicNormalPushActivity;
import com.cyveren.running.run.entity.RunSumRequestEntity;
import com.cyveren.running.runrecord.RunRecordConverter;
import com.cyveren.running.runrecord.adapter.RunRecordListAdapter;
import com.cyveren.running.runrecord.controller.RunRecordListCallback;
import com.cyveren.running.runrecord.controller.RunRecordListController;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.runrecord.entity.RunRecordListGroupModel;
import com.cyveren.running.runrecord.entity.RunRecordSumEntity;
import com.cyveren.running.watermarker.activity.SelectWaterMarkActivity;
import com.yancy.imageselector.MarkerSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RunRecordListActivity extends WithCommonBarActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, RunRecordListCallback {
    /**
     * The first three values are message what codes handled in handleMessage; SET_TRAIL,
     * REQUEST_VIEW_ITEM and REQUEST_WATER_CAMERA are request codes checked in onActivityResult.
     */
    public static final int VIEW_RECORD_ITEM = 1;
    public static final int VIEW_UNRECORD_ITEM = 4;
    public static final int DELETE_RECORD_ITEM = 5;
    public static final int SET_TRAIL = 16;
    public static final int REQUEST_VIEW_ITEM = 24;
    public static final int REQUEST_WATER_CAMERA = 8;
    public static final String IS_WATERMARK = "is_watermark";
    @Bind(R.id.club_list_rc)
    RecyclerView mRecordListRecycleView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;

    @Bind(R.id.norecord_tips)
    TextView mNoRecordDataTipView;
    private RunRecordListAdapter adapter;
    private RunRecordListController mController;
    private String mUserId;
    private String mUserImg;
    private String mSelfUserId;
    private int mPageNo;
    /**
     * Read from the launching intent; when true, a record tap runs openWaterMarkCamera instead of
     * viewRecordItem, and the flag is passed on to the post screen.
     */
    boolean isWaterMark = false;

    @Override
    public void onLoadMonthDataFailed(String msg) {

    }

    /**
     * Every message is reported as handled; unknown what values are simply ignored.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case VIEW_RECORD_ITEM:
                if (!isWaterMark) {
                    viewRecordItem(msg.arg1);
                } else {
                    openWaterMarkCamera(msg.arg1);
                }
                break;
            case VIEW_UNRECORD_ITEM:
                viewUnloadRecordItem(msg.arg1);
                break;
            case DELETE_RECORD_ITEM:
                deleteRecordItem(msg.arg1);
                break;

        }
        return true;
    }
    /**
     * Holds the record chosen for the watermark flow so the SET_TRAIL result can copy it into
     * MarkerSettings again after the post screen returns.
     */
    RecordListItem recordListItem;

    /**
     * locatePosition turns a flat adapter position into a group index and a child index within
     * that group.
     */
    public void openWaterMarkCamera(int position) {
        int[] ids = adapter.locatePosition(position);
        int groupId = ids[0];
        int childId = ids[1];
        recordListItem = adapter.getGroupList().get(groupId).getList().get(childId);
        setTrailDataBridge(recordListItem);
        startActivityForResult(new Intent(this, SelectWaterMarkActivity.class), REQUEST_WATER_CAMERA);
    }

    /**
     * Copies distance, duration, pace, weather, date, temperature and the current nickname into
     * the object returned by MarkerSettings.getInstance().
     */
    public void setTrailDataBridge(RecordListItem item) {
        MarkerSettings markerSettings = MarkerSettings.getInstance();
        markerSettings.setDistance(item.getDistance());
        markerSettings.setDuration(item.getDuration());
        markerSettings.setAverageTime(item.getPace());
        markerSettings.setWeather(item.getWeather());
        markerSettings.setPlaceName(UserManager.getNickname());
        markerSettings.setDate(item.getDateTime());
        markerSettings.setTemperature(item.getTemperature());
        // The route URL is reset to empty on every call, so a value set on the shared instance
        // earlier does not carry over to this record.
        markerSettings.setRouteUrl("");
    }

    @Override
    protected void initLayout() {
        // The last argument tells the adapter whether the list being shown belongs to the
        // signed-in user, so mUserId and mSelfUserId must be read before this runs.
        adapter = new RunRecordListAdapter(this, null, getUserActionHandler(), TextUtils.equals(mUserId, mSelfUserId));
        mRecordListRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecordListRecycleView.setAdapter(adapter);

        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));

        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setPullDownRefreshEnable(true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK or carry no intent are dropped in every case.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_WATER_CAMERA:
                    // The camera screen returns one photo path, which is wrapped in a one-element
                    // list because the post screen reads an image list.
                    String photos = data.getStringExtra("data");
                    List<String> paths = new ArrayList<>();
                    paths.add(photos);
                    Intent intent = new Intent(this, DynamicNormalPushActivity.class);
                    intent.putStringArrayListExtra("IMG", (ArrayList<String>) paths);
                    intent.putExtra(IS_WATERMARK, isWaterMark);
                    startActivityForResult(intent, SET_TRAIL);
                    break;
                case REQUEST_VIEW_ITEM:
                    // The detail screen sends back the possibly edited record, and the controller
                    // merges it into the adapter's groups.
                    RecordListItem item = (RecordListItem) data.getSerializableExtra("data");
                    if (mController != null && adapter != null) {
                        mController.updateRecordItem(item, adapter.getGroupList());
                    }
                    break;
                case SET_TRAIL:
                    // The post screen reports through isSet whether the stored record should be
                    // copied into MarkerSettings again.
                    boolean isSet = data.getBooleanExtra("isSet", false);
                    if (isSet)
                        setTrailDataBridge(recordListItem);
                    break;

            }
        }
    }

    public void deleteRecordItem(final int position) {
        int[] ids = adapter.locatePosition(position);
        int groupId = ids[0];
        int childId = ids[1];

        // The record is resolved before the dialog opens, so the id used on confirm is fixed even
        // if the list changes while the dialog is shown.
        final RecordListItem item = adapter.getGroupList().get(groupId).getList().get(childId);
        PPConfirmDialogFragment dialog = PPConfirmDialogFragment.getInstance(new ConfirmDialogEntity("取消", "删除", "跑步记录删除后不可恢复", "确定删除这条记录吗？"));
        dialog.setOnConfirmListener(new PPConfirmDialogFragment.OnConfirmListener() {
            @Override
            public void onEnsure() {
                // The row's swipe layout is closed without animation before the delete request.
                // The row is only removed from the adapter later, in onDeleteRecordSuccess.
                SwipeLayout swipeLayout = (SwipeLayout) mRecordListRecycleView.getLayoutManager().findViewByPosition(position).findViewById(R.id.swipe);
                swipeLayout.close(false);


                if (mController != null)
                    mController.deleteRecord(item.getId(), mSelfUserId);
            }

            @Override
            public void onCancel() {
                SwipeLayout swipeLayout = (SwipeLayout) mRecordListRecycleView.getLayoutManager().findViewByPosition(position).findViewById(R.id.swipe);
                swipeLayout.close(true);
            }
        });
        dialog.show(getSupportFragmentManager(), "delete_dialog");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, when mController already exists, so unrecorded
        // local runs are reloaded on first show and on every return to this screen.
        loadUnloadData();


    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadData(false);
        return true;
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadData(true);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_record_list);
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.run_record));
        // The extras must be present, because bundle is used without a null check; "data" holds
        // the id of the user whose records are listed.
        Bundle bundle = getIntent().getExtras();
        mUserId = bundle.getString("data");
        // Falls back to a default photo path when the caller gives none.
        mUserImg = bundle.getString("key_imgpath", "http://static.example/app/default_photo.png");
        isWaterMark = bundle.getBoolean(IS_WATERMARK, false);
        mSelfUserId = UserManager.getCurrentUser().getId();
        // Order matters: views are bound before initLayout uses them, and the adapter exists
        // before loadData clears its groups. The controller is created before the three loads,
        // which otherwise skip their requests.
        initLayout();
        mController = new RunRecordListController(this, this);
        //加载网络数据
        loadData(true);
        loadRouteSum();
        loadPerMonthSum();

    }


    /**
     * A reset starts again at page 1 with an empty group list. Otherwise the current mPageNo is
     * requested. For example, after two successful pages mPageNo is 3, so load-more asks for page
     * 3.
     */
    private void loadData(boolean reset) {

        if (reset) {
            mPageNo = 1;
            adapter.setGroupList(new ArrayList<RunRecordListGroupModel>());
        }
        if (mController != null) {
            mController.loadRecordList(mUserId, mPageNo);
        }
    }

    private void loadPerMonthSum() {
        if (mController != null) {
            mController.loadMonthSums(mUserId);
        }
    }

    private void loadRouteSum() {
        showDialog();
        if (mController != null) {
            mController.loadRunSum(mUserId);
        }
    }

    private void loadUnloadData() {
        if (mController != null) {
            mController.loadUnrecordedRuns(mUserId);
        }
    }

    @Override
    public void onLoadDataListSuccess(List<RecordListItem> records) {
        // Both refresh states are ended because the same callback serves pull-to-refresh and
        // load-more.
        if (mRefreshLayout != null) {
            mRefreshLayout.endLoadingMore();
            mRefreshLayout.endRefreshing();
        }
        // The empty tip is shown only when the first page is empty. An empty later page still goes
        // through handleRecordList and still advances mPageNo.
        if (mPageNo == 1 && records.size() == 0) {
            mNoRecordDataTipView.setVisibility(View.VISIBLE);
            return;
        }
        mNoRecordDataTipView.setVisibility(View.GONE);
        if (mController != null) {
            mController.handleRecordList(adapter.getGroupList(), records);
        }
        // The page number advances only after a handled page, so a failed load retries the same
        // page.
        mPageNo++;

    }

    @Override
    public void onLoadDataListFailed(String msg) {
        if (mRefreshLayout != null) {
            mRefreshLayout.endLoadingMore();
            mRefreshLayout.endRefreshing();
        }


    }

    @Override
    public void onReHandleDataListSuccess(List<RunRecordListGroupModel> groups) {

        // New groups are appended, never replaced, which is why a reset clears the list in
        // loadData first.
        adapter.getGroupList().addAll(groups);
        adapter.notifyDataSetChanged();
        updateAdapterData();
    }

    @Override
    public void onLoadLocalDataListSuccess(List<RunSumRequestEntity> localRuns, double totalDis) {
        adapter.setUnrecordedRuns(localRuns);
        adapter.setTargetValue(totalDis);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadRunSumFailed(String msg) {
        hideDialog();
    }

    @Override
    public void onLoadRunSumSuccess(RunRecordSumEntity sum) {
        adapter.setTotalSum(sum);
        adapter.notifyDataSetChanged();
        hideDialog();
    }

    @Override
    public void onLoadMonthSumListSuccess(List<RunRecordSumEntity> sums) {
        if (sums != null) {
            // Keys are the months value parsed with the pattern yyyyMM into an int. They match
            // groups in updateAdapterData only when DateUtils.getMonthKey produces keys in the
            // same form.
            Map<Integer, RunRecordSumEntity> map = new HashMap<>();
            for (RunRecordSumEntity sum : sums) {
                int month = DateUtils.formatAsInt(sum.getMonths(), "yyyyMM");
                map.put(month, sum);
            }
            adapter.setRecordSumMap(map);
            updateAdapterData();
        }
    }

    @Override
    public void onDeleteRecordSuccess(String deleteId) {
        if (adapter == null) {
            return;
        }
        // A negative offset means no item had that id, so the list is left as it is.
        int offset = adapter.removeItemById(deleteId);
        if (offset >= 0) {
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onRefreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Each group takes its month from its first record's time and gets that month's sum from the
     * map, or null when the month has no entry. Groups with a null or empty list are skipped. It
     * runs after both new groups and new month sums, so the pairing holds whichever arrives first.
     */
    private synchronized void updateAdapterData() {
        List<RunRecordListGroupModel> groups = adapter.getGroupList();
        Map<Integer, RunRecordSumEntity> map = adapter.getRecordSumMap();
        if (groups.size() > 0) {
            if (groups.size() > 0) {
                for (RunRecordListGroupModel model : groups) {
                    if (model.getList() == null || model.getList().size() == 0) {
                        continue;
                    }
                    RecordListItem item = model.getList().get(0);
                    int monthKey = DateUtils.getMonthKey(item.getTime());

                    RunRecordSumEntity sum = map.get(monthKey);
                    model.setRecordSumEntity(sum);

                }
            }
            adapter.notifyDataSetChanged();
        }


    }

    public void viewRecordItem(int position) {
        int[] ids = adapter.locatePosition(position);
        int groupId = ids[0];
        int childId = ids[1];
        RecordListItem item = adapter.getGroupList().get(groupId).getList().get(childId);

        Intent intent = new Intent(this, RunRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", item);
        bundle.putString("data", item.getId());
        bundle.putString("key_userId", mUserId);
        bundle.putString("key_imgpath", mUserImg);
        intent.putExtras(bundle);

        startActivityForResult(intent, REQUEST_VIEW_ITEM);

    }

    public void viewStatisticData(View view) {
        Intent intent = new Intent(this, RunStatisticDataActivity.class);
        intent.putExtra(RunStatisticDataActivity.KEY_USER_ID, mUserId);
        startActivity(intent);

    }


    public void viewUnloadRecordItem(int position) {
        // When the row's view type is 3 and a run is in progress, the local run cannot be opened
        // and only a toast is shown.
        if (adapter.getItemViewType(position) == 3 && RunningApplication.getInstance().checkIsRunning()) {
            ToastUtils.getInstance().show("您正在跑步，不能查看未上传的跑步记录");
            return;
        }
        // Unrecorded runs are indexed one below the adapter position, so position 1 maps to the
        // first entry, at index 0.
        RunSumRequestEntity entity = adapter.getUnrecordedRuns().get(position - 1);

        Intent intent = new Intent(this, RunRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", RunRecordConverter.convertToRecordItem(entity));
        bundle.putString("data", entity.getLocalId());
        // isLocal_data marks the record as a local run for the detail screen, which is started
        // without asking for a result.
        bundle.putBoolean("isLocal_data", true);
        bundle.putString("key_userId", mUserId);
        bundle.putString("key_imgpath", mUserImg);
        intent.putExtras(bundle);

        startActivity(intent);

    }
}
