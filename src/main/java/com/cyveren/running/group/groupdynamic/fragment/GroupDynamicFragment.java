/*
 * Shows one group's dynamics in a pull-to-refresh RecyclerView and sends every row action through
 * a DynamicController. Loads go out through loadData with a page counter, and the controller
 * answers through the DynamicListView2 and DynamicListCallback methods, which change the adapter's
 * list in place and notify single rows where they can. Row taps arrive as Handler messages
 * carrying the row position in arg1, and the "more" popup turns its choice into a type code that
 * dispatchMenueMore passes to the controller. The group id comes from the host GroupInfoActivity,
 * and the bound view fields are null between onDestroyView and the next onCreateView.
 */
package com.cyveren.running.group.groupdynamic.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.http.HttpRequest;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.fragment.CommonListBottomSheet;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.widget.ActionPopupWindow;
import com.cyveren.running.dynamiclist.DynamicActionUtils;
import com.cyveren.running.dynamiclist.DynamicListView2;
import com.cyveren.running.dynamiclist.adapter.DynamicAdapter;
import com.cyveren.running.dynamiclist.controller.DynamicListCallback;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.dynamiclist.fragment.RunShareFragmentDialog;
import com.cyveren.running.dynamiclist.widget.DividerItemDecoration;
import com.cyveren.running.group.activity.GroupInfoActivity;
import com.cyveren.running.dynamiclist.controller.DynamicController;
import com.cyveren.running.group.groupdynamic.entity.GroupDyRequestEntry;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.cyveren.running.pushdynamic.entity.ShareItemEntity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;
import com.waynell.videolist.visibility.calculator.SingleListViewItemActiveCalculator;
import com.waynell.videolist.visibility.scroll.RecyclerViewItemPositionGetter;

import java.util.List;

public class GroupDynamicFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate,DynamicListView2,DynamicListCallback {

    @Bind(R.id.refresh_layout)
    BGARefreshLayout refreshLayout;

    /**
     * Last state reported by onScrollStateChanged, kept so onScrolled can pass it to the
     * calculator, which gets no state of its own.
     */
    private int mScrollState;

    /**
     * Works out which row is active from the positions the layout manager reports. It is built in
     * initView around the same layout manager the list uses.
     */
    private SingleListViewItemActiveCalculator mCalculator;

    @Bind(R.id.list_recycleview)
    RecyclerView recyclerView;

    /**
     * Next page to request. It starts at 1, loadData(true) resets it to 1, and each successful
     * load adds one.
     */
    private int pageNo = 1;

    private DynamicAdapter mDynamicAdapter;

    public static final int GROUP_DYNAMIC = 1;

    private DynamicMessageHandler mHandler = new DynamicMessageHandler();

    /**
     * Created in onCreate, and created again in loadData if it is still null there.
     */
    private DynamicController mController;

    /**
     * Set in onAttach from the host activity, and read by every loadData request.
     */
    private String mGroupId;

    /**
     * The complaint's index and text from the sheet go to the controller together with the
     * reported user's id. The sheet dismisses itself only after it has handed the choice on.
     */
    private void comlpaintAction(final String userId) {
        final CommonListBottomSheet bottomSheet = CommonListBottomSheet.getInstance(getResources().getStringArray(R.array.complaints_items));
        bottomSheet.setmDelegate(new CommonListBottomSheet.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String itemChosen) {
                mController.complaint(position,userId,itemChosen);
                bottomSheet.dismiss();
            }
        });
        bottomSheet.show(getFragmentManager(),"show complaints dialog");

    }

    /**
     * type is the popup position for the menu on your own post and position + 0x10 for the menu on
     * another user's post. Bit 0x10 therefore decides whose account id is used, and the switch
     * decides the action.
     */
    private void dispatchMenueMore(int type,DynamicEntity entity){
        String accountId;
        //0x10 以上的菜单项作用于动态的发布者
        boolean ownPostMenu = (type & 0x10) == 0;
        if (ownPostMenu){
            accountId = UserManager.getCurrentUser().getId();
        }else {
            accountId = entity.getUser().getId();
        }
        String dynamicId = entity.getId();
        switch (type){
            case 0:

                mController.deleteDynamic(entity);

                break;
            case 1:

                // For your own post, menu positions 1 to 3 are passed unchanged as the new show
                // type.
                mController.updateShowType(dynamicId, 1);

                 break;
            case 2:

                 mController.updateShowType(dynamicId, 2);

                 break;
            case 3:

                 mController.updateShowType(dynamicId, 3);

                 break;
            case 16:
                 int friendValue = entity.getUser().getFriend();
                 // Even values go up by one and odd values go down by one: 0 becomes 1, 1 becomes
                 // 0, 2 becomes 3 and 3 becomes 2.
                 int whichType = friendValue % 2 == 0 ? (friendValue + 1):(friendValue - 1);
                 // value is 1 only for friend values 1 and 3, the same values for which
                 // onMuneShowAction shows the follow menu.
                 int value = friendValue == 1 || friendValue == 3 ? 1 : 0;
                 mController.concern(accountId,value,whichType);
                 break;
            case 17:

                 mController.discardDynamic(accountId);
                 break;
            case 18:
                 comlpaintAction(accountId);
                 break;
            default:
                break;
        }

    }

    /**
     * Stores the id in the arguments under "data". The group id this fragment loads with is read
     * from the host activity in onAttach.
     */
    public static GroupDynamicFragment getInstance(String id){
        GroupDynamicFragment fragment = new GroupDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data",id);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 加载动态列表｜请求服务器数据
     */
    private void loadData(boolean isRefresh){
        // A refresh always restarts from page 1. A load-more keeps the page that the last success
        // advanced to.
        if (isRefresh){
            pageNo = 1;
        }
        GroupDyRequestEntry entry = new GroupDyRequestEntry();
        entry.setAccountId(UserManager.getCurrentUser().getId());
        entry.setPageNo(pageNo);
        entry.setGroupId(mGroupId);
        HttpRequest request = new HttpRequest(entry);
        request.setUrl(URLConstants.BASE_URL + "/group/dynamic");
        if (mController == null) {
            mController = new DynamicController(getActivity(), this);

        }
        // The controller reports back through getDynamicSuccess or getDynamicListFailed, and
        // passes isRefresh back so the results replace the list or are appended to it.
        mController.loadList(request, isRefresh,0);
    }


    private void initView() {
        // Runs onAttach again so mGroupId is set from the current activity before onCreateView
        // calls loadData.
        onAttach(getActivity());

        // Starts with no data. The handler and this callback let the adapter's rows send taps and
        // actions back to this fragment.
        mDynamicAdapter = new DynamicAdapter(getContext(),null,mHandler,this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mCalculator = new SingleListViewItemActiveCalculator(mDynamicAdapter, new RecyclerViewItemPositionGetter(layoutManager,recyclerView));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mDynamicAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(8,getActivity()));

        //监听scroll 的状态
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mScrollState = newState;
                //计算item的可见状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mDynamicAdapter.getItemCount() > 0) {
                    mCalculator.onScrollStateIdle();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mCalculator.onScrolled(mScrollState);
            }
        });

        // Pull-down refresh and pull-up load-more both come back to this fragment through the
        // delegate methods below.
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(),true));
        refreshLayout.setDelegate(this);
        refreshLayout.setPullDownRefreshEnable(true);

    }

    /**
     * Message codes: 1 view, 2 like, 3 comment, 4 share, 5 more menu, 6 author's page. Each
     * message reads its row position from arg1 and looks up the entity in the adapter's current
     * list.
     */
    private class DynamicMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what){
                case 1:

                    int pos = msg.arg1;
                    DynamicEntity entity = mDynamicAdapter.getDataList().get(pos);
                    // Each action runs only if DynamicActionUtils allows it for the dynamic's
                    // type.
                    if (DynamicActionUtils.canDo(entity.getType(),"查看")){
                        DynamicActionUtils.performAction(GroupDynamicFragment.this,entity,-1);
                    }

                    break;

                case 2:

                    int zanPos = msg.arg1;
                    DynamicEntity zanEntity = mDynamicAdapter.getDataList().get(zanPos);
                    boolean zan = zanEntity.isZan();
                    int zanSize = zanEntity.getZanSize();
                    // The like and its count change on screen before the server call. If the row
                    // was liked with 5 likes, it becomes not liked with 4.
                    zanEntity.setZan(!zan);
                    zanEntity.setZanSize(zan?zanSize - 1:zanSize + 1);
                    if (zan){
                        Toast.makeText(getActivity(),"取消点赞成功",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(getActivity(),"点赞成功",Toast.LENGTH_SHORT).show();
                    }
                    mDynamicAdapter.notifyItemChanged(zanPos);//只刷新当前数据
                    // Reads isZan after the toggle, so it sends 1 when the row was liked before
                    // the tap and 0 when it was not.
                    mController.praiseAction(zanEntity.getId(),
                                    !zanEntity.isZan()? 1
                                            : 0);
                    break;

                case 3:

                    int position = msg.arg1;
                    DynamicEntity dynamicEntity = mDynamicAdapter.getDataList().get(position);
                    if (DynamicActionUtils.canDo(dynamicEntity.getType(),"评论")){
                        DynamicActionUtils.performAction(GroupDynamicFragment.this,dynamicEntity, 4);
                    }
                    break;

                case 4:

                    int sharePos = msg.arg1;
                    DynamicEntity shareEntity = mDynamicAdapter.getDataList().get(sharePos);
                    if (DynamicActionUtils.canDo(shareEntity.getType(),"分享")){
                        onShareDynamic(shareEntity, sharePos);
                    }
                    break;

                case 6:   //打开用户主页

                    int authorPos = msg.arg1;
                    String accountId = mDynamicAdapter.getDataList().get(authorPos).getUser().getId();
                    String activityAccount = UserManager.getCurrentUser().getId();
                    // Your own id opens your own list screen, and any other id opens that user's
                    // home page. The chosen id is sent as "key_userId".
                    boolean isSelf = TextUtils.equals(accountId, activityAccount);

                    Intent intent = new Intent(getActivity(),isSelf ? SelfDynamicListActivity.class:OtherHomePageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_userId",isSelf?activityAccount:accountId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 5:   //点击更多

                    int morePos = msg.arg1;
                    DynamicEntity moreEntity = mDynamicAdapter.getDataList().get(morePos);
                    // The popup is anchored on the row's "more" view, found through the on-screen
                    // item view at that position.
                    View itemView = recyclerView.getLayoutManager().findViewByPosition(morePos);
                    View moreView = itemView.findViewById(R.id.more);
                    onMuneShowAction(moreView,moreEntity);
                    break;
            }
        }
    }

    public void onMuneShowAction(final View moreView, final DynamicEntity entity) {
        String activityAccount = UserManager.getCurrentUser().getId();
        // Your own post gets the self menu. Another user's post gets the follow menu when friend
        // is 1 or 3, and the default menu otherwise.
        final boolean isSelf = TextUtils.equals(activityAccount,entity.getUser().getId());
        String[] menuArray = getResources().getStringArray(R.array.dynamic_menue_items);
        int friend = entity.getUser().getFriend();
        if (isSelf){
            menuArray = getResources().getStringArray(R.array.dynamic_menue_self_items);
        }else {
            if (friend == 1 || friend == 3) {
                menuArray = getResources().getStringArray(R.array.dynamic_munue_follow_items);
            }
        }

        ActionPopupWindow popupWindow = new ActionPopupWindow(getActivity(),menuArray,null);
        // Only the self menu gets the post's current show type; other menus get -1.
        popupWindow.setCurrentType(isSelf ? entity.getShowType():-1);
        popupWindow.setActionItemListener(new ActionPopupWindow.ActionItemListener() {
            @Override
            public void onItemSelected(int position, String name) {
                // Adds 0x10 for other users' posts so that dispatchMenueMore sends positions 0 to
                // 2 to cases 16 to 18.
                int type = isSelf ? position:position + 0x10;
                dispatchMenueMore(type,entity);
            }
        });
        // Centers a 150dp-wide popup under the "more" view. If the view is 48px wide and 150dp is
        // 300px, the x offset is 24 - 150 = -126.
        popupWindow.showAsDropDown(moreView,(moreView.getWidth() / 2 - ScreenUtils.dp2px(getActivity(),150.0F) / 2), 0);
    }

    public void onShareDynamic(final DynamicEntity dynamicEntity, final int positon){
        ShareItemEntity shareItemEntity = RunShareFragmentDialog.generateShareEntity(dynamicEntity);
        // No dialog is shown when no share entity can be built for this dynamic.
        if (shareItemEntity != null){
            RunShareFragmentDialog shareFragmentDialog = RunShareFragmentDialog.newInstance(shareItemEntity);
            shareFragmentDialog.setPushFinishFragmentListener(new RunShareFragmentDialog.PushFinishListener() {
                @Override
                public void onFinish() {
                    // The share is recorded only when the dialog reports that it finished;
                    // shareSuccess then raises the count.
                    mController.recordShare(dynamicEntity.getId());
                }
            });
            shareFragmentDialog.show(getChildFragmentManager(),"show share dialog");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so callbacks that arrive after this point must check
        // refreshLayout.
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.group_fragment_dynamic_list,container,false);
        // Binding has to come before initView, which uses recyclerView and refreshLayout.
        ButterKnife.bind(this,view);
        initView();

        // Every new view starts with a fresh page 1 load.
        loadData(true);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a GroupInfoActivity, because any other activity fails this cast.
        mGroupId = ((GroupInfoActivity)activity).getGroupId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mController = new DynamicController(getActivity(),this);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        loadData(false);
        // Always returns true, so every pull-up is handled as a page load.
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        loadData(true);
    }

    /**
     * 获取动态列表失败
     */
    @Override
    public void getDynamicListFailed(String msg) {
        // Ends both indicators, because the failed request may have been either a refresh or a
        // load-more.
        if (refreshLayout != null){
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
        }
    }

    @Override
    public void getDynamicSuccess(List<DynamicEntity> entityList, boolean isRefresh) {
        // On refresh, the cached dynamics from UserManager are put first, ahead of the server's
        // page. If the server list is null, the cached list alone is shown.
        if (isRefresh){
            List<DynamicEntity> dynamicEntities = UserManager.getCachedDynamics();
            if (entityList != null){
                entityList.addAll(0,dynamicEntities);
            }else {
                entityList = dynamicEntities;
            }
            mDynamicAdapter.setData(entityList);
            mDynamicAdapter.notifyDataSetChanged();

        }else {
            // Appends to the adapter's own list, so the adapter must already hold a list from an
            // earlier refresh.
            mDynamicAdapter.getDataList().addAll(entityList);

            mDynamicAdapter.notifyDataSetChanged();
        }
        // Runs for refreshes and load-mores alike: a refresh leaves 2, so the next load-more asks
        // for page 2 and then leaves 3.
        ++ pageNo;

        if (refreshLayout != null){
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadCacheSuccess(List<DynamicEntity> cacheList, boolean isCached) {

    }

    @Override
    public void praiseOnSuccess(String id) {
        // Refreshes every row with this id, not just the first one.
        List<DynamicEntity> dynamicEntities = mDynamicAdapter.getDataList();
        for (DynamicEntity entity : dynamicEntities) {
            if (TextUtils.equals(entity.getId(),id)){
                mController.refresh(getActivity(),entity);
            }
        }
    }

    @Override
    public void complaintsOnSuccess(KVEntry entry) {
        ToastUtils.getInstance().show("投诉成功");
    }

    @Override
    public void shareSuccess(String dynamicId) {
        List<DynamicEntity> dynamicEntityList = mDynamicAdapter.getDataList();

        if (dynamicEntityList != null){
            int size = dynamicEntityList.size();
            // Only the first matching row has its share count raised by one and is redrawn.
            for (int index = 0; index < dynamicEntityList.size(); index++){

                if (TextUtils.equals(dynamicId,dynamicEntityList.get(index).getId())){
                    DynamicEntity entity = dynamicEntityList.get(index);
                    entity.setShareSize(entity.getShareSize() + 1);

                    mController.refresh(getActivity(),entity);

                    mDynamicAdapter.notifyItemChanged(index);
                    break;
                }

            }
        }
    }

    @Override
    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    @Override
    public void concernOnSuccess(String id, int friend) {
        List<DynamicEntity> dynamicEntities = mDynamicAdapter.getDataList();

        // One user can author several rows, so the new friend value goes to every row by that
        // author.
        for (DynamicEntity entity : dynamicEntities) {
            OtherUserInfoEntity infoEntity = entity.getUser();
            if (TextUtils.equals(infoEntity.getId(),id)){
                infoEntity.setFriend(friend);
                mController.refresh(getActivity(),infoEntity);
            }
        }
    }

    @Override
    public void hideSelfToSomebodySuccess(String id) {

    }

    @Override
    public void deleteDynamicOnSuccess(KVEntry kvEntry,final String dynamicId) {
        // Removes only the first row whose id matches.
        hideDynamicById(dynamicId);
    }

    @Override
    public void hideSomeBodyDynamicOnSuccess(String userId) {
        List<DynamicEntity> dynamicEntityList = mDynamicAdapter.getDataList();

        if (dynamicEntityList != null){
            int size = dynamicEntityList.size();
            Object object = new Object();
            // Removes every row by this user. The range notify rebinds the rows that moved up, so
            // their positions stay current.
            for (int index = 0; index < dynamicEntityList.size(); index++){
                if (TextUtils.equals(userId,dynamicEntityList.get(index).getUser().getId())){

                    dynamicEntityList.remove(index);
                    synchronized (object){
                        mDynamicAdapter.notifyItemRemoved(index);
                        mDynamicAdapter.notifyItemRangeChanged(index,dynamicEntityList.size() - index);
                    }
                    //删除后同一位置已是下一条，需重新检查
                    index--;
                }
            }

        }
    }

    private void hideDynamicById(String dynamicId) {
        List<DynamicEntity> dynamicEntityList = mDynamicAdapter.getDataList();

        if (dynamicEntityList != null){
            int size = dynamicEntityList.size();
            for (int index = 0; index < dynamicEntityList.size(); index++){
                if (TextUtils.equals(dynamicId,dynamicEntityList.get(index).getId())){

                    // Stops after the first match, and rows after the removed one are rebound
                    // through the range notify.
                    dynamicEntityList.remove(index);
                    mDynamicAdapter.notifyItemRemoved(index);
                    mDynamicAdapter.notifyItemRangeChanged(index,size - index);
                    break;
                }
            }

        }
    }

    @Override
    public void updateDynamicOnSuccess(String dynamicId, int showType) {
        List<DynamicEntity> dynamicEntityList = mDynamicAdapter.getDataList();
        // Sets the new show type on the first matching row and has the controller refresh it.
        for (DynamicEntity entity : dynamicEntityList) {
            if (TextUtils.equals(dynamicId,entity.getId())){

                entity.setShowType(showType);

                mController.refresh(getActivity(),entity);
                break;
            }
        }
    }
}
