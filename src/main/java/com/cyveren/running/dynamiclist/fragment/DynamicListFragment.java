/*
 * Shows one tab of the dynamics feed in a RecyclerView with pull-to-refresh and load-more, paging
 * through the server's /dynamic/list endpoint by way of DynamicController. A load starts from
 * onFragmentFirstVisible, from the refresh layout delegate or from a filter change. The tab whose
 * type equals DynamicFragment.SAME_CITY first resolves a city through AddressSearchTool and only
 * then calls loadData. Controller results return through the DynamicListView and
 * DynamicListCallback methods, which edit the adapter's list in place and notify it. Row actions
 * arrive as messages on DynamicMessageHandler with the row position in arg1, and publish events
 * from DynamicPublishNotifier, heard between onCreateView and onDestroyView, add and update
 * entries at the top.
 */
package com.cyveren.running.dynamiclist.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.cyveren.running.R;
import com.cyveren.running.common.http.HttpRequest;
import com.cyveren.running.common.constants.DynamicStatusSpec;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.fragment.CommonListBottomSheet;
import com.cyveren.running.common.fragment.LazyFragment;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.widget.ActionPopupWindow;
import com.cyveren.running.dynamiclist.DynamicActionUtils;
import com.cyveren.running.dynamiclist.DynamicListView;
import com.cyveren.running.dynamiclist.DynamicListView2;
import com.cyveren.running.dynamiclist.adapter.DynamicAdapter;
import com.cyveren.running.dynamiclist.controller.DynamicController;
import com.cyveren.running.dynamiclist.controller.DynamicListCallback;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.dynamiclist.entity.DynamicRequestEntry;
import com.cyveren.running.dynamiclist.widget.DividerItemDecoration;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.cyveren.running.pushdynamic.AddressSearchTool;
import com.cyveren.running.pushdynamic.PushZDynamicService;
import com.cyveren.running.pushdynamic.activity.DynamicPublishNotifier;
import com.cyveren.running.pushdynamic.listener.PushDynamicListener;
import com.cyveren.running.pushdynamic.entity.ShareItemEntity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;
import com.waynell.videolist.visibility.calculator.SingleListViewItemActiveCalculator;

import java.util.Iterator;
import java.util.List;

/**
 * 动态列表Fragment(关注，附近)
 */
public class DynamicListFragment extends LazyFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, DynamicListView, DynamicListView2, DynamicListCallback,
        AddressSearchTool.AddressSearchListener, PushDynamicListener {
    /**
     * Request codes passed to DynamicActionUtils.performAction; onActivityResult handles both the same
     * way.
     */
    public static final int REQUEST_DETAIL = 1;
    public static final int REQUEST_VIEW_LIVE_DYNAMIC = 4;
    /**
     * Values of the "resultCode" int extra that a detail screen returns, checked in
     * onActivityResult. They are separate from the Activity result code, which must be RESULT_OK.
     */
    public static final int RESULT_DELETE = 2;
    public static final int RESULT_UPDATE = 3;
    /**
     * Arguments key for the tab type. getInstance writes it and onCreate reads it into mType,
     * which every request also sends as its area.
     */
    public static final String TAB_TYPE = "tab_type";
    @Bind(R.id.list_recycleview)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout refreshLayout;
    /**
     * Page to request next. loadData resets it to 1 on refresh and getDynamicSuccess raises it
     * after each successful page, so after a refresh the next load-more asks for page 2.
     */
    private int pageNo = 1;
    private DynamicAdapter mDynamicAdapter;
    private DynamicController mDynamicListController;
    /**
     * Created along with the fragment and handed to the adapter in initView. handleMessage reads
     * msg.arg1 as a position in the adapter's list.
     */
    private DynamicMessageHandler mHandler = new DynamicMessageHandler();
    private AddressSearchTool mAddressSearchTool;
    /**
     * City from the last location fix. It stays null until onLocationHereSuccess and is sent as it
     * is with every request.
     */
    private String mCity;
    private SingleListViewItemActiveCalculator mCalculator;
    /**
     * Last state seen by onScrollStateChanged, passed to the calculator on every onScrolled call.
     */
    private int mScrollState;
    private int mType = 0;     //区分关注：0，附近：1
    private int mSex = -1;       //默认不按照用户性别筛选
    private int mLive = -1;      //默认不按照是否直播列表筛选

    /**
     * Stores the tab type in the arguments. onCreate reads getArguments() without a null check, so
     * instances need to come from here.
     */
    public static DynamicListFragment getInstance(int type) {
        DynamicListFragment fragment = new DynamicListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt(TAB_TYPE);
        // The controller reports back to this fragment through the view and callback interfaces it
        // implements.
        mDynamicListController = new DynamicController(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_dynamic_all, container, false);
        // Binding has to come before initView, which uses recyclerView and refreshLayout.
        ButterKnife.bind(this, contentView);
        initView();
        // Paired with unregister in onDestroyView, so publish events reach the fragment only while
        // its view exists.
        DynamicPublishNotifier.getInstance().register(this); //监听动态发布结果
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // Starts with no data. onLoadCacheSuccess or getDynamicSuccess fills the list later.
        mDynamicAdapter = new DynamicAdapter(getContext(), null, mHandler, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        com.waynell.videolist.visibility.scroll.RecyclerViewItemPositionGetter scrollCalculator = new com.waynell.videolist.visibility.scroll.RecyclerViewItemPositionGetter(linearLayoutManager, recyclerView);
        // The calculator works out the active visible row from the adapter and the layout manager
        // positions. The scroll listener below feeds it.
        mCalculator = new SingleListViewItemActiveCalculator(mDynamicAdapter, scrollCalculator);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mDynamicAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(8, getActivity()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mScrollState = newState;
                // Skipped when the list is empty, since there is no row to make active.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mDynamicAdapter.getItemCount() > 0) {
                    mCalculator.onScrollStateIdle();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Uses the state stored above, because onScrolled itself reports only distances.
                mCalculator.onScrolled(mScrollState);
            }
        });

        //设置下拉刷新
        refreshLayout.setRefreshViewHolder(new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(getContext(), true));
        refreshLayout.setDelegate(this);
        refreshLayout.setPullDownRefreshEnable(true);  //开启下拉刷新
    }

    /**
     * Tabs other than SAME_CITY load page 1 at once with whatever mCity holds. SAME_CITY asks for
     * a location first, and onLocationHereSuccess then stores the city and loads.
     */
    public void initData() {
        if (mType != DynamicFragment.SAME_CITY) {
            loadData(true);
        } else {
            requestLocation();
        }
    }

    @Override
    public void onLoadCacheSuccess(List<DynamicEntity> dynamicEntitys, boolean needRefresh) {
        mDynamicAdapter.setData(dynamicEntitys);
        mDynamicAdapter.notifyDataSetChanged();
        if (needRefresh) {
            initData();
        }
    }

    @Override
    public void onLocationHereSuccess(AMapLocation location) {
        mCity = location.getCity();
        loadData(true);
    }

    @Override
    public void onLocationHereFailed() {
        // On failure nothing is loaded and mCity keeps its previous value.
        ToastUtils.getInstance().show("未获取到城市");
    }

    @Override
    public void onPoiSearchSuccess(List<PoiItem> poiItems) {

    }

    @Override
    public void onPoiSearchFailed() {

    }

    /**
     * Each call builds a new AddressSearchTool with this fragment as its listener. The result
     * arrives in onLocationHereSuccess or onLocationHereFailed.
     */
    public void requestLocation() {
        mAddressSearchTool = new AddressSearchTool();
        mAddressSearchTool.setAddressSearchListener(this);
        mAddressSearchTool.locateHere();
    }

    @Override
    protected void onFragmentFirstVisible() {
        if (mDynamicListController != null) {
            mDynamicListController.loadFirst(mType, true);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * refresh true reloads from page 1 and replaces the list. False asks for the next page and
     * appends.
     */
    private void loadData(boolean refresh) {
        if (refresh) {
            pageNo = 1;
        }
        DynamicRequestEntry requestEntry = new DynamicRequestEntry();
        // Needs a current user. The request carries the account, the page, the city and the tab
        // type as area.
        requestEntry.setAccountId(UserManager.getCurrentUser().getId());
        requestEntry.setPageNo(pageNo);
        requestEntry.setCity(mCity);
        requestEntry.setArea(mType);

        // Filters are optional. Sex is sent for any value of 0 or above, but the live type only
        // when it is above 0, so the defaults of -1, and a live value of 0, leave them out.
        if (mSex >= 0) {
            requestEntry.setSex(mSex);
        }
        if (mLive > 0) {
            requestEntry.setType(mLive);
        }

        final HttpRequest<DynamicRequestEntry> httpRequest = new HttpRequest<>(requestEntry);
        httpRequest.setUrl(URLConstants.BASE_URL + "/dynamic/list");

        // Recreated here if missing, so a load never runs without a controller.
        if (mDynamicListController == null) {
            mDynamicListController = new DynamicController(getContext(), this);
        }
        // refresh travels through the controller and comes back in getDynamicSuccess, which uses
        // it to choose between replacing and appending.
        mDynamicListController.loadList(httpRequest, refresh, mType);
    }

    @Override
    public void getDynamicSuccess(List<DynamicEntity> dynamicEntitys, boolean refresh) { //获取服务端接口动态成功
        if (refresh) {  //下拉刷新
            dynamicEntitys.addAll(0, UserManager.getCachedDynamics());  //显示待发送状态的动态
            mDynamicAdapter.setData(dynamicEntitys);
            mDynamicAdapter.notifyDataSetChanged();
        } else { //加载更多
            mDynamicAdapter.getDataList().addAll(dynamicEntitys);
            mDynamicAdapter.notifyDataSetChanged();
        }
        // Raised for both refresh and load-more. For example, a refresh sends page 1 and success
        // moves pageNo to 2, then a load-more of page 2 moves it to 3.
        pageNo++;
        // refreshLayout is null once onDestroyView has unbound the views, and a response can still
        // arrive after that. Both indicators are stopped because either kind of load may be
        // running.
        if (refreshLayout != null) {
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
        }
    }

    @Override
    public void getDynamicListFailed(String errorMsg) {
        // pageNo is left as it is, so the next load asks for the same page again.
        if (refreshLayout != null) {
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
        }
    }

    @Override
    public void praiseOnSuccess(String id) {
        List<DynamicEntity> entityList = mDynamicAdapter.getDataList();
        for (DynamicEntity dynamicEntity : entityList) {
            if (TextUtils.equals(dynamicEntity.getId(), id)) {
                mDynamicListController.refresh(getActivity(), dynamicEntity); //刷新本地中的点赞数据
            }
        }
    }

    @Override
    public void complaintsOnSuccess(KVEntry request) {
        ToastUtils.getInstance().show("投诉成功");
    }

    @Override
    public void deleteDynamicOnSuccess(KVEntry request, String id) {
        hideDynamicById(id);
    }

    private void hideDynamicById(String id) {
        // index moves forward only for kept entries, so it is always the current adapter position
        // after earlier removals. For ids [a, b, a] and id a, the notifications go to position 0
        // and then position 1.
        List<DynamicEntity> dynamicEntityList = mDynamicAdapter.getDataList();
        if (dynamicEntityList != null) {
            Iterator<DynamicEntity> iterator = dynamicEntityList.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                if (TextUtils.equals(iterator.next().getId(), id)) {
                    iterator.remove();
                    mDynamicAdapter.notifyItemRemoved(index);
                } else {
                    index++;
                }
            }
        }
    }

    @Override
    public void concernOnSuccess(String userId, int type) {
        List<DynamicEntity> entityList = mDynamicAdapter.getDataList();
        for (DynamicEntity dynamicEntity : entityList) {
            OtherUserInfoEntity entity = dynamicEntity.getUser();
            if (TextUtils.equals(entity.getId(), userId)) {
                entity.setFriend(type);
                mDynamicListController.refresh(getActivity(), entity); //刷新本地中的关注数据
            }
        }
    }

    @Override
    public void updateDynamicOnSuccess(String id, int type) {
        List<DynamicEntity> entityList = mDynamicAdapter.getDataList();
        for (DynamicEntity dynamicEntity : entityList) {
            if (TextUtils.equals(id, dynamicEntity.getId())) {
                dynamicEntity.setShowType(type);
                mDynamicListController.refresh(getActivity(), dynamicEntity); //刷新本地中的动态数据
                break;
            }
        }
    }

    @Override
    public void shareSuccess(String id) {
        List<DynamicEntity> dynamicEntityList = mDynamicAdapter.getDataList();
        if (dynamicEntityList != null) {
            int size = dynamicEntityList.size();
            for (int i = 0; i < size; i++) {
                if (TextUtils.equals(id, dynamicEntityList.get(i).getId())) {
                    DynamicEntity myDynamic = dynamicEntityList.get(i);

                    myDynamic.setShareSize(myDynamic.getShareSize() + 1);
                    mDynamicListController.refresh(getActivity(), myDynamic); //刷新本地中的分享数据

                    mDynamicAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * 屏蔽某人发送的动态
     * @param id 指定用户id
     */
    @Override
    public void hideSomeBodyDynamicOnSuccess(String id) {
        List<DynamicEntity> dynamicEntityList = mDynamicAdapter.getDataList();
        if (dynamicEntityList != null) {
            Object obj = new Object();
            int count = dynamicEntityList.size();
            // i stays where it is after a removal, because the next entry has moved into slot i.
            // Each removal notifies the removed position and rebinds the rows from i to the end so
            // their positions stay current.
            for (int i = 0; i < dynamicEntityList.size();) {
                if (TextUtils.equals(id, dynamicEntityList.get(i).getUser().getId())) {
                    dynamicEntityList.remove(i);
                    synchronized (obj) {
                        mDynamicAdapter.notifyItemRemoved(i);
                        Log.e("Detele", "index" + i);
                        // The range runs from the removed position to the current end of the
                        // list.
                        mDynamicAdapter.notifyItemRangeChanged(i, dynamicEntityList.size() - i);
                    }
                }else {
                    i++;
                }
            }
        }
    }

    @Override
    public void hideSelfToSomebodySuccess(String id) {

    }

    /**
     * Puts the returned entity at the first position with the same id and redraws it. A null
     * entity, or an id not in the list, changes nothing.
     */
    public void replaceDynamic(DynamicEntity entity) {
        if (entity != null) {
            String id = entity.getId();
            List<DynamicEntity> dynamicEntityList = mDynamicAdapter.getDataList();
            if (dynamicEntityList != null) {
                int size = dynamicEntityList.size();
                for (int i = 0; i < size; i++) {
                    if (TextUtils.equals(dynamicEntityList.get(i).getId(), id)) {
                        dynamicEntityList.set(i, entity);
                        mDynamicAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) { //上拉加载
        loadData(false);
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) { //下拉刷新
        loadData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data counts. The detail screen's own outcome is the "resultCode"
        // extra: RESULT_DELETE removes the row by id, and RESULT_UPDATE replaces it with the
        // serialized "dynamic" extra.
        if (data != null && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_DETAIL:
                case REQUEST_VIEW_LIVE_DYNAMIC:
                    int detailResult = data.getIntExtra("resultCode", -1);   //从动态详情页面传回的
                    if (detailResult == RESULT_DELETE) {  //删除成功状态
                        String deleteId = data.getStringExtra("id");
                        hideDynamicById(deleteId);
                    } else if (detailResult == RESULT_UPDATE) {  //更新状态
                        DynamicEntity newDynamicEntity = (DynamicEntity) data.getSerializableExtra("dynamic");
                        replaceDynamic(newDynamicEntity);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the publish listening started in onCreateView, then clears the bound view fields
        // that the refreshLayout null checks test.
        DynamicPublishNotifier.getInstance().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onFilterRefresh(int sex, int portraitType) {  //筛选用户，与服务端请求数据
        Log.e("Sex:", sex + " | Live:" + portraitType);
        mSex = sex;
        mLive = portraitType;
        if (mDynamicAdapter != null && recyclerView != null) {
            loadData(true);
        }
    }

    public void onMenuShowAction(View view, final DynamicEntity entity) {   //根据不同类型显示不同菜单列表
        // Picks the menu. Own dynamics get the self items, friend values 1 or 3 get the follow
        // items, and anything else gets the default items.
        boolean isSelfUser = TextUtils.equals(UserManager.getCurrentUser().getId(), entity.getUser().getId());

        String[] menueStrArr = getResources().getStringArray(R.array.dynamic_menue_items);
        int userDynamic = entity.getUser().getFriend();
        if (isSelfUser) {
            menueStrArr = getResources().getStringArray(R.array.dynamic_menue_self_items);
        } else if (userDynamic == 1 || userDynamic == 3) {   //已关注
            menueStrArr = getResources().getStringArray(R.array.dynamic_munue_follow_items);
        }

        ActionPopupWindow actionPopupWindow = new ActionPopupWindow(getActivity(), menueStrArr, null);
        // The popup is told the current show type only for the user's own dynamics, and -1
        // otherwise.
        actionPopupWindow.setCurrentType(isSelfUser ? entity.getShowType() : -1);

        final boolean finalIsSelfUser = isSelfUser;
        actionPopupWindow.setActionItemListener(new ActionPopupWindow.ActionItemListener() {
            @Override
            public void onItemSelected(int action, String content) {
                // Actions on other users' dynamics are shifted by 16 so dispatchMenueMore can tell
                // them apart by bit 0x10. Item 2 on someone else's dynamic arrives as 18, which is
                // 0x12.
                dispatchMenueMore(finalIsSelfUser ? action : action + 16, entity);
            }
        });

        // Shifts x so that a 150dp span is centred on the anchor. For a 200px view where 150dp is
        // 300px, the offset is 100 - 150 = -50.
        actionPopupWindow.showAsDropDown(view, view.getWidth() / 2 - ScreenUtils.dp2px(getActivity(), 150.0F) / 2, 0);
    }


    private void dispatchMenueMore(int action, DynamicEntity entity) {
        //本人操作 0x10 位为0，他人操作 0x10 位为1
        String userId = ((action & 0x10) == 0) ? UserManager.getCurrentUser().getId() : entity.getUser().getId();
        String id = entity.getId();
        switch (action) {
            // Cases 0 to 3 are own actions: delete, or set the show type to the item's number.
            case 0:
                mDynamicListController.deleteDynamic(entity); //删除动态
                break;
            case 1:
                mDynamicListController.updateShowType(id, 1);
                break;
            case 2:
                mDynamicListController.updateShowType(id, 2);
                break;
            case 3:
                mDynamicListController.updateShowType(id, 3);
                break;
            case 0x10:   //关注或者取消关注
                int oldValue = entity.getUser().getFriend();
                // Flips parity: an even friend value goes up by one and an odd one goes down by
                // one. type is 1 when the old value is 1 or 3. For example, 0 gives newValue 1
                // with type 0, and 3 gives newValue 2 with type 1.
                int newValue = oldValue % 2 == 0 ? oldValue + 1 : oldValue - 1;
                int type = oldValue == 1 || oldValue == 3 ? 1 : 0;
                //加关注还是取消关注
                mDynamicListController.concern(userId, type, newValue);
                break;
            case 0x11:   //屏蔽他人
                mDynamicListController.discardDynamic(userId);
                break;
            case 0x12:   //投诉他人
                comlpaintAction(userId);
                break;
        }
    }

    private void comlpaintAction(final String userId) {
        // Reasons come from a bottom sheet. The chosen position and text go to the controller
        // together with the author id, and then the sheet is dismissed.
        final CommonListBottomSheet dialogFragment = CommonListBottomSheet.getInstance(
                getResources().getStringArray(R.array.complaints_items));
        dialogFragment.setmDelegate(new CommonListBottomSheet.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String content) {
                mDynamicListController.complaint(position, userId, content);  //投诉内容
                dialogFragment.dismiss();
            }
        });
        dialogFragment.show(getFragmentManager(), "show complaints dialog");
    }

    /**
     * 分享动态
     *
     * @param entity 动态实例
     */
    public void onShareDynamic(final DynamicEntity entity, int position) {
        // If no share entity can be built for this dynamic, no dialog appears. The share is
        // recorded only when the dialog reports that it has finished.
        ShareItemEntity shareItemEntity = RunShareFragmentDialog.generateShareEntity(entity);
        if (shareItemEntity != null) {
            shareItemEntity.setDynamic(true);
            RunShareFragmentDialog dialog = RunShareFragmentDialog.newInstance(shareItemEntity);
            dialog.setPushFinishFragmentListener(new RunShareFragmentDialog.PushFinishListener() {
                @Override
                public void onFinish() {
                    mDynamicListController.recordShare(entity.getId());
                }
            });
            // Shown through the child fragment manager, so this fragment owns the dialog.
            dialog.show(getChildFragmentManager(), "show share dialog");
        }
    }

    /**
     * 发布动态通知
     */
    @Override
    public void onPublishDynamic(DynamicEntity dynamicEntity) { //插入发布的动态记录
        // A new publish goes in at position 0, above the server entries.
        mDynamicAdapter.getDataList().add(0, dynamicEntity);
        mDynamicAdapter.notifyItemInserted(0);
    }

    @Override
    public void onPublishSuccess(String dynamicId) { //发布动态成功
        List<DynamicEntity> dynamicEntityList = mDynamicAdapter.getDataList();
        if (dynamicEntityList != null) {
            for (DynamicEntity dynamicEntity : dynamicEntityList) {
                if (TextUtils.equals(dynamicEntity.getId(), dynamicId)) {
                    // Derives the new flag from the current one through makeSendStatus with
                    // DY_SUCCUSS, then rebinds the whole list.
                    dynamicEntity.setVersionFlag(DynamicStatusSpec.makeSendStatus(dynamicEntity.getVersionFlag(), DynamicStatusSpec.DY_SUCCUSS));
                    mDynamicAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onPublishFailed(String id, int status) {
        List<DynamicEntity> dynamicEntityList = mDynamicAdapter.getDataList();
        if (dynamicEntityList != null) {
            for (DynamicEntity dynamicEntity : dynamicEntityList) {
                if (TextUtils.equals(dynamicEntity.getId(), id)) {
                    // Unlike onPublishSuccess, the failure status replaces the whole flag instead
                    // of going through makeSendStatus.
                    dynamicEntity.setVersionFlag(status);
                    mDynamicAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 重新发布动态
     *
     * @param view 弹出窗口以该View下方居中对齐显示
     */
    public void onRetryPublish(View view, final DynamicEntity dynamicEntity, final int position) {
        String[] menuData = new String[]{getActivity().getString(R.string.re_send)};
        ActionPopupWindow popupWindow = new ActionPopupWindow(getActivity(), menuData, null);
        popupWindow.setActionItemListener(new ActionPopupWindow.ActionItemListener() {
            @Override
            public void onItemSelected(int index, String content) {
                // Marks the entry as sending and redraws its row before the service starts, so the
                // row shows the retry at once.
                dynamicEntity.setVersionFlag(DynamicStatusSpec.makeSendStatus(dynamicEntity.getVersionFlag(), DynamicStatusSpec.DY_SENDING));
                mDynamicAdapter.notifyItemChanged(position);
                PushZDynamicService.start(getActivity(), dynamicEntity);
            }
        });

        popupWindow.showAsDropDown(view, view.getWidth() / 2 - ScreenUtils.dp2px(getActivity(), 150.0F) / 2, 0);
    }

    private class DynamicMessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Every case reads msg.arg1 as a position in the adapter's list.
            switch (msg.what) {
                case DynamicFragment.VIEW_DETAIL_ACTION:     //查看动态详情
                    int gotoIndex = msg.arg1;
                    DynamicEntity curentEntity = mDynamicAdapter.getDataList().get(gotoIndex);
                    if (DynamicActionUtils.canDo(curentEntity.getType(), "查看")) {
                        // Viewing detail and commenting both go through performAction, using
                        // request codes that onActivityResult handles the same way.
                        DynamicActionUtils.performAction(DynamicListFragment.this, curentEntity, REQUEST_DETAIL);
                    }
                    break;
                case DynamicFragment.PRAISE_ACTION:     //点赞
                    int praiseIndex = msg.arg1;
                    DynamicEntity dynamicEntityTemp = mDynamicAdapter.getDataList().get(praiseIndex);
                    // The praise state is toggled and the count moved by one before the server
                    // call. Afterwards isZan() holds the new state, so the last argument is 1 when
                    // removing a praise and 0 when adding one.
                    boolean isPraised = dynamicEntityTemp.isZan();
                    int praiseSize = dynamicEntityTemp.getZanSize();
                    dynamicEntityTemp.setZan(!isPraised);
                    dynamicEntityTemp.setZanSize(isPraised ? --praiseSize : ++praiseSize);

                    if (isPraised) {
                        Toast.makeText(getActivity(), "取消点赞成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                    }
                    mDynamicAdapter.notifyItemChanged(praiseIndex);
                    mDynamicListController.praiseAction(dynamicEntityTemp.getId(), !dynamicEntityTemp.isZan() ? 1 : 0);
                    break;
                case DynamicFragment.COMMENT_ACTION:     //发布评论
                    int commentIndex = msg.arg1;
                    DynamicEntity dynamicEntity = mDynamicAdapter.getDataList().get(commentIndex);
                    if (DynamicActionUtils.canDo(dynamicEntity.getType(), "评论")) {
                        DynamicActionUtils.performAction(DynamicListFragment.this, dynamicEntity, REQUEST_VIEW_LIVE_DYNAMIC);
                    }
                    break;
                case DynamicFragment.SHARE_ACTION:     //分享
                    int shareIndex = msg.arg1;
                    DynamicEntity shareEntity = mDynamicAdapter.getDataList().get(shareIndex);
                    if (DynamicActionUtils.canDo(shareEntity.getType(), "分享")) {
                        onShareDynamic(shareEntity, shareIndex);
                    }
                    break;
                case DynamicFragment.MENUE_MORE:     //更多操作
                    int btnIndex = msg.arg1;
                    DynamicEntity moreDynamic = mDynamicAdapter.getDataList().get(btnIndex);
                    // The anchor is the more button inside the row that the layout manager has
                    // laid out at that position.
                    onMenuShowAction(recyclerView.getLayoutManager().findViewByPosition(btnIndex).findViewById(R.id.more), moreDynamic);
                    break;
                case DynamicFragment.HOME_PAGE:     //头像点击动作
                    int headPortraitIndex = msg.arg1;
                    OtherUserInfoEntity otherUserInfoEntity = mDynamicAdapter.getDataList().get(headPortraitIndex).getUser();
                    String headId = otherUserInfoEntity.getId();
                    String currentId = UserManager.getCurrentUser().getId();
                    boolean isSelfUser = TextUtils.equals(headId, currentId);
                    // Tapping one's own avatar opens the self list, and any other avatar opens
                    // that user's home page. Both receive the id under key_userId.
                    Intent intent = new Intent(getActivity(), isSelfUser ? SelfDynamicListActivity.class : OtherHomePageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_userId", isSelfUser ? currentId : headId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case DynamicFragment.RETRY_PUBLISH:
                    int retryIndex = msg.arg1;
                    DynamicEntity retryEntity = mDynamicAdapter.getDataList().get(retryIndex);
                    //重新发布动态
                    onRetryPublish(recyclerView.getLayoutManager().findViewByPosition(retryIndex).findViewById(R.id.retry), retryEntity, retryIndex);
                    break;

                default:
                    break;
            }
        }

    }
}
