/*
 * Shows one dynamic with its praise users and paged comments, and passes the user's actions on it
 * to two controllers whose results come back through the callback overrides. The dynamic arrives
 * in one of two ways. As a serialized entity, the list is built at once. As an id from a URI query
 * or an extra, getDynamicSuccess builds the list after the controller fetch. initLayout must run
 * before anything that reads mAdapter. Adapter rows report taps as message codes that
 * handleMessage turns into navigation, input or menus. Actions that change the dynamic set
 * mIsBackWithResult, so leaving the screen hands the updated entity back to the caller.
 */
package com.cyveren.running.dynamicdetail.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.PicturesViewerActivity;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.constants.GlobalContants;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.fragment.CommonListBottomSheet;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.widget.ActionPopupWindow;
import com.cyveren.running.dynamicdetail.adapter.DetailAdapter;
import com.cyveren.running.dynamicdetail.controller.CommentsController;
import com.cyveren.running.dynamicdetail.controller.DynamicController;
import com.cyveren.running.dynamicdetail.controller.CommentCallback;
import com.cyveren.running.dynamicdetail.controller.DynamicCallback;
import com.cyveren.running.dynamicdetail.entity.CommentBaseUserBean;
import com.cyveren.running.dynamicdetail.entity.CommentPraiseUserBean;
import com.cyveren.running.dynamicdetail.entity.CommmentEntity;
import com.cyveren.running.dynamicdetail.fragment.BottomInputFragment;
import com.cyveren.running.dynamiclist.DynamicActionUtils;
import com.cyveren.running.dynamiclist.DynamicListView2;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.dynamiclist.fragment.RunShareFragmentDialog;
import com.cyveren.running.dynamiclist.widget.DividerItemDecoration;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.cyveren.running.pushdynamic.entity.ShareItemEntity;
import com.cyveren.running.runrecord.activity.RunRecordActivity;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;

import java.util.List;

public class DynamicDetailActivity extends WithCommonBarActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, CommentCallback, DynamicCallback, BottomInputFragment.OnCommentInputListener, DynamicListView2 {
    /**
     * Extra key that is read only when the intent has neither a data URI nor a "data" extra.
     */
    public static final String KEY_DYNAMIC_ID = "key_dynamic_id";
    public static final int MORE_MENUE = 0X05;
    /**
     * Decides which list item is active while scrolling; it is fed from the scroll listener added
     * in initLayout.
     */
    private com.waynell.videolist.visibility.calculator.SingleListViewItemActiveCalculator mCalculator;
    /**
     * Last scroll state the list reported; onScrolled passes it to the calculator.
     */
    private int mScrollState;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.list_recycleview)
    RecyclerView mRecycleView;
    @Bind(R.id.comments_tv)
    TextView mCommentsTv;
    @Bind(R.id.praise_tv)
    TextView mPraiseTv;
    @Bind(R.id.forward_tv)
    TextView mForwardTv;
    @Bind(R.id.btm_cover_view)
    View mBottomCoverView;
    private DetailAdapter mAdapter;
    private String mDynamicId;
    private DynamicEntity mDynamicEntity;
    /**
     * Comment page to request on the next load-more. A forced load resets it to 1, and it goes up
     * by one after each non-null page arrives.
     */
    private int mPageNo = 0;

    private CommentsController mCommentsController;
    private DynamicController mDynamicController;
    /**
     * Once true, backWithResult returns the current entity with resultCode 3 instead of finishing
     * without a result.
     */
    private boolean mIsBackWithResult = false;

    /**
     * Message codes dispatched in handleMessage; arg1 carries a comment position or picture index
     * where one is needed.
     */
    public static final int VIEW_RUN_RECORD = 0X01;
    public static final int VIEW_HOME_PAGE = 0X02;
    public static final int SCROLL_TO_COMMNETS = 0X03;
    public static final int TO_COMMENT_COMMENT = 0X04;
    public static final int VIEW_PICTURES = 0X06;
    public static final int VIEW_C_OTHERHOME = 0X07;
    public static final int VIEW_PRAISE_LIST = 0X08;
    public static final int VIEW_LIVE_DETAIL = 0X09;
    /**
     * Comment being replied to; null makes the next input a top-level comment on the dynamic.
     */
    private CommmentEntity mToCommendedEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_denamic_detail);
        ButterKnife.bind(this);

        // Both controllers get this activity as context and as callback, so their results land in
        // the overrides below.
        mCommentsController = new CommentsController(this, this);
        mDynamicController = new DynamicController(this, this);
        // A data URI takes priority, and its id query parameter names the dynamic to fetch. With
        // an empty id nothing is fetched and initLayout does not run.
        Uri data = getIntent().getData();
        if (data != null) {
            mDynamicId = data.getQueryParameter("id");
            if (!TextUtils.isEmpty(mDynamicId)) {
                mDynamicController.getDynamic(mDynamicId);
            }
        } else {
            // A serialized entity lets the list be built without a fetch. Otherwise only the id
            // extra is read, and getDynamicSuccess later does the same setup.
            if (getIntent().getExtras().containsKey("data")) {
                mDynamicEntity = (DynamicEntity) getIntent().getExtras().getSerializable("data");
                mDynamicId = mDynamicEntity.getId();
                initLayout();
                loadPraiseAndComment();
            } else {
                mDynamicId = getIntent().getStringExtra(KEY_DYNAMIC_ID);
                if (!TextUtils.isEmpty(mDynamicId)) {
                    mDynamicController.getDynamic(mDynamicId);
                }
            }
        }
    }

    @Override
    protected void onClickBack() {
        backWithResult();
    }

    @Override
    public void onBackPressed() {
        backWithResult();
    }

    /**
     * The returned intent carries resultCode 3 and the entity under "dynamic". This differs from
     * the resultCode 2 and "id" that deleteDynamicOnSuccess sends.
     */
    private void backWithResult() {
        if (mIsBackWithResult) {
            Intent intent = new Intent();
            intent.putExtra("resultCode", 3);
            intent.putExtra("dynamic", mDynamicEntity);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Forces page 1 of comments and reloads praise users; it does nothing while the id is empty.
     */
    private void loadPraiseAndComment() {
        if (!TextUtils.isEmpty(mDynamicId)) {
            loadComments(true);
            mCommentsController.loadPraiseUsers(mDynamicId);
        }
    }

    @Override
    protected void initLayout() {
        mBottomCoverView.setVisibility(View.GONE);
        // The toolbar shows the author's nick, or a fixed placeholder when the entity has no user.
        OtherUserInfoEntity user = mDynamicEntity.getUser();
        if (user != null) {
            setToolbarTitle(user.getNick());
        } else {
            setToolbarTitle("Who");
        }

        // The adapter starts with no comments; updateCommentsList and updatePraiseImgs fill it
        // later.
        mAdapter = new DetailAdapter(this, null, mDynamicEntity, getUserActionHandler(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The item position getter shares the list's layout manager, so the calculator maps
        // adapter positions to the same on-screen children.
        mCalculator = new com.waynell.videolist.visibility.calculator.SingleListViewItemActiveCalculator(mAdapter,
                new com.waynell.videolist.visibility.scroll.RecyclerViewItemPositionGetter(layoutManager, mRecycleView));
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.addItemDecoration(new DividerItemDecoration(1, this));
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                mCalculator.onScrolled(mScrollState);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mScrollState = newState;
                // Idle is reported to the calculator only when the adapter has items, so it never
                // runs on an empty list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter.getItemCount() > 0) {
                    mCalculator.onScrollStateIdle();
                }
            }
        });
        Log.e("DynamicDetailActivity", "Height:" + mRecycleView.getLayoutManager().getHeight());
        mRefreshLayout.setRefreshViewHolder(new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(this, true));
        mRefreshLayout.setDelegate(this);
        // Pull-down is off, so the only refresh path is load-more at the bottom, which fetches the
        // next comment page.
        mRefreshLayout.setPullDownRefreshEnable(false);
        updateBottomView();
    }

    private void updateBottomView() {
        // Counts are joined to an empty string so setText gets text; the int overload would treat
        // the number as a string resource id.
        mForwardTv.setText("" + mDynamicEntity.getShareSize());
        mCommentsTv.setText("" + mDynamicEntity.getCommentSize());
        mPraiseTv.setText("" + mDynamicEntity.getZanSize());
        // The activated state marks the praise button as already praised.
        mPraiseTv.setActivated(mDynamicEntity.isZan());
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns true for every code, including ones no case handles.
        switch (msg.what) {
            case VIEW_RUN_RECORD:
                onViewRunRecordDetailAction();
                break;
            case VIEW_HOME_PAGE:
                onViewOtherHomePage();
                break;
            case TO_COMMENT_COMMENT:
                toCommentComment(msg.arg1);
                break;
            case MORE_MENUE:
                // For a video the "more" button sits in the second attached child rather than the
                // first. getChildAt indexes laid-out children, not adapter positions, so this
                // relies on the header being the first child on screen.
                int offset = mDynamicEntity.getType() == GlobalContants.VIDEO_TYPE ? 1 : 0;
                View anchor = mRecycleView.getLayoutManager().getChildAt(offset).findViewById(R.id.more);
                onMuneShowAction(anchor);
                break;
            case VIEW_PICTURES:
                viewPictures(msg.arg1);
                break;
            case VIEW_C_OTHERHOME:
                int position = msg.arg1;
                // getComment may return null for a position that holds no comment, and then
                // nothing opens.
                mToCommendedEntity = mAdapter.getComment(position);
                if (mToCommendedEntity != null) {
                    onViewCOtherHome(mToCommendedEntity.getUid());
                }
                break;
            case VIEW_PRAISE_LIST:
                Intent intent = new Intent(this, DynamicPraiseListActivity.class);
                intent.putExtra("dynamic_id", mDynamicEntity.getId());
                startActivity(intent);
                break;
            case VIEW_LIVE_DETAIL:
                if (mDynamicEntity != null) {
                    DynamicActionUtils.performAction(this, mDynamicEntity, 1);
                }
                break;
            default:
        }
        return true;
    }

    /**
     * The user's own id opens the self dynamic list and any other id opens the other user's home
     * page; both get the id under key_userId. An empty id does nothing.
     */
    private void onViewCOtherHome(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            String selfId = UserManager.getCurrentUser().getId();
            boolean isSelf = TextUtils.equals(userId, selfId);
            Class clazz = isSelf ? SelfDynamicListActivity.class : OtherHomePageActivity.class;
            Intent intent = new Intent(this, clazz);
            Bundle bundle = new Bundle();
            bundle.putString("key_userId", isSelf ? selfId : userId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Same routing as onViewCOtherHome, but for the dynamic's author; nothing happens when the
     * author is missing.
     */
    private void onViewOtherHomePage() {
        OtherUserInfoEntity user = mDynamicEntity.getUser();
        String selfId = UserManager.getCurrentUser().getId();
        if (user != null) {
            String userId = user.getId();
            boolean isSelf = TextUtils.equals(userId, selfId);
            Class clazz = isSelf ? SelfDynamicListActivity.class : OtherHomePageActivity.class;
            Intent intent = new Intent(this, clazz);
            Bundle bundle = new Bundle();
            bundle.putString("key_userId", isSelf ? selfId : userId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Passes the run both serialized under "model" and by id under "data", together with the
     * author's id and image.
     */
    private void onViewRunRecordDetailAction() {
        RecordListItem run = mDynamicEntity.getRun();
        if (run != null) {
            Intent intent = new Intent(this, RunRecordActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", run);
            bundle.putString("data", run.getId());
            bundle.putString("key_userId", mDynamicEntity.getUser().getId());
            bundle.putString("key_imgpath", mDynamicEntity.getUser().getImage());
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    /**
     * hitValue goes to the input fragment. Entered text comes back through onInputContent, and
     * empty input comes back through onInputNull.
     */
    private void showInputLayout(String hitValue) {
        BottomInputFragment fragment = BottomInputFragment.getInstance(hitValue);
        fragment.setOnCommentInputListener(this);
        fragment.show(getSupportFragmentManager(), "show input");
    }

    /**
     * Example: a comment whose user has a nick gives the text 回复: followed by that nick; a comment
     * with no user gives an empty string.
     */
    private void toCommentComment(int position) {
        mToCommendedEntity = mAdapter.getComment(position);
        if (mToCommendedEntity != null) {
            String hitValue;
            CommentBaseUserBean user = mToCommendedEntity.getUser();
            if (user != null) {
                hitValue = "回复:" + user.getNick();
            } else {
                hitValue = "";
            }

            showInputLayout(hitValue);
        }
    }

    @Override
    public void onInputContent(String content) {
        // A set reply target sends its comment id and user with the text; otherwise cid and toUser
        // are both null.
        if (mToCommendedEntity != null) {
            commentServiceRequest(content, mToCommendedEntity.getId(), mToCommendedEntity.getUser());
        } else {
            commentServiceRequest(content, null, null);
        }
    }

    private void commentServiceRequest(String content, String cid, CommentBaseUserBean toUser) {
        // The dialog stays up until commentSuccess or commentFailed hides it.
        showDialog();
        mCommentsController.sendComment(mDynamicEntity.getId(), content, cid, toUser);
    }

    @Override
    public void onInputNull() {
        ToastUtils.getInstance().show("请输入内容");
    }

    public void onCancell() {}

    /**
     * Left empty because pull-down refresh is disabled in initLayout.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true keeps the load-more footer active until updateCommentsList or
        // loadCommentsFailed ends it.
        loadComments(false);
        return true;
    }

    /**
     * force requests page 1 and makes the callback replace the list; otherwise the current mPageNo
     * is requested and the results are appended. With no id the footer is ended at once.
     */
    private void loadComments(boolean force) {
        if (TextUtils.isEmpty(mDynamicId)) {
            mRefreshLayout.endLoadingMore();
        } else {
            if (force) {
                mPageNo = 1;
            }
            mCommentsController.loadComments(mDynamicId, mPageNo, force);
        }
    }

    @Override
    public void updateCommentsList(List<CommmentEntity> datas, boolean force) {
        // The footer is ended first, even for null data, so a null page still stops loading and
        // leaves mPageNo unchanged.
        if (null != mRefreshLayout) {
            mRefreshLayout.endLoadingMore();
        }
        if (null == datas) {
            return;
        }
        if (force) {
            mAdapter.setComments(datas);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.getComments().addAll(datas);
            mAdapter.notifyDataSetChanged();
        }
        // Example: a forced load sets the page to 1, and on arrival it becomes 2, so the next
        // load-more asks for page 2.
        mPageNo++;
    }

    @Override
    public void loadCommentsFailed(String message) {
        // A failure leaves mPageNo as it is, so the next load-more asks for the same page again.
        if (null != mRefreshLayout) {
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void commentSuccess(CommmentEntity entity) {
        // The comment count goes up locally by one and is published to other screens through
        // notifyDynamicChanged.
        mDynamicEntity.setCommentSize(mDynamicEntity.getCommentSize() + 1);
        mDynamicController.notifyDynamicChanged(this, mDynamicEntity);
        mCommentsTv.setText(String.valueOf(mDynamicEntity.getCommentSize()));
        hideDialog();
        // The new comment goes first among the comments, which follow the header rows, so its
        // adapter position equals getHeaderCount(); the list scrolls there.
        mAdapter.getComments().add(0, entity);
        mAdapter.notifyItemInserted(mAdapter.getHeaderCount());
        mRecycleView.getLayoutManager().scrollToPosition(mAdapter.getHeaderCount());
        mIsBackWithResult = true;
    }

    @Override
    public void commentFailed(String message) {
        hideDialog();
    }

    @Override
    public void updatePraiseImgs(List<CommentPraiseUserBean> datas) {
        // Replaces the praise users and redraws the whole list.
        mAdapter.setPraiseUsers(datas);
        mAdapter.notifyDataSetChanged();
    }

    //动态公用回调

    @Override
    public void getDynamicSuccess(DynamicEntity data) {
        // Same setup as the serialized-entity path in onCreate: build the list, then load praise
        // users and comments.
        mDynamicEntity = data;
        mDynamicId = mDynamicEntity.getId();
        initLayout();
        loadPraiseAndComment();
    }


    @Override
    public void getDynamicFailed(String message) {
        com.openeyes.base.utils.ToastUtils.show(message);
    }

    @Override
    public void deleteDynamicOnSuccess(KVEntry  entry, String key) {
        // Finishes directly with resultCode 2 and the deleted key under "id", skipping
        // backWithResult, so the entity itself is not returned.
        Intent intent = new Intent();
        intent.putExtra("resultCode", 2);
        intent.putExtra("id", key);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void hideSomeBodyDynamicOnSuccess(String key) {
        // Hiding the author's dynamics closes the screen at once with the resultCode 3 result.
        mIsBackWithResult = true;
        backWithResult();
    }

    @Override
    public void updateDynamicOnSuccess(String mUserId, int showType) {
        // Only the local show type is changed before publishing; the list is not redrawn.
        mDynamicEntity.setShowType(showType);
        mDynamicController.notifyDynamicChanged(this, mDynamicEntity);
        mIsBackWithResult = true;
    }

    @Override
    public void praiseOnSuccess(String userId) {
        // praiseAction has already flipped the count and flag, so here only the praise avatars are
        // reloaded and the change is published.
        mCommentsController.loadPraiseUsers(mDynamicEntity.getId());
        mDynamicController.notifyDynamicChanged(this, mDynamicEntity);
        mIsBackWithResult = true;
    }

    @Override
    public void concernOnSuccess(String userId, int type) {
        // type is stored as the author's friend status, which onMuneShowAction reads to choose
        // between the follow and default menus.
        mDynamicEntity.getUser().setFriend(type);
        mDynamicController.notifyDynamicChanged(this, mDynamicEntity);
        mIsBackWithResult = true;
    }

    @Override
    public void shareSuccess(String id) {
        // Share count goes up by one, and the bottom counters are refreshed from the entity.
        mDynamicEntity.setShareSize(mDynamicEntity.getShareSize() + 1);
        mDynamicController.notifyDynamicChanged(this, mDynamicEntity);
        updateBottomView();
        mIsBackWithResult = true;
    }

    @Override
    public void complaintsOnSuccess( KVEntry entry) {
        ToastUtils.getInstance().show("投诉成功");
    }

    @Override
    public RecyclerView getRecycleView() {
        return mRecycleView;
    }

    /**
     * Clearing the reply target makes the next input a top-level comment.
     */
    public void showCommentAction(View v) {
        mToCommendedEntity = null;
        showInputLayout("");
    }

    /**
     * The UI and entity change before the request is sent. Example: not praised with 5 praises
     * becomes activated with 6 and sends type 0. Praised with 6 becomes 5 and sends type 1.
     */
    public void praiseAction(View v) {
        boolean isPraised = mDynamicEntity.isZan();
        int zansize = mDynamicEntity.getZanSize();
        mPraiseTv.setActivated(!isPraised);
        mDynamicEntity.setZanSize(isPraised ? (zansize - 1) : (zansize + 1));
        mPraiseTv.setText(String.valueOf(mDynamicEntity.getZanSize()));
        if (isPraised) {
            Toast.makeText(this, getString(R.string.prise_success_cancel), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.prise_success), Toast.LENGTH_SHORT).show();
        }
        int type = isPraised ? 1 : 0;
        mDynamicEntity.setZan(!isPraised);
        mDynamicController.praiseAction(mDynamicEntity.getId(), type);
    }

    /**
     * When the share dialog reports finish, shareDynamic runs, and on success shareSuccess raises
     * the count.
     */
    public void shareAction(View v) {
        if (mDynamicEntity != null) {
            ShareItemEntity share = RunShareFragmentDialog.generateShareEntity(mDynamicEntity);
            share.setDynamic(true);
            if (share != null) {
                RunShareFragmentDialog fragmentDialog = RunShareFragmentDialog.newInstance(share);
                fragmentDialog.setPushFinishFragmentListener(new RunShareFragmentDialog.PushFinishListener() {
                    @Override
                    public void onFinish() {
                        if (mDynamicEntity != null) {
                            mDynamicController.shareDynamic(mDynamicEntity.getId());
                        } else {
                            ToastUtils.getInstance().show("动态正在搬运中-_-");
                        }
                    }
                });
                fragmentDialog.show(getSupportFragmentManager(), "show share dialog");
            }
        }
    }


    /**
     * Own dynamic uses the self items. Others use the follow items when friend status is 1 or 3,
     * and the default items otherwise. Self positions are sent as they are; others get 16 added so
     * dispatchMenueMore can tell them apart by the 0x10 bit.
     */
    public void onMuneShowAction(View anchor) {
        boolean isSelf = TextUtils.equals(UserManager.getCurrentUser().getId(), mDynamicEntity.getUser().getId());
        String[] menus = getResources().getStringArray(R.array.dynamic_menue_items);
        int friendStatus = mDynamicEntity.getUser().getFriend();
        if (isSelf) {
            menus = getResources().getStringArray(R.array.dynamic_menue_self_items);
        } else {
            if (friendStatus == 1 || friendStatus == 3) {
                //取消关注
                menus = getResources().getStringArray(R.array.dynamic_munue_follow_items);
            }
        }
        ActionPopupWindow window = new ActionPopupWindow(this, menus, null);
        // For the user's own dynamic the current show type is passed; for others -1 is passed.
        window.setCurrentType(isSelf ? mDynamicEntity.getShowType() : -1);
        window.setActionItemListener(new ActionPopupWindow.ActionItemListener() {
            @Override
            public void onItemSelected(int position, String action) {
                int menue = isSelf ? position : 16 + position;
                dispatchMenueMore(menue);
            }
        });

        // Centres a 150dp span under the anchor. Example: anchor 100px wide and 150dp equal to
        // 300px gives an x offset of 50 - 150 = -100.
        window.showAsDropDown(anchor, anchor.getWidth() / 2 - ScreenUtils.dp2px(this, 150.0F) / 2, 0);
    }

    /**
     * type 不含 0x10 时为自己动态的菜单项，含 0x10（自 16 起）时为他人动态的菜单项
     *
     * @param type
     */
    private void dispatchMenueMore(final int type) {
        // Example: position 2 on another user's dynamic becomes 18 = 0x12; the bit is set, so the
        // author's id is used. Own positions 0 to 3 use the current user's id.
        String userId;
        if ((type & 0X10) == 0) {
            userId = UserManager.getCurrentUser().getId();
        } else {
            userId = mDynamicEntity.getUser().getId();
        }
        String dynamicId = mDynamicEntity.getId();
        switch (type) {
            case 0:
                mDynamicController.deleteDynamic(mDynamicEntity);
                break;
            case 1:
                mDynamicController.updateShowType(dynamicId, 1);
                break;
            case 2:
                mDynamicController.updateShowType(dynamicId, 2);
                break;
            case 3:
                mDynamicController.updateShowType(dynamicId, 3);
                break;
            // Example: friend 0 becomes 1 with offset 0, 2 becomes 3 with offset 0, 1 becomes 0
            // with offset 1, and 3 becomes 2 with offset 1. Even statuses go up by one and odd
            // ones go down by one.
            case 16:
                int friend = mDynamicEntity.getUser().getFriend();
                int newfriendStatus = friend % 2 == 0 ? friend + 1 : friend - 1;
                int offset = friend == 1 || friend == 3 ? 1 : 0;//取消关注 or 关注ta
                mDynamicController.concern(userId, offset, newfriendStatus);
                break;
            case 17:
                mDynamicController.hideSomeBodyDynamic(userId);
                break;
            case 18:
                comlpaintAction(userId);
                break;
            default:
        }


    }

    /**
     * 投诉操作
     */
    private void comlpaintAction(final String userId) {
        // The chosen complaint position and its text go to the controller with the author's id,
        // and the sheet is dismissed afterwards.
        final CommonListBottomSheet sheet = CommonListBottomSheet.getInstance(getResources().getStringArray(R.array.complaints_items));
        sheet.setmDelegate(new CommonListBottomSheet.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                mDynamicController.complaint(position, userId, item);
                sheet.dismiss();
            }

        });
        sheet.show(getSupportFragmentManager(), "show complaints dialog");
    }

    /**
     * The picture field goes over as a single string under IMAGES, and position picks the picture
     * the viewer opens first.
     */
    public void viewPictures(int position) {
        Intent intent = new Intent(this, PicturesViewerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("initPosition", position);
        bundle.putString("IMAGES", mDynamicEntity.getPicture());
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
