/*
 * Shows the list of team-run rooms in a grid that is paged from the server, and lets the user open
 * a room, create a run, view results or read the tutorial. initView sets up the refresh layout and
 * adapter, may show a one-time guide overlay over the create button, loads page 1 and registers
 * for chat events. getRooms is shared by the initial load, pull-to-refresh and load-more; mPageNo
 * and mRequestSeq decide which page is fetched and which response may update the grid. Custom chat
 * messages arriving while this screen is on top are parsed from JSON and shown in a single reused
 * invite dialog.
 */
package com.cyveren.running.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Message;

import com.google.gson.Gson;
import com.cyveren.running.R;
import com.cyveren.running.adapter.RoomListAdapter;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.bean.TeamRoomInfo;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.entities.ChatRoomCustomMessage;
import com.cyveren.running.net.ApiCallBack;
import com.cyveren.running.net.ApiUrl;
import com.cyveren.running.net.impl.TeamRunApi;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.utils.ViewToImage;
import com.cyveren.running.widget.InviteTeamDialog;
import com.cyveren.running.widget.MyHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 隔空约跑列表
 */
public class TeamListRoomActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, AdapterView.OnItemClickListener {


    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.bot)
    LinearLayout bot;
    /**
     * Next page to request; it starts at 1, is reset to 1 by onRefresh and moves forward only when
     * a response is accepted.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    /**
     * Number of the latest list request; a response is applied only if its own number still
     * matches this, so an older request that returns late is dropped.
     */
    private int mRequestSeq = 0;
    RoomListAdapter roomListAdapter;
    /**
     * Rows shown by the grid; getRooms replaces it with the page-1 response, and initListColor and
     * onItemClick read from it.
     */
    List<TeamRoomInfo> list = new ArrayList<>();

    TeamRunApi api;
    /**
     * Created on the first invite message and then reused, so later messages update the same
     * dialog instead of stacking new ones.
     */
    InviteTeamDialog inviteTeamDialog;

    Random random;

    /**
     * Receives chat events for this activity once initView has registered it; events arriving
     * while another screen is on top are ignored.
     */
    public void onEvent(MessageEvent event) {
        if (isTopActivity()) {
            final Message message = event.getMessage();
            switch (message.getContentType()) {
                case custom:
                    // Custom messages carry their payload as a JSON string under the key "data"; a
                    // blank payload ends handling before parsing.
                    final String data = ((CustomContent) message.getContent()).getStringValue("data");
                    LogUtils.d("data -customContent:", data);
                    // 处理自定义消息
                    if (StringUtils.isBlank(data))
                        return;
                    final ChatRoomCustomMessage customMessage = new Gson().fromJson(data, ChatRoomCustomMessage.class);
                    LogUtils.d("data -customContentxx:", data);
                    // The dialog is created and changed inside runOnUiThread so that its views are
                    // only touched on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //弹窗
                            if (inviteTeamDialog == null) {
                                LogUtils.d("data -customContent1:", data);
                                inviteTeamDialog = new InviteTeamDialog(TeamListRoomActivity.this, customMessage);
                            } else {
                                inviteTeamDialog.updateUi(customMessage);
                                LogUtils.d("data -customContent2:", data);
                            }
                            // Show and shake only when the dialog is hidden; if it is already
                            // open, updateUi has refreshed its content and it stays as it is.
                            if (!inviteTeamDialog.isShowing()) {
                                inviteTeamDialog.show();
                                inviteTeamDialog.shake();
                            }
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void initView() {
        random = new Random();
        api = new TeamRunApi();
        tvTitle.setText("隔空约跑");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("战绩");

        // Pull-down refresh calls onRefresh and pull-up calls onLoadMore, and both go through
        // getRooms.
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.FixedBehind));
        refreshLayout.setRefreshHeader(new MyHeader(this));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        //房间列表
        roomListAdapter = new RoomListAdapter(list, this);

        gridView.setAdapter(roomListAdapter);

        gridView.setOnItemClickListener(this);

        // The stored guide counter controls the create-button guide: it is shown only while the
        // value is above 4. Once shown it is set to 4, and skipping sets it to -1, so either way
        // it does not appear again.
        int ydNum = SharedPreferenceUtils.getYinDaoNum(this);

        LogUtils.d("ydNum:",ydNum+" ：剩下：4");

        if (ydNum > 4) {

            // The button's screen position is known only after layout, so the guide waits for the
            // first global layout pass and then removes its own listener so that it runs once.
            nextBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect rect = new Rect();
                    Point point = new Point();
                    nextBtn.getGlobalVisibleRect(rect, point);
                    showGuideView(root, nextBtn, rect, point);
                    nextBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    //引导换数字
                    SharedPreferenceUtils.setYinDaoNum(TeamListRoomActivity.this, 4);
                }
            });
        }

        // Loads the first page (mPageNo is 1 here) and then subscribes to chat events; onDestroy
        // removes the subscription.
        getRooms();
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JMessageClient.unRegisterEventReceiver(this);
    }


    /**
     * Adds a half-transparent overlay above the screen with a bitmap copy of the button, a hint
     * image and a skip label. It is added to rootLayout's parent, and only when that parent is a
     * FrameLayout, so the overlay sits on top of the content; otherwise nothing is shown. Tapping
     * the overlay closes it, tapping the copied button opens the distance picker and closes it,
     * and tapping the skip label also saves -1 to the guide counter.
     */
    public void showGuideView(View rootLayout, View view, Rect rect, Point outPoint) {

        Bitmap bitmap = ViewToImage.bitmap_getViewBackground(view);
        //找到根view
        if (rootLayout == null)
            return;
        ViewParent parent = rootLayout.getParent();

        if (parent instanceof FrameLayout) {

            final FrameLayout parentLayout = (FrameLayout) parent;
            final LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // The #88000000 background is black at about half opacity, so the real screen still
            // shows through behind the copied button.
            linearLayout.setBackgroundColor(Color.parseColor("#88000000"));
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parentLayout.removeView(linearLayout);
                }
            });
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(rect.width(), rect.height()));
            imageView.setImageBitmap(bitmap);
            // Places the copied button from the point returned by getGlobalVisibleRect: it is
            // lifted by half its height plus 8dp and moved 2dp to the left.
            imageView.setY(outPoint.y - (rect.height() / 2) - DensityUtils.dip2px(this, 8));
            imageView.setX(outPoint.x - DensityUtils.dip2px(this, 2));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(TeamListRoomActivity.this, SelectKmActivity.class));
                    parentLayout.removeView(linearLayout);
                }
            });
            ImageView helpImage = new ImageView(this);
            ViewGroup.LayoutParams linearLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            helpImage.setLayoutParams(linearLayoutParams);
            helpImage.setBackgroundResource(R.mipmap.click_create_team);
            // The hint image goes further up by the button height plus 70dp, and the skip label by
            // the height plus 150dp, both 20dp right of the point, so they stack above the copy.
            helpImage.setY(outPoint.y - rect.height() - DensityUtils.dip2px(this, 70));
            helpImage.setX(outPoint.x + DensityUtils.dip2px(this, 20));

            TextView skipTv = new TextView(this);
            skipTv.setY(outPoint.y - rect.height() - DensityUtils.dip2px(this, 150));
            skipTv.setX(outPoint.x + DensityUtils.dip2px(this, 20));
            skipTv.setText("跳过引导");
            skipTv.setTextColor(Color.parseColor("#EEBB1B"));
            LinearLayout.LayoutParams skipLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            skipLayoutParams.rightMargin = DensityUtils.dip2px(this, 20);
            skipTv.setLayoutParams(skipLayoutParams);

            //跳过引导
            skipTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferenceUtils.setYinDaoNum(TeamListRoomActivity.this, -1);
                    parentLayout.removeView(linearLayout);
                }
            });

            linearLayout.addView(imageView);
            linearLayout.addView(helpImage);
            linearLayout.addView(skipTv);

            parentLayout.addView(linearLayout);
        }
    }

    /**
     * 获取房间列表
     */
    private void getRooms() {
        final int requestPage = mPageNo;
        // The request number and page are captured before the call so the callback uses the values
        // this request was made with, even if a refresh or load-more has changed the fields since.
        final int seq = ++mRequestSeq;
        api.teamList(requestPage, mPageSize, new ApiCallBack() {
            @Override
            public void callSuccess(Object obj) {
                // A newer request was started after this one, so this response is dropped. For
                // example, load-more is sent as request 3 and then a refresh as request 4; when
                // request 3 returns, it no longer matches 4 and is ignored.
                if (seq != mRequestSeq) {
                    return;
                }
                List<TeamRoomInfo> pageBeans = (List<TeamRoomInfo>) obj;
                // Page 1 replaces the grid contents; any other page is added to the end.
                if (requestPage == 1) {
                    roomListAdapter.setDatas(pageBeans);
                    list = pageBeans;
                } else {
                    roomListAdapter.addData(pageBeans);
                }
                initListColor();
                roomListAdapter.notifyDataSetChanged();

                // The page counter moves on only after a successful response, so after a failure
                // the next load-more asks for the same page again.
                mPageNo = requestPage + 1;
            }

            @Override
            public void callFailed(String errorMsg) {

            }
        });
    }

    /**
     * Gives each room one of the eight colour drawables. It starts at a random index, counts up to
     * 7 and then goes round from 0, building at least as many indexes as there are rooms. For
     * example, with a start of 5 and 10 rooms it adds 5,6,7 and then 0 to 7 (11 indexes), so the
     * rooms get 5,6,7,0,1,2,3,4,5,6.
     */
    private void initListColor() {
        if (list.size() > 0) {
            int index = random.nextInt(8);

            List<Integer> indexs = new ArrayList<>();

            // After the first pass index is set to 0, so every later pass adds all eight values
            // from 0 to 7.
            while (indexs.size() < list.size()) {
                for (int i = index; i < 8; i++) {
                    indexs.add(i);
                }
                index = 0;
            }

            for (int i = 0; i < list.size(); i++) {
                TeamRoomInfo roomInfo = list.get(i);
                roomInfo.setColor_resource(colors[indexs.get(i)]);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated view fields after super.onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_list_room;
    }

    /**
     * Eight colour drawables, indexed 0 to 7 by initListColor.
     */
    int[] colors = new int[]{R.drawable.sq1, R.drawable.sq2, R.drawable.sq3, R.drawable.sq4, R.drawable.sq5, R.drawable.sq6, R.drawable.sq7, R.drawable.sq8};

    @OnClick({R.id.back_icon, R.id.tv_right, R.id.next_btn, R.id.right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.next_btn:
                // A run status of 1 or 2 stops the user from starting a new team run and shows a
                // toast asking them to finish running first.
                if (SharedPreferenceUtils.getRunStatus(RunningApplication.getInstance()) == 1 ||
                        SharedPreferenceUtils.getRunStatus(RunningApplication.getInstance()) == 2) {
                    ToastUtils.show(this, "请先结束跑步后再继续!");
                    return;
                }
                startActivity(new Intent(this, SelectKmActivity.class));
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this, TeamRunGradeListActivity.class);
                startActivity(intent);
                break;
            case R.id.right_icon:
                //隔空约跑教学文档的
                ViewJump.toWebActivity(this, ApiUrl.PAOPAO_RUN_TOGETHER_TEACHING
                        , "隔空约跑教程");
                break;
        }
    }

    /**
     * Requests the next page and closes the loading footer after 300 ms whether or not the
     * response has arrived yet.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getRooms();

        refreshLayout.finishLoadMore(300);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Moving back to page 1 makes getRooms replace the list instead of adding to it.
        mPageNo = 1;

        getRooms();

        refreshLayout.finishRefresh(300);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that FastDoubleClickTools treats as too quick are ignored, so one tap opens one
        // chat screen. The same run-status check as the create button applies before the room,
        // looked up by grid position in list, is opened.
        if (FastDoubleClickTools.isNotFastDoubleClick()) {
            if (SharedPreferenceUtils.getRunStatus(RunningApplication.getInstance()) == 1 ||
                    SharedPreferenceUtils.getRunStatus(RunningApplication.getInstance()) == 2) {
                ToastUtils.show(this, "请先结束跑步后再继续!");
                return;
            }

            ViewJump.toRoomChat(this, list.get(position).getId());
        }
    }
}
