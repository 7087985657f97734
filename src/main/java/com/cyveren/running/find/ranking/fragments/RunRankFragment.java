/*
 * Shows a ranking list of either people or groups, chosen by the arguments given to getInstance,
 * and lets the user pull to refresh, praise entries and open a person's or group's page. onCreate
 * reads the range and adapter type and creates the RankController. onViewCreated binds views and
 * builds one adapter, then either finds the city first (same-city range with no saved city) or
 * loads at once. The controller answers through the RankDataCallback methods, which fill the
 * adapter and stop the refresh spinner. Adapter rows post messages to RankHandler, which turns
 * them into praise requests or navigation; praise results leave through RefreshCallback, and
 * refreshSelfTopRankPraise applies a praise change to the shown data.
 */
package com.cyveren.running.find.ranking.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.cyveren.running.R;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.utils.PositionHereTool;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.dynamiclist.widget.DividerItemDecoration;
import com.cyveren.running.find.ranking.adapter.GroupRankAdapter;
import com.cyveren.running.find.ranking.adapter.PersonalRankAdapter;
import com.cyveren.running.find.ranking.controllers.RankController;
import com.cyveren.running.find.ranking.controllers.RankDataCallback;
import com.cyveren.running.find.ranking.entity.RankGroupEntity;
import com.cyveren.running.find.ranking.entity.RankPersonalEntity;
import com.cyveren.running.find.ranking.entity.RankingModel;
import com.cyveren.running.group.activity.GroupInfoActivity;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;

import java.util.List;

/**
 * Acts as the refresh layout's delegate and as the controller's data callback, which is why the
 * controller is built with this.
 */
public class RunRankFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate, RankDataCallback<RankPersonalEntity, RankGroupEntity> {
    // 当前界面类型
    public static final String TYPE_RANGE = "range";
    // 当前适配器的选择
    public static final String TYPE_ADAPTER = "adpter";
    // 全部类型
    public static final int ALL_TYPE = 0;
    // 同城类型
    public static final int SAME_CITY_TYPE = 1;
    // 跑友类型
    public static final int RUN_FRIEND_TYPE = 2;
    // 该fragment是显示 排行
    private int mRangeType = -1;
    // 数据分类
    private int mDateType = 0;
    // 该fragment所使用的适配器
    private int mAdapterType = 0;
    //---------------位置定位
    private PositionHereTool mPositionHereTool;
    /**
     * Taken from UserManager in onCreate or from a location fix, and passed to every rank load; it
     * can be empty for ranges other than same-city.
     */
    private String mCity;

    //------------- 点赞
    public static final int PRAISE_SELF = 1;
    /**
     * For this message, arg1 carries the adapter position of the praised row.
     */
    public static final int PRAISE_OTHERS = 2;
    /**
     * For this message, arg1 carries the adapter position of the row whose person or group page
     * should open.
     */
    public static final int VIEW_OTHER_HOME = 3;
    /**
     * The no-argument Handler constructor ties it to the looper of the thread that creates the
     * fragment; initLayout hands it to whichever adapter is built.
     */
    private RankHandler mHandler = new RankHandler();

    /**
     * These three fields are filled by the generated ViewBinder in onViewCreated and set back to
     * null in onDestroyView.
     */
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.list_recycleview)
    RecyclerView mRecycleView;
    @Bind(R.id.no_data_tv)
    TextView mNoDataTextView;
    /**
     * Only one of the two adapters is created, chosen by mAdapterType, and the other stays null,
     * so code that touches an adapter branches on mAdapterType first.
     */
    private PersonalRankAdapter mPAdapter;
    private GroupRankAdapter mGAdaper;
    private RankController mController;


    /**
     * 初始化排行fragment
     *
     * @param rangeType 排行的界面类型
     * @param adpterVal 排行的适配器类型
     */
    public static RunRankFragment getInstance(int rangeType, int adpterVal) {
        // Arguments set here are what onCreate reads back under TYPE_RANGE and TYPE_ADAPTER.
        RunRankFragment _f = new RunRankFragment();
        Bundle _b = new Bundle();
        _b.putInt(TYPE_RANGE, rangeType);
        _b.putInt(TYPE_ADAPTER, adpterVal);
        _f.setArguments(_b);
        return _f;
    }

    //------------------------------------------ lifecycle ------------------------------------------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the fragment to be created through getInstance, since getArguments() is read
        // without a null check.
        mRangeType = getArguments().getInt(TYPE_RANGE);
        mAdapterType = getArguments().getInt(TYPE_ADAPTER);
        mController = new RankController(this, getActivity());
        mCity = UserManager.getCity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_run_rank, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initLayout, which configures them at once.
        ButterKnife.bind(this, view);
        initLayout();

        // Only the same-city range needs a city before loading; without a saved one the first load
        // waits for the location callback.
        if (mRangeType == SAME_CITY_TYPE && TextUtils.isEmpty(mCity)) {
            initLocation();
        } else {
            loadRankData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Releases the controller along with the view; results that still arrive are guarded by
        // the mRefreshLayout null checks.
        mController.release();
    }

    //------------------------------------------ init mothed ------------------------------------------------------------------

    private void initLayout() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.addItemDecoration(new DividerItemDecoration(1,
                getActivity()));
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        mRefreshLayout.setDelegate(this);
        // Pull-down refresh is enabled, while onBGARefreshLayoutBeginLoadingMore returning false
        // leaves load-more off.
        mRefreshLayout.setPullDownRefreshEnable(true);

        // Adapter type 0 means personal ranking; any other value means group ranking.
        if (mAdapterType == 0) {
            // The personal adapter also gets the current user's image from the local user table;
            // both adapters start with null data that the load callbacks fill.
            UserInfoEntity _userInfo = UserInfoDao.getUserInfo(UserManager.getCurrentUser().getId());
            mPAdapter = new PersonalRankAdapter(getActivity(), null, mHandler, _userInfo.getImage());
            mRecycleView.setAdapter(mPAdapter);
        } else {
            mGAdaper = new GroupRankAdapter(getActivity(), null, mHandler);
            mRecycleView.setAdapter(mGAdaper);
        }
    }

    /**
     * 初始化定位工具
     */
    private void initLocation() {
        mPositionHereTool = new PositionHereTool();
        // A fix with a location saves its city and starts the load; a null location is ignored, so
        // no load happens; a failure only shows a toast asking for location permission.
        mPositionHereTool.setmOnLocationRefreshDelegate(new PositionHereTool.OnLocationRefreshDelegate() {
            @Override
            public void onLocationRefresh(int errorCode, AMapLocation location) {
                if (location != null) {
                    mCity = location.getCity();
                    UserManager.saveCity(mCity);
                    loadRankData();
                }
            }

            @Override
            public void onLocationGpsPower(int power) {

            }

            @Override
            public void onLocationRereshFailed(String err) {
                ToastUtils.getInstance().show("请打开获取位置权限");
            }
        });
        mPositionHereTool.startLocation(PositionHereTool.getLocationOption(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy));
    }

    //------------------------------------------ logic ------------------------------------------------------------------

    /**
     * 加载排行数据
     */
    private void loadRankData() {
        if (mAdapterType == 0) { // 个人
            // mDateType is the filter set by refresh(), 0 until then.
            mController.loadPersonalRank(mRangeType, mDateType, mCity);
        } else { // 团体
            mController.loadGroupRank(mRangeType, mDateType, mCity);
        }
    }

    /**
     * 点赞
     */
    private void praiseSelf() {
        RankPersonalEntity _self = mPAdapter.getSelf();
        // The current praise state goes to the controller as type 1 when already praised and 0
        // when not, with the current user as both sender and target.
        int _type = _self.isZan() ? 1 : 0;// 点赞判断
        String _userId = UserManager.getCurrentUser().getId();
        mController.praisePersonal(_userId, _userId, _type, true);
    }

    private void praisePersonalOther(int pos) {
        // Position 0 has no entry in getData(), so a position maps to index pos - 1; for example
        // position 3 reads data index 2, and positions below 1 are ignored.
        if (pos >= 1) {
            RankPersonalEntity _entity = mPAdapter.getData().get(pos - 1);
            // 点赞判断
            int _type = (_entity.isZan()) ? 1 : 0;
            mController.praisePersonal(UserManager.getCurrentUser().getId(),
                    _entity.getUser().getId(), _type, false);
        }
    }

    private void praiseGroup(int pos) {
        // Uses the same pos - 1 mapping as the personal case.
        RankGroupEntity _entity = mGAdaper.getData().get(pos - 1);
        int _type = (_entity.isZan()) ? 1 : 0;
        mController.praiseGroup(UserManager.getCurrentUser().getId(),
                _entity.getGroup().getId(), _type);
    }

    /**
     * 查看个人主页
     */
    private void viewPersonalHome(int pos) {
        if (pos >= 1) {
            if (mAdapterType == 0) {
                RankPersonalEntity _entity = mPAdapter.getData().get(pos - 1);
                OtherUserInfoEntity _target = _entity.getUser();
                // 自己则打开自己的动态列表，否则打开他人主页
                if (_target != null) {
                    String _userId = _target.getId();
                    String _currUserId = UserManager.getCurrentUser().getId();
                    // TextUtils.equals also treats two nulls as equal; the user's own row opens
                    // the self dynamic list, any other opens that user's home page, both keyed by
                    // "key_userId".
                    boolean _isSelf = TextUtils.equals(_userId, _currUserId);

                    Intent _intent = new Intent(getActivity(), _isSelf ? SelfDynamicListActivity.class : OtherHomePageActivity.class);
                    Bundle _bundle = new Bundle();
                    _bundle.putString("key_userId", _isSelf ? _currUserId : _userId);
                    _intent.putExtras(_bundle);
                    startActivity(_intent);
                }
            } else {
                RankGroupEntity _entity = mGAdaper.getData().get(pos - 1);
                GroupInfo _target = _entity.getGroup();
                if (_target != null) {
                    Intent _intent = new Intent(getActivity(), GroupInfoActivity.class);
                    // Passes the group id plus its apply and join flags to the group page.
                    _intent.putExtra("group_id", _target.getId());
                    // isApply是否有申请权  isIsJoin是是否加入
                    _intent.putExtra("data", _target.isApply());
                    _intent.putExtra("is_join", _target.isIsJoin());
                    startActivity(_intent);
                }
            }
        }
    }

    /**
     * 更新数据的点赞标示
     */
    private void refreshRankingPraiseList(String userId, boolean zan) {
        // Only the list of the active adapter type is fetched; the ternary below picks that
        // non-null list.
        List<RankPersonalEntity> _pList = null;
        List<RankGroupEntity> _gList = null;
        if (mAdapterType == 0) {
            _pList = mPAdapter.getData();
        } else {
            _gList = mGAdaper.getData();
        }

        // Stops at the first entry whose id matches, so only one entry is updated even if an id
        // repeats.
        for (RankingModel _entity : mAdapterType == 0 ? _pList : _gList) {
            if (filterPraiseResult(_entity, userId, zan)) {
                break;
            }
        }

        if (mAdapterType == 0) {
            mPAdapter.notifyDataSetChanged();
        } else {
            mGAdaper.notifyDataSetChanged();
        }
    }

    /**
     * On a matching id, sets the praise flag and moves the count by one: a count of 5 becomes 6
     * when zan is true and 4 when false. Returns true only when the id matched.
     */
    private boolean filterPraiseResult(RankingModel entity, String userId, boolean zan) {
        boolean _isFinded = false;
        if (TextUtils.equals(userId, entity.getRId())) {
            entity.setRZan(zan);
            int _size = entity.getRZanSize();
            if (zan) _size += 1;
            else _size -= 1;
            entity.setRZanSize(_size);
            _isFinded = true;
        }
        return _isFinded;
    }

    //------------------------------------------ data callback ------------------------------------------------------------------

    @Override
    public void loadPersonalRankSuccess(RankPersonalEntity self, List<RankPersonalEntity> list) {
        // A null or empty list shows the no-data text; INVISIBLE hides it but keeps its layout
        // space.
        if (list == null || list.size() == 0) {
            mNoDataTextView.setVisibility(View.VISIBLE);
        } else {
            mNoDataTextView.setVisibility(View.INVISIBLE);
        }

        // The data is handed over even when null, clearing the previous rows.
        mPAdapter.setData(list);
        mPAdapter.setSelf(self);
        mPAdapter.notifyDataSetChanged();
        // The result can arrive after onDestroyView has nulled the views, hence the check.
        if (mRefreshLayout != null) {
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public void loadGroupRankSuccess(List<RankGroupEntity> list) {
        if (list == null || list.size() == 0) {
            mNoDataTextView.setVisibility(View.VISIBLE);
        } else {
            mNoDataTextView.setVisibility(View.INVISIBLE);
        }

        mGAdaper.setData(list);
        mGAdaper.notifyDataSetChanged();
        if (mRefreshLayout != null) {
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public void loadFailed() {
        if (mRefreshLayout != null) {
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public void praisePersonalSuccess(String userId, boolean zan) {
        // Praise results are not applied here; they go to the RefreshCallback set through
        // setmRefreshCallback, and with none set nothing on screen changes.
        if (mRefreshCallback != null) {
            mRefreshCallback.onRefreshPraise(userId, zan);
        }
    }

    @Override
    public void praisePersonalSelfSuccess(String userId, boolean zan) {
        if (mRefreshCallback != null) {
            mRefreshCallback.onRefreshSelfPraise(userId, zan);
        }
    }

    /**
     * Group results use the same onRefreshPraise as personal ones, with the group id in place of a
     * user id.
     */
    public void praiseGroupSuccess(String groupId, boolean zan) {
        if (mRefreshCallback != null) {
            mRefreshCallback.onRefreshPraise(groupId, zan);
        }
    }

    //------------------------------------------ 供外部调用接口 ------------------------------------------------------------------

    /**
     * 外部刷新自己的排行数据
     */
    public void refreshSelfTopRankPraise(String userId, boolean zan) {
        // The self entry is only updated for the personal type and only when its id matches. With
        // no self entry the method returns before touching the list.
        if (mAdapterType == 0) {
            RankPersonalEntity _self = mPAdapter.getSelf();
            if (_self == null) return;
            if (TextUtils.equals(_self.getRId(), userId)) {
                _self.setRZan(zan);
                int _size = _self.getRZanSize();
                if (zan) _size += 1;
                else _size -= 1;
                _self.setRZanSize(_size);
            }
        }
        // The list pass runs after the self update, so an id present in both has both counts
        // changed.
        refreshRankingPraiseList(userId, zan);
    }

    public int getmRangeType() {
        return mRangeType;
    }

    /**
     * Returns this so the callback can be set right after getInstance.
     */
    public RunRankFragment setmRefreshCallback(RefreshCallback callback) {
        this.mRefreshCallback = callback;
        return this;
    }

    /**
     * 获取当前账号在当前类型下的排行
     */
    public RankPersonalEntity getmSelfRankEntity() {
        // Null for the group type, where mPAdapter is never created.
        return mPAdapter == null ? null : mPAdapter.getSelf();
    }

    /**
     * 刷选条件触发刷新
     */
    public void refresh(int filterType) {
        // The filter is kept, so later pull-down refreshes reuse it.
        mDateType = filterType;
        loadRankData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down reloads with the current filter and city; the spinner stops in the success
        // or failure callback.
        loadRankData();
    }

    //-------------------------------------- 接口 refresh callback ---------------------------------------------------------------

    private RefreshCallback mRefreshCallback;
    /**
     * Receives praise results so the holder can update this and other ranking fragments.
     */
    public interface RefreshCallback {
        /**
         * 点赞操作后 回调刷新相应信息
         */
        void onRefreshPraise(String userId, boolean zan);

        /**
         * 自己点赞操作后 回调刷新自己数据
         */
        void onRefreshSelfPraise(String userId, boolean zan);
    }

    /**
     * Routes adapter messages by what, with arg1 as the row position where one is needed.
     */
    private class RankHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PRAISE_SELF:
                    praiseSelf();
                    break;
                case PRAISE_OTHERS:
                    int _pos = msg.arg1;
                    // Praising another entry goes to the personal or group request according to
                    // the adapter type.
                    if (mAdapterType == 0) {
                        praisePersonalOther(_pos);
                    } else {
                        praiseGroup(_pos);
                    }
                    break;
                case VIEW_OTHER_HOME:
                    viewPersonalHome(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    }
}
