/*
 * Shows a running group's dynamics in a pull-to-refresh list, loading pages through a
 * DynamicController and getting results back through its DynamicListView2 and DynamicListCallback
 * methods. getInstance supplies the top gap height and setGroupId the group; onCreateView then
 * binds the views, builds the list and starts the first load. Item clicks arrive as messages on
 * ActionHandler, where the what code picks the action and arg1 gives the adapter position. The
 * more menu goes through onMuneShowAction and dispatchMenueMore into controller calls. The
 * controller's success callbacks then edit the list returned by getDataList and notify the
 * adapter.
 */
package com.cyveren.running.find.runonlive.dynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.fragment.CommonListBottomSheet;
import com.cyveren.running.common.http.HttpRequest;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.widget.ActionPopupWindow;
import com.cyveren.running.dynamicdetail.activity.DynamicDetailActivity;
import com.cyveren.running.dynamiclist.DynamicActionUtils;
import com.cyveren.running.dynamiclist.DynamicListView2;
import com.cyveren.running.dynamiclist.adapter.DynamicAdapter;
import com.cyveren.running.dynamiclist.controller.DynamicListCallback;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.dynamiclist.fragment.RunShareFragmentDialog;
import com.cyveren.running.dynamiclist.widget.DividerItemDecoration;
import com.cyveren.running.dynamiclist.controller.DynamicController;
import com.cyveren.running.group.groupdynamic.entity.GroupDyRequestEntry;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.cyveren.running.pushdynamic.entity.ShareItemEntity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;
import com.waynell.videolist.visibility.calculator.SingleListViewItemActiveCalculator;

import java.util.List;

/**
 * 跑步现场，动态列表
 */

public class OnliveDynamicListFragment extends Fragment implements
        BGARefreshLayout.BGARefreshLayoutDelegate,
        DynamicListView2, DynamicListCallback {

    /**
     * Bundle key under which getInstance stores the top gap height that onCreate reads back.
     */
    private static final String KEY_PADDING_TOP = "padding_top_height";
    @Bind(R.id.top_space)
    Space mTopSpace;
    @Bind(R.id.list_recycleview)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout refreshLayout;
    private DynamicAdapter mDynamicAdapter; //动态适配器
    private DynamicController mController;    //动态列表控制器
    /**
     * Next page to request: reset to 1 on refresh and advanced after every successful load.
     */
    private int pageNo = 1;     //页码
    /**
     * Receives the adapter's item click messages; ActionHandler lists the what codes.
     */
    private ActionHandler mHandler = new ActionHandler();   //动态列表点击事件处理

    private SingleListViewItemActiveCalculator mCalculator;   //视频自动播放计算器
    /**
     * Last scroll state seen by onScrollStateChanged, passed to the calculator on each onScrolled
     * call.
     */
    private int mScrollState;   //现场动态滑动时的状态
    private int mTopPadding = 0;    //顶部间距
    /**
     * Group whose dynamics are loaded; while it is empty, loadData does nothing.
     */
    private String mGroupId;    //当前跑团id

    /**
     * onCreate reads these arguments without a null check, so the fragment should be created here;
     * a plain constructor leaves getArguments null.
     */
    public static OnliveDynamicListFragment getInstance(int height) {

        OnliveDynamicListFragment fragment = new OnliveDynamicListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PADDING_TOP, height);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing key reads as 0, which leaves no top gap.
        mTopPadding = bundle.getInt(KEY_PADDING_TOP);
        // loadData builds the controller again if it is still null when called.
        mController = new DynamicController(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.group_fragment_dynamic_list, container, false);
        // Binding must come before initView, which uses the bound fields.
        ButterKnife.bind(this, view);
        initView();
        // This first load runs only if setGroupId was called before the view was created, because
        // loadData returns early while the group id is empty.
        loadData(true);
        return view;
    }

    private void initView() {

        // The spacer is 1 pixel wide and mTopPadding pixels tall, reserving the top gap given to
        // getInstance.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1, mTopPadding);
        mTopSpace.setLayoutParams(params);
        // The adapter starts with no data and posts item clicks to mHandler.
        mDynamicAdapter = new DynamicAdapter(getContext(), null, mHandler, this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // The calculator finds item positions through the same layout manager that is set on the
        // RecyclerView below.
        mCalculator = new SingleListViewItemActiveCalculator(mDynamicAdapter, new com.waynell.videolist.visibility.scroll.RecyclerViewItemPositionGetter(manager, recyclerView));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mDynamicAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(8, getActivity()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {  //添加滑动监听器，控制视频自动播放
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                mScrollState = newState;
                // The active item is worked out again only after scrolling stops and only if the
                // list has rows.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && mDynamicAdapter.getItemCount() > 0) {

                    mCalculator.onScrollStateIdle();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                mCalculator.onScrolled(mScrollState);
            }
        });
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        refreshLayout.setDelegate(this);
        // Pull-down refresh and load-more both reach loadData through the delegate methods below.
        refreshLayout.setPullDownRefreshEnable(true);
    }

    /**
     * 处理更多菜单的点击，非本人动态的选项位置加上 0x10
     */
    private void dispatchMenueMore(int position, DynamicEntity entity) {

        // Own-dynamic items keep positions 0–3, and other users' items arrive with 16 added, so
        // bit 0x10 picks the target: clear means the current user, set means the dynamic's author.
        // For example, 17 has the bit set, so discardDynamic gets the author's id.
        String targetUserId = (position & 0x10) == 0
                ? UserManager.getCurrentUser().getId()
                : entity.getUser().getId();
        String dynamicId = entity.getId();
        int friend;
        int frientTo;
        // 0 deletes; 1–3 pass that same number as the show type; 16 toggles following, 17 calls
        // discardDynamic and 18 opens the complaint sheet; any other value does nothing.
        switch (position) {
            case 0:
                mController.deleteDynamic(entity);
                break;
            case 1:
                mController.updateShowType(dynamicId, 1);
                break;
            case 2:
                mController.updateShowType(dynamicId, 2);
                break;
            case 3:
                mController.updateShowType(dynamicId, 3);
                break;
            case 16:
                friend = entity.getUser().getFriend();
                // Flips the lowest bit of friend, so even values go up one and odd values go down
                // one (1 → 0, 2 → 3). The second argument is 1 when friend is 1 or 3, the states
                // the menu code treats as followed, and 0 otherwise.
                frientTo = friend % 2 == 0 ? friend + 1 : friend - 1;
                mController.concern(targetUserId, friend == 1 || friend == 3 ? 1 : 0, frientTo);
                break;
            case 17:
                mController.discardDynamic(targetUserId);
                break;
            case 18:
                // The target user id is what comlpaintAction receives as dynamicId and passes on
                // to complaint.
                comlpaintAction(targetUserId);
                break;
        }
    }

    private void comlpaintAction(final String dynamicId) {

        // The sheet lists complaint reasons from resources; choosing one sends its type and text
        // to complaint with the id, then closes the sheet.
        String[] itemStrs = getResources().getStringArray(R.array.complaints_items);
        final CommonListBottomSheet sheet = CommonListBottomSheet.getInstance(itemStrs);
        sheet.setmDelegate(new CommonListBottomSheet.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int type, String result) {

                mController.complaint(type, dynamicId, result);
                sheet.dismiss();
            }
        });
        sheet.show(getFragmentManager(), "show complaints dialog");
    }

    /**
     * Builds the group dynamic request for the current page and hands it to the controller; the
     * outcome comes back through getDynamicSuccess or getDynamicListFailed.
     */
    public void loadData(boolean isRefresh) {

        if (TextUtils.isEmpty(mGroupId)) {
            return;
        }
        // A refresh starts again from page 1, while load-more reuses pageNo, which the last
        // success already advanced.
        if (isRefresh) {
            pageNo = 1;
        }
        GroupDyRequestEntry entry = new GroupDyRequestEntry();
        entry.setAccountId(UserManager.getCurrentUser().getId());
        entry.setPageNo(pageNo);
        entry.setGroupId(mGroupId);
        HttpRequest request = new HttpRequest(entry);
        request.setUrl(URLConstants.BASE_URL + "/group/dynamic");

        // Covers a call made before onCreate has built the controller.
        if (mController == null) {

            mController = new DynamicController(getActivity(), this);
        }
        mController.loadList(request, isRefresh, 0);
    }

    /**
     * Removes the first entry with the given id and notifies the removal and the shift of the rows
     * after it; it does nothing if the id is absent or the list is null.
     */
    private void hideDynamicById(String dynamicId) {

        List<DynamicEntity> dataList = mDynamicAdapter.getDataList();
        if (dataList != null) {
            // The size is taken before the removal, so the changed range runs from index to the
            // old end of the list.
            int size = dataList.size();
            for (int index = 0; index < dataList.size(); index++) {

                if (TextUtils.equals(dynamicId, dataList.get(index).getId())) {
                    dataList.remove(index);
                    mDynamicAdapter.notifyItemRemoved(index);
                    mDynamicAdapter.notifyItemRangeChanged(index, size - index);
                    break;
                }
            }
        }
    }

    private void viewDetail(DynamicEntity dynamicEntity) {

        if (dynamicEntity != null) {

            Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", dynamicEntity);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Opens the detail screen as viewDetail does, with action_key 3 added to the extras.
     */
    private void commentAction(DynamicEntity dynamicEntity) {

        Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", dynamicEntity);
        bundle.putInt("action_key", 3);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Returning true tells the layout that loading is under way; the success and failure
        // callbacks end it.
        loadData(false);
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        loadData(true);
    }

    @Override
    public RecyclerView getRecycleView() {

        return recyclerView;
    }

    @Override
    public void onLoadCacheSuccess(List<DynamicEntity> datas, boolean isLocal) {
    }

    /**
     * 请求动态列表成功
     *
     * @param datas     服务端获取到的动态数据
     * @param isRefresh true：下拉刷新，false：加载更多
     */
    @Override
    public void getDynamicSuccess(List<DynamicEntity> datas, boolean isRefresh) {

        // On refresh, the cached dynamics go in front of the server page. With 2 cached and 10
        // returned, the adapter holds 12 with the cached ones first. A null server list shows only
        // the cache.
        if (isRefresh) {    //如果是下拉刷新

            List<DynamicEntity> cachedList = UserManager.getCachedDynamics();
            if (datas != null) {    //服务端返回的数据不为空
                datas.addAll(0, cachedList);
            } else {
                datas = cachedList;
            }
            mDynamicAdapter.setData(datas);
            mDynamicAdapter.notifyDataSetChanged();
        } else {//上拉加载更多
            // Load-more appends the new page to the end of the adapter's current list.
            mDynamicAdapter.getDataList().addAll(datas);
            mDynamicAdapter.notifyDataSetChanged();
        }
        // Every success moves the page on, so a refresh that fetched page 1 leaves pageNo at 2 for
        // the next load-more.
        pageNo++;
        // The views may already be unbound by onDestroyView when a response arrives, hence the
        // null check.
        if (refreshLayout != null) {
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
        }
    }

    /**
     * 请求失败，关闭加载动画
     */
    @Override
    public void getDynamicListFailed(String errorMsg) {
        // Same null check as on success: the loading indicators stop only while the views are
        // still bound.
        if (refreshLayout != null) {
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
        }
    }

    @Override
    public void praiseOnSuccess(String dynamicId) {

        List<DynamicEntity> dataList = mDynamicAdapter.getDataList();
        // There is no break, so every entry with this id is refreshed.
        for (DynamicEntity entity : dataList) {
            if (TextUtils.equals(entity.getId(), dynamicId)) {

                mController.refresh(getActivity(), entity);
            }
        }
    }

    public void onMuneShowAction(View view, final DynamicEntity entity) {

        // The menu depends on who owns the dynamic: the owner gets the self items, other users'
        // followed authors (friend 1 or 3) get the follow items, and all others keep the default
        // items.
        final String currentUserId = UserManager.getCurrentUser().getId();
        final boolean isSelf = TextUtils.equals(currentUserId, entity.getUser().getId());
        String[] params = getResources().getStringArray(R.array.dynamic_menue_items);
        int friendState = entity.getUser().getFriend();
        if (isSelf) {   //本人
            params = getResources().getStringArray(R.array.dynamic_menue_self_items);
        } else {
            if (friendState == 1 || friendState == 3) { //已关注
                params = getResources().getStringArray(R.array.dynamic_munue_follow_items);
            }
        }

        ActionPopupWindow popupWindow = new ActionPopupWindow(getActivity(), params, null);
        // Only the owner's menu marks the current show type; -1 is passed for other users.
        popupWindow.setCurrentType(isSelf ? entity.getShowType() : -1);
        popupWindow.setActionItemListener(new ActionPopupWindow.ActionItemListener() {
            @Override
            public void onItemSelected(int pos, String labels) {

                // Other users' choices are shifted by 16 so that dispatchMenueMore can tell the
                // two menus apart by bit 0x10.
                pos = isSelf ? pos : pos + 16;
                dispatchMenueMore(pos, entity);
            }
        });
        // The x offset centres a 150dp-wide popup under the anchor. For a 100px anchor where 150dp
        // converts to 300px, it gives 50 − 150 = −100px.
        popupWindow.showAsDropDown(view, view.getWidth() / 2 -
                ScreenUtils.dp2px(getActivity(), 150.0F) / 2, 0);
    }

    /**
     * 删除动态成功
     */
    @Override
    public void deleteDynamicOnSuccess(KVEntry entry, String id) {

        // After a delete succeeds, the row is removed by its id.
        hideDynamicById(id);
    }

    /**
     * 更新动态成功
     */
    @Override
    public void updateDynamicOnSuccess(String id, final int operate) {

        // Stores the new show type on the first matching entry and refreshes it.
        List<DynamicEntity> dataList = mDynamicAdapter.getDataList();
        for (DynamicEntity entity : dataList) {
            if (TextUtils.equals(id, entity.getId())) {

                entity.setShowType(operate);
                mController.refresh(getActivity(), entity);
                break;
            }
        }
    }

    @Override
    public void hideSomeBodyDynamicOnSuccess(String userId) {

        List<DynamicEntity> dataList = mDynamicAdapter.getDataList();
        if (dataList != null) {
            Object syncThis = new Object();
            int size = dataList.size();
            int index = 0;
            // The index is not advanced after a removal because the next entry moves into that
            // slot; matches at 3 and 4 are both removed at index 3.
            while (index < dataList.size()) {

                if (TextUtils.equals(userId, dataList.get(index).getUser().getId())) {
                    dataList.remove(index);
                    synchronized (syncThis) {
                        mDynamicAdapter.notifyItemRemoved(index);
                        mDynamicAdapter.notifyItemRangeChanged(index, dataList.size() - index);
                    }
                    continue;
                }
                index++;
            }
        }
    }

    /**
     * 隐藏对方成功
     */
    @Override
    public void hideSelfToSomebodySuccess(String userId) {
    }

    /**
     * 投诉成功
     */
    @Override
    public void complaintsOnSuccess(KVEntry entry) {

        ToastUtils.getInstance().show("投诉成功");
    }

    /**
     * 更新关注状态成功
     */
    @Override
    public void concernOnSuccess(String targetId, int friend) {

        List<DynamicEntity> dataList = mDynamicAdapter.getDataList();
        // Every entry by the target user gets the new friend value, since one user can own several
        // rows.
        for (DynamicEntity entity : dataList) {

            OtherUserInfoEntity userInfo = entity.getUser();
            if (TextUtils.equals(userInfo.getId(), targetId)) {

                userInfo.setFriend(friend);
                mController.refresh(getActivity(), userInfo);
            }
        }
    }

    /**
     * 分享成功
     */
    @Override
    public void shareSuccess(String id) {

        List<DynamicEntity> dataList = mDynamicAdapter.getDataList();
        if (dataList != null) {
            for (int index = 0; index < dataList.size(); index++) {

                if (TextUtils.equals(id, dataList.get(index).getId())) {
                    DynamicEntity dynamicEntity = dataList.get(index);
                    // Adds one to the share count locally and redraws only that row.
                    dynamicEntity.setShareSize(dynamicEntity.getShareSize() + 1);
                    mController.refresh(getActivity(), dynamicEntity);
                    mDynamicAdapter.notifyItemChanged(index);
                    break;
                }
            }
        }
    }

    public void onShareDynamic(final DynamicEntity entity, int position) {

        final ShareItemEntity shareItemEntity = RunShareFragmentDialog.generateShareEntity(entity);
        // No dialog opens when generateShareEntity returns null; recordShare runs only once the
        // dialog reports that it has finished.
        if (shareItemEntity != null) {

            RunShareFragmentDialog shareFragmentDialog =
                    RunShareFragmentDialog.newInstance(shareItemEntity);
            shareFragmentDialog.setPushFinishFragmentListener(new RunShareFragmentDialog.PushFinishListener() {
                @Override
                public void onFinish() {

                    mController.recordShare(entity.getId());
                }
            });
            shareFragmentDialog.show(getChildFragmentManager(), "show share dialog");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Must be called before the view is created for the initial load in onCreateView to run.
     */
    public void setGroupId(String groupId) {
        this.mGroupId = groupId;
    }

    /**
     * 动态列表中各个视图的点击事件处理
     */
    private class ActionHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            // arg1 is the adapter position. The what codes are 1 view, 2 like toggle, 3 comment, 4
            // share, 5 more menu and 6 avatar.
            int position = msg.arg1;
            int zanSize;
            DynamicEntity dynamicEntity;
            boolean isZan;
            switch (msg.what) {
                case 1:      //查看动态
                    dynamicEntity = mDynamicAdapter.getDataList().get(position);
                    // Viewing, commenting and sharing run only when canDo allows that action for
                    // the dynamic's type.
                    if (DynamicActionUtils.canDo(dynamicEntity.getType(), "查看")) {
                        DynamicActionUtils.performAction(OnliveDynamicListFragment.this, dynamicEntity, -1);
                    }
                    break;
                case 2:      //点赞或取消点赞
                    dynamicEntity = mDynamicAdapter.getDataList().get(position);
                    isZan = dynamicEntity.isZan();
                    zanSize = dynamicEntity.getZanSize();
                    // The like is toggled locally and the row is redrawn before the request is
                    // sent; for example, unliked with 5 likes becomes liked with 6.
                    dynamicEntity.setZan(!isZan);
                    dynamicEntity.setZanSize(isZan ? zanSize - 1 : zanSize + 1);
                    if (isZan) {
                        Toast.makeText(getActivity(), "取消点赞成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                    }
                    mDynamicAdapter.notifyItemChanged(position);
                    // The second argument is 0 when the entry is now liked and 1 when it is now
                    // unliked.
                    mController.praiseAction(dynamicEntity.getId(), dynamicEntity.isZan() ? 0 : 1);
                    break;
                case 3:      //评论
                    dynamicEntity = mDynamicAdapter.getDataList().get(position);
                    if (DynamicActionUtils.canDo(dynamicEntity.getType(), "评论")) {
                        DynamicActionUtils.performAction(OnliveDynamicListFragment.this, dynamicEntity, 4);
                    }
                    break;
                case 4:      //分享
                    dynamicEntity = mDynamicAdapter.getDataList().get(position);
                    if (DynamicActionUtils.canDo(dynamicEntity.getType(), "分享")) {
                        onShareDynamic(dynamicEntity, position);
                    }
                    break;
                case 5:      //更多菜单
                    dynamicEntity = mDynamicAdapter.getDataList().get(position);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // The menu is anchored on the row's more view, found through the layout
                    // manager by position.
                    onMuneShowAction(layoutManager.findViewByPosition(position).findViewById(R.id.more), dynamicEntity);
                    break;
                case 6:     //点击头像，跳转主页面
                    DynamicEntity dynamic = mDynamicAdapter.getDataList().get(position);
                    String otherUserId = dynamic.getUser().getId();
                    String currentUserId = UserManager.getCurrentUser().getId();
                    // Tapping your own avatar opens your dynamic list; another user's opens their
                    // home page. key_userId carries the matching id.
                    boolean isOneself = TextUtils.equals(otherUserId, currentUserId);
                    Intent intent = new Intent(getActivity(),
                            isOneself ? SelfDynamicListActivity.class : OtherHomePageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_userId",
                            isOneself ? currentUserId : otherUserId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
            }
        }
    }
}
