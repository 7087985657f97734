/*
 * Shows another user's profile as a RecyclerView whose adapter puts header rows first (the user
 * entry at position 0), with that user's posts starting at adapter position 3, alongside follow,
 * chat and action-menu controls. onCreate binds the views and builds OtherHomeController and
 * DynamicController with this activity as their callback. It then requests page 1 of posts, the
 * user info and the run summary, and the results come back through the callback methods, which
 * feed the adapter. Taps inside the list reach handleMessage as Message codes carrying an adapter
 * position or a record. The page number, user id, the adapter's user entity and the accumulated
 * scroll offset are the state these paths share.
 */
package com.cyveren.running.otherhomepage.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.maps.model.LatLng;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.activity.PicturesViewerActivity;
import com.cyveren.running.common.cache.RongIMUserCache;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.runim.core.RongMessageSendHelper;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.fragment.CommonListBottomSheet;
import com.cyveren.running.common.http.HttpRequest;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.widget.ActionPopupWindow;
import com.cyveren.running.dynamiclist.DynamicActionUtils;
import com.cyveren.running.dynamiclist.DynamicListView2;
import com.cyveren.running.dynamiclist.controller.DynamicController;
import com.cyveren.running.dynamiclist.controller.DynamicListCallback;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.dynamiclist.entity.DynamicRequestEntry;
import com.cyveren.running.dynamiclist.fragment.RunShareFragmentDialog;
import com.cyveren.running.dynamiclist.widget.DividerItemDecoration;
import com.cyveren.running.find.contactslist.activity.ContactsListActivity;
import com.cyveren.running.otherhomepage.adapter.OtherHomePageAdapter;
import com.cyveren.running.otherhomepage.controller.OtherHomeController;
import com.cyveren.running.otherhomepage.controller.OtherHomePageCallback;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.cyveren.running.pushdynamic.entity.ShareItemEntity;
import com.cyveren.running.runrecord.activity.RunRecordActivity;
import com.cyveren.running.runrecord.activity.RunRecordListActivity;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.runrecord.entity.RunRecordSumEntity;
import com.waynell.videolist.visibility.calculator.SingleListViewItemActiveCalculator;

import io.rong.imkit.PPProfileEntity;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * 查看别人的资料页面
 */
public class OtherHomePageActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate,
    DynamicListView2, DynamicListCallback, OtherHomePageCallback {

    /**
     * Intent extra key that initLayout reads for the profile owner's id; it is also passed on to
     * RunRecordActivity.
     */
    public static final String KEY_USERID = "key_userId";

    private DynamicController mDynamicController;

    /**
     * Request code for picking a conversation in ContactsListActivity, matched in
     * onActivityResult.
     */
    public static final int SEND_PROFILE = 2;

    /**
     * These are Message what codes handled in handleMessage, alongside the plain codes 1 to 4 used
     * for post actions.
     */
    public static final int VIEW_ALL_RECORDS = 256;

    public static final int VIEW_PHOTO = 259;

    public static final int VIEW_RUN_RECORD = 260;

    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;

    @Bind(R.id.list_recycleview)
    RecyclerView mRecycleView;

    @Bind(R.id.title) TextView mTitleView;

    @Bind(R.id.mTitleView) RelativeLayout mTitleBarLayout;

    @Bind(R.id.concern_btn) Button mConcernBtn;

    @Bind(R.id.to_communicate_btn) Button mToCommunicateBtn;

    @Bind(R.id.menu_img) ImageView mMenuImg;

    @Bind(R.id.inner_title_padding) View mInnerTopPaddingView;

    private OtherHomePageAdapter mAdapter;

    /**
     * Id of the user whose page this is, taken from the launching intent; the loads, chat and menu
     * actions all target it.
     */
    private String mUserId;

    /**
     * Next page of posts to request. It is reset to 1 on a fresh load and incremented only after a
     * successful response, so a failed load-more asks for the same page again.
     */
    private int mPageNo;

    /**
     * Loads user info and the run summary and reports back through the OtherHomePageCallback
     * methods of this activity.
     */
    private OtherHomeController mOtherHomeController;

    /**
     * tips 操作列表
     */
    private String[] mOtherHomeMenus;
    /**
     * Decides which list item is active from scroll events; it is fed by the scroll listener set
     * up in initLayout.
     */
    private SingleListViewItemActiveCalculator mCalculator;

    /**
     * Last known location of the current user, read once in initLayout.
     */
    private LatLng mSelfLocation;

    /**
     * Most recent RecyclerView scroll state, kept so that onScrolled can pass it to the
     * calculator.
     */
    private int mScrollState;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_home_page);
        // Binding must come before preInitLayout, which resizes mInnerTopPaddingView.
        ButterKnife.bind(this);
        preInitLayout();
        mOtherHomeController = new OtherHomeController(this, this);
        mDynamicController = new DynamicController(this, this);
        // Placeholder menu items until updateHomeMenu replaces them with the four user actions.
        mOtherHomeMenus = getResources().getStringArray(R.array.complaints_items);
        // initLayout reads mUserId from the intent, so it has to run before the three loads below.
        initLayout();
        // Passing true starts from page 1, and the result replaces the adapter's post list.
        loadDynamicData(true, null);
        mOtherHomeController.loadUserInfo(mUserId);
        mOtherHomeController.loadRunSum(mUserId);
    }

    /**
     * 预绘制本页面
     */
    private void preInitLayout() {
        // On Lollipop and later the translucent flags are cleared, the layout extends under the
        // status bar and the bar is painted transparent. On KitKat the translucent status flag
        // gives the same draw-under effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            w.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The spacer view gets the status bar height so header content is not covered by the bar.
        // Below KitKat the layout does not extend under the bar, so the height stays 0.
        int topPaddingValue = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            topPaddingValue = getStatusBarHeight(this);
        }
        mInnerTopPaddingView.setLayoutParams(
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                , topPaddingValue));
    }

    /**
     * 更新用户界面的操作菜单
     */
    private void updateHomeMenu(OtherUserInfoEntity entity) {
        // A null entity leaves the menu items and the hidden menu icon unchanged.
        if (entity != null) {
            String discard;
            String hideme;
            // Each label offers the opposite of the current state. For example, when isDiscard is
            // true the item offers to show the user's posts again.
            if (entity.isDiscard()) {
                discard = getString(R.string.show_somebodys_dynamic);
            } else {
                discard = getString(R.string.hide_somebodys_dynamic);
            }
            if (entity.isHideMe()) {
                hideme = getString(R.string.show_self_to_somebody);
            } else {
                hideme = getString(R.string.hide_self_to_somebody);
            }
            // The order matters: onMuneShowAction maps positions 0 to 3 to send profile, toggle
            // discard, toggle hide-me and complaints.
            mOtherHomeMenus = new String[] {
                getString(R.string.introduce_to_friend), discard, hideme,
                getString(R.string.complaints_to)
            };
            // The menu icon stays hidden from initLayout until user info has arrived.
            mMenuImg.setVisibility(View.VISIBLE);
        }
    }


    @Override protected void initLayout() {
        // Activated means the follow button offers to follow; updateUserInfo and concernAction
        // keep this meaning.
        mConcernBtn.setActivated(true);
        mMenuImg.setVisibility(View.GONE);
        // The launching intent must carry extras holding KEY_USERID; mUserId is read from them
        // before any load.
        mUserId = getIntent().getExtras().getString(KEY_USERID);
        // The adapter posts list taps to the handler from getUserActionHandler, and handleMessage
        // processes them.
        mAdapter =
            new OtherHomePageAdapter(this, getUserActionHandler(), this, getStatusBarHeight(this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The position getter reads visible positions from the same layout manager that the
        // RecyclerView is given below.
        mCalculator = new SingleListViewItemActiveCalculator(mAdapter,
            new com.waynell.videolist.visibility.scroll.RecyclerViewItemPositionGetter(linearLayoutManager, mRecycleView));
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.addItemDecoration(
            new DividerItemDecoration(1, this));
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mScrollState = newState;
                // The calculator re-evaluates the active item only once scrolling has stopped and
                // the list holds items.
                if (newState != RecyclerView.SCROLL_STATE_IDLE
                    || mAdapter.getItemCount() <= 0) return;
                mCalculator.onScrollStateIdle();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mCalculator.onScrolled(mScrollState);
                // totalY accumulates dy into the list's vertical offset from the top, which drives
                // the title bar fade.
                totalY = totalY + dy;
                updateTitleLayout();
            }
        });
        mRefreshLayout.setRefreshViewHolder(new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(this, true));
        mRefreshLayout.setDelegate(this);
        // Pull-down refresh is switched off, so onBGARefreshLayoutBeginRefreshing stays empty and
        // only load-more at the bottom fetches further pages.
        mRefreshLayout.setPullDownRefreshEnable(false);
        mSelfLocation = UserManager.getLastLocation();
    }

    @Override public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        // Requests the page in mPageNo; the loading indicator is ended in getDynamicSuccess or
        // getDynamicListFailed.
        loadDynamicData(false, layout);
        return false;
    }

    @Override public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {

    }

    /**
     * Builds the request for one page of mUserId's posts, including the viewer's own account id,
     * and hands it to DynamicController. isDownRefresh travels through and comes back as
     * isRefresh, which decides between replacing and appending; the layout parameter is not read
     * here.
     */
    private void loadDynamicData(boolean isDownRefresh, BGARefreshLayout layout) {
        if (isDownRefresh) {
            mPageNo = 1;
        }
        DynamicRequestEntry requestModel = new DynamicRequestEntry();
        requestModel.setAccountId(mUserId);
        requestModel.setPageNo(mPageNo);
        requestModel.setMy(1);
        requestModel.setMyAccountId(UserManager.getCurrentUser().getId());

        HttpRequest<DynamicRequestEntry> request = new HttpRequest<>(requestModel);
        request.setUrl(URLConstants.BASE_URL + "/dynamic/list");
        mDynamicController.loadList(request, isDownRefresh, -1);
    }

    /**
     * A refresh replaces the adapter's list and a load-more appends to it. For example, after page
     * 1 loads mPageNo becomes 2, so the next load-more asks for page 2.
     */
    @Override public void getDynamicSuccess(List<DynamicEntity> list, boolean isRefresh) {
        if (isRefresh) {
            mAdapter.setDynamicList(list);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.getDynamicList().addAll(list);
            mAdapter.notifyDataSetChanged();
        }

        mPageNo++;
        // Both indicators are ended because this handler serves initial loads and load-more alike.
        if (mRefreshLayout != null) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override public void getDynamicListFailed(String msg) {
        if (mRefreshLayout != null) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override public void onLoadCacheSuccess(List<DynamicEntity> list, boolean isRefresh) {

    }

    /**
     * arg1 is an adapter position, and the post actions subtract 3 from it to index the post list
     * because three rows precede the posts. For example, a tap on adapter position 5 acts on post
     * 2. Every code, known or not, is reported as handled by returning true.
     */
    @Override public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                int position = msg.arg1;
                DynamicEntity entity = mAdapter.getDynamicList().get(position - 3);
                // Each post action runs only if DynamicActionUtils allows that action label for
                // the post's type.
                if (DynamicActionUtils.canDo(entity.getType(), "查看")) {
                    DynamicActionUtils.performAction(this, entity, -1);
                }
                break;
            }
            case 2: {
                int position = msg.arg1;
                DynamicEntity entity = mAdapter.getDynamicList().get(position - 3);

                // The like is applied locally first so the count changes at once. For example, a
                // post not yet liked with 5 likes becomes liked with 6, and praiseAction receives
                // 0 because isZan now reads true; unliking sends 1.
                boolean isZan = entity.isZan();
                int size = entity.getZanSize();
                //本地直接更新赞之后的视图
                entity.setZan(!isZan);
                entity.setZanSize(isZan ? size - 1 : size + 1);
                mAdapter.notifyItemChanged(position);
                mDynamicController.praiseAction(entity.getId(), entity.isZan() ? 0 : 1);
                break;
            }
            case 3: {
                int position = msg.arg1;
                DynamicEntity entity = mAdapter.getDynamicList().get(position - 3);
                if (DynamicActionUtils.canDo(entity.getType(), "评论")) {
                    DynamicActionUtils.performAction(this, entity, 4);
                }
                break;
            }
            case 4: {
                int position = msg.arg1;
                DynamicEntity entity = mAdapter.getDynamicList().get(position - 3);
                if (DynamicActionUtils.canDo(entity.getType(), "分享")) {
                    onShareDynamic(entity);
                }
                break;
            }
            // Opens the full run record list for this user, passing the avatar path, or an empty
            // string before user info has loaded.
            case VIEW_ALL_RECORDS: {
                Intent intent = new Intent(this, RunRecordListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("data", mUserId);
                bundle.putString("key_imgpath",
                    mAdapter.getUserEntity() != null ? mAdapter.getUserEntity().getImage() : "");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case VIEW_PHOTO:
                viewPhoto();
                break;
            case VIEW_RUN_RECORD: {
                OtherUserInfoEntity userEntity = mAdapter.getUserEntity();
                String image = userEntity != null ? userEntity.getImage() : "";

                // msg.obj must be the tapped RecordListItem; the whole item and its id go to
                // RunRecordActivity.
                RecordListItem item = (RecordListItem) msg.obj;
                Intent intent = new Intent(this, RunRecordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", item);
                bundle.putString("data", item.getId());
                bundle.putString(KEY_USERID, mUserId);
                bundle.putString("key_imgpath", image);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
        }
        return true;
    }

    @Override public RecyclerView getRecycleView() {
        return mRecycleView;
    }

    @Override public void updateDynamicOnSuccess(String dynamicId, int type) {

    }

    @Override public void shareSuccess(String dynamicId) {
        // Bumps the share count of the first post whose id matches and refreshes its row, which
        // sits three positions after its list index.
        List<DynamicEntity> list = mAdapter.getDynamicList();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(dynamicId, list.get(i).getId())) {
                    DynamicEntity entity = list.get(i);
                    entity.setShareSize(entity.getShareSize() + 1);
                    mAdapter.notifyItemChanged(i + 3);
                    break;
                }
            }
        }
    }

    @Override public void deleteDynamicOnSuccess(KVEntry entry, String dynamicId) {

    }

    @Override public void complaintsOnSuccess(KVEntry entry) {

    }

    @Override public void setRunRecordListData(List<RecordListItem> list) {
        // Both setters replace adapter data and then redraw the whole list.
        mAdapter.setRunRecordList(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override public void setRunSumData(RunRecordSumEntity entity) {
        mAdapter.setRunSum(entity);
        mAdapter.notifyDataSetChanged();
    }

    private void updateTitleLayout() {
        // Fades in the title bar as the list scrolls. The background alpha is totalY capped at
        // 255, and the text alpha is totalY/255 until that cap. For example, totalY 102 gives
        // background alpha 102 and text alpha 0.4; at 255 or more, both are fully opaque.
        int alpha = totalY > 255 ? 255 : totalY;

        if (totalY >= 255) {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleBarLayout.setBackgroundColor(
                Color.argb(alpha, 45, 201, 215));// 普通的表头颜色 SET THE ALPHA
            mTitleView.setAlpha(1.0f);
        } else {
            mTitleBarLayout.setBackgroundColor(
                Color.argb(alpha, 45, 201, 215));// 普通的表头颜色 SET THE ALPHA
            mTitleView.setAlpha(1.0f * totalY / 255.0f);
        }
    }

    /**
     * Sum of every dy seen in onScrolled, starting at 0 with the list at the top.
     */
    private int totalY = 0;

    @NonNull
    @OnClick(R.id.back_btn) public void closeActivity() {
        finish();
    }

    public void sayHello(View view) {
        // Before opening the private chat, the user's id, nick and avatar are pushed into RongIM's
        // user cache, with a default avatar address when the image is empty, so the chat screen
        // can show them.
        if (mUserId == null) {
            ToastUtils.getInstance().show("还未获取到用户信息");
            return;
        }

        if (RongIM.getInstance() != null) {
            String image = mAdapter.getUserEntity().getImage();
            if (TextUtils.isEmpty(image)) {
                image = "http://images.example/default_photo.png";
            }
            UserInfo info = new UserInfo(mUserId, mAdapter.getUserEntity().getNick(), Uri.parse(image));
            RongIM.getInstance().refreshUserInfoCache(info);
            RongIM.getInstance()
                .startPrivateChat(this, mUserId, mAdapter.getUserEntity().getNick());
        }
    }

    @Override public void updateUserView(OtherUserInfoEntity entity) {
        // User info is applied in order: title and follow button, the adapter header at position
        // 0, the chat button, then the menu labels. A null entity changes nothing.
        if (entity != null) {
            updateUserInfo(entity);
            mAdapter.setUserEntity(entity);
            mAdapter.notifyItemChanged(0);

            mToCommunicateBtn.setEnabled(true);

            updateHomeMenu(entity);
        }
    }

    /**
     * 发送用户信息卡片到某个会话
     */
    protected void sendProfile() {
        // Sending a profile needs the loaded user. The contact picker is started with type 2, and
        // its choice comes back in onActivityResult under SEND_PROFILE.
        if (mAdapter.getUserEntity() == null) {
            ToastUtils.getInstance().show("还未获取到用户信息");
            return;
        }

        Intent intent = new Intent(this, ContactsListActivity.class);
        intent.putExtra("type", 2);
        startActivityForResult(intent, SEND_PROFILE);
    }

    @Override public void hideSelfToSomebodySuccess(String userId) {
        // The server call succeeded, so the local flag is flipped to match and the menu labels are
        // rebuilt; user info must already be in the adapter.
        OtherUserInfoEntity entity = mAdapter.getUserEntity();
        //隐身状态取反
        entity.setHideMe(!entity.isHideMe());

        updateHomeMenu(entity);
    }

    @Override public void hideSomeBodyDynamicOnSuccess(String userId) {
        // As with hide-me, the local discard flag is flipped after success and the menu labels are
        // rebuilt from it.
        OtherUserInfoEntity entity = mAdapter.getUserEntity();
        //不看他（她）动态状态取反
        entity.setDiscard(!entity.isDiscard());

        updateHomeMenu(entity);
    }

    @Override public void concernOnSuccess(String userId, int friend) {
        // Friend values 1 and 3 count as following. Any other value means the follow was dropped,
        // so the user leaves the IM friend cache and the caller receives RESULT_OK with concern
        // false. updateUserView then redraws the header and the button.
        OtherUserInfoEntity entity = mAdapter.getUserEntity();
        if (entity != null) {
            entity.setFriend(friend);
            if (friend != 1 && friend != 3) {
                RongIMUserCache.removeFriend(entity.getId());

                Intent result = new Intent();
                result.putExtra("concern", false);
                setResult(RESULT_OK, result);
            }
            updateUserView(entity);
        }
    }

    /**
     * 更新页面上的用户信息
     */
    private void updateUserInfo(OtherUserInfoEntity entity) {
        int type = entity.getFriend();
        // isCancel is true when the viewer does not follow (friend not 1 or 3), and the button is
        // then activated and labelled to follow. For example, friend 0 shows the follow label and
        // friend 1 shows the cancel label.
        boolean isCancel = type != 1 && type != 3;

        //更新UI
        mTitleView.setText(entity.getNick());
        mConcernBtn.setActivated(isCancel);
        mConcernBtn.setText(isCancel ? getString(R.string.concern) : getString(R.string.cancel_concern));
    }

    @Override public void praiseOnSuccess(String dynamicId) {

    }

    /**
     * 切换关注状态
     */
    public void concernAction(View view) {
        // The button is toggled before the server replies; concernOnSuccess later sets it again
        // from the returned friend value.
        boolean isCancel = view.isActivated();

        mConcernBtn.setActivated(!isCancel);
        mConcernBtn.setText(!isCancel ? getString(R.string.concern) : getString(R.string.cancel_concern));

        OtherUserInfoEntity entity = mAdapter.getUserEntity();
        if (entity != null) {
            int type = entity.getFriend();
            int newType = 0;
            // The new relation flips the lowest bit, so 0 becomes 1, 1 becomes 0, 2 becomes 3 and
            // 3 becomes 2. The second argument is 1 when the viewer currently follows (1 or 3),
            // otherwise 0.
            if (type % 2 == 0) {
                newType = type + 1;
            } else {
                newType = type - 1;
            }
            mDynamicController.concern(entity.getId(), type == 1 || type == 3 ? 1 : 0, newType);
        }
    }

    public void onMuneShowAction(View view) {
        // Shows mOtherHomeMenus as a drop-down under the tapped view; the positions match the
        // order built in updateHomeMenu.
        ActionPopupWindow window = new ActionPopupWindow(this, mOtherHomeMenus, null);

        window.setActionItemListener(new ActionPopupWindow.ActionItemListener() {

            @Override public void onItemSelected(int position, String actionName) {
                if (position == 3) {
                    showComplaintsDialog();
                } else if (position == 1) {
                    mDynamicController.discardDynamic(mUserId);
                } else if (position == 2) {
                    mDynamicController.hideSelf(mUserId);
                } else if (position == 0) {
                    sendProfile();
                }
            }
        });

        window.showAsDropDown(view, 0, 0);
    }

    /**
     * 显示投诉dialog
     */
    protected void showComplaintsDialog() {
        // The complaint choices come from the complaints_items array. The chosen index and its
        // text are sent for mUserId, and then the sheet is closed.
        final CommonListBottomSheet sheet = CommonListBottomSheet.getInstance(
            getResources().getStringArray(R.array.complaints_items));
        sheet.setmDelegate(new CommonListBottomSheet.OnItemSelectedListener() {

            @Override public void onItemSelected(int position, String item) {
                mDynamicController.complaint(position, mUserId, item);
                sheet.dismiss();
            }
        });
        sheet.show(getSupportFragmentManager(), "show complaints dialog");
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results that carry data are handled. For SEND_PROFILE, the picked IM
        // user id arrives in the data extra and a private profile card of the shown user is sent
        // to it; nothing is sent while user info is missing.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case SEND_PROFILE:
                    String imUserId = data.getStringExtra("data");
                    // 发送一条消息到会话中
                    OtherUserInfoEntity entity = mAdapter.getUserEntity();
                    if (entity != null) {
                        PPProfileEntity profileEntity =
                            new PPProfileEntity(entity.getId(), entity.getImage(), entity.getNick());
                        RongMessageSendHelper.sendPrivateProfile(imUserId, Conversation.ConversationType.PRIVATE
                            , profileEntity);

                        ToastUtils.getInstance().show("已发送");
                    }
                    break;
            }
        }
    }

    public void viewPhoto() {
        // Opens the picture viewer at index 0 on the user's avatar, or on a default image when
        // none is known.
        String imgPath = null;
        OtherUserInfoEntity userEntity = mAdapter.getUserEntity();
        if (userEntity != null) {
            imgPath = userEntity.getImage();
        }
        if (TextUtils.isEmpty(imgPath)) {
            imgPath = "http://images.example/default_photo.png";
        }

        Intent intent = new Intent(this, PicturesViewerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("initPosition", 0);
        bundle.putString("IMAGES", imgPath);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 分享动态信息
     *
     * @param dynamicEntity 动态信息
     */
    public void onShareDynamic(final DynamicEntity dynamicEntity) {
        // The share dialog opens only when generateShareEntity returns an entity, and the share is
        // recorded with the controller only when the dialog reports it has finished.
        ShareItemEntity entity = RunShareFragmentDialog.generateShareEntity(dynamicEntity);
        if (entity != null) {
            RunShareFragmentDialog fragmentDialog = RunShareFragmentDialog.newInstance(entity);
            fragmentDialog.setPushFinishFragmentListener(new RunShareFragmentDialog.PushFinishListener() {

                @Override public void onFinish() {
                    mDynamicController.recordShare(dynamicEntity.getId());
                }
            });
            fragmentDialog.show(getSupportFragmentManager(), "show share dialog");
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Releases both controllers, which hold this activity as their callback.
        if (mOtherHomeController != null) {
            mOtherHomeController.release();
        }
        if (mDynamicController != null) {
            mDynamicController.release();
        }
    }
}
