/*
 * Shows the live screen for a group run: a rank counter, a circular rank gauge, three data views,
 * a compass needle and a bottom sheet that lists every member's progress. initView registers the
 * fragment with the chat-room event client, the event bus, a broadcast receiver and the
 * orientation sensor, and onDestroyView unregisters all four, so the two must stay paired. Team
 * data starts from the room info held in AppData and is refreshed once from the server by
 * teamRunDetail. After that, chat-room messages carrying ranked member data are passed to the rank
 * adapter together with the shared teamFriends list, which is then sorted by rank. The user's own
 * row is also patched from RunRecord whenever the received_mine_data broadcast arrives, and a
 * RunDataEvent with status 1 refreshes the three data views.
 */
package com.cyveren.running.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.model.Message;

import com.google.gson.Gson;
import com.cyveren.running.R;
import com.cyveren.running.adapter.TeamRankAdapter;
import com.cyveren.running.base.BaseFragment;
import com.cyveren.running.bean.TeamFriendData;
import com.cyveren.running.bean.TeamRoomInfo;
import com.cyveren.running.bean.TeamRunMember;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.AppConfigInfo;
import com.cyveren.running.entities.RunInfo;
import com.cyveren.running.inteface.ChangeDataMapListener;
import com.cyveren.running.net.ApiCallBack;
import com.cyveren.running.net.impl.TeamRunApi;
import com.cyveren.running.run.RunDataEvent;
import com.cyveren.running.run.RunManager;
import com.cyveren.running.run.RunRecord;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.DialogUtils;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.TeamRunSpeakUtil;
import com.cyveren.running.utils.TypefaceUtil;
import com.cyveren.running.widget.CircleScaleView;
import com.cyveren.running.widget.DataView;
import com.cyveren.running.common.view.GpsStatusView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 约跑 跑步时数据显示
 */
public class TeamRunDataFragment extends BaseFragment implements SensorEventListener {
    /**
     * Fields annotated with BindView are filled by ButterKnife.bind in onCreateView and stay null
     * until that call has run.
     */
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.circleScaleView)
    CircleScaleView circleScaleView;

    @BindView(R.id.dataView1)
    DataView dataView1;
    @BindView(R.id.dataView2)
    DataView dataView2;
    @BindView(R.id.dataView3)
    DataView dataView3;
    @BindView(R.id.ll_bot)
    LinearLayout llBot;
    @BindView(R.id.bottom_sheet_coordinatorLayout)
    FrameLayout bottomSheetCoordinatorLayout;
    @BindView(R.id.tv_aim)
    TextView tvAim;
    @BindView(R.id.image_bg1)
    ImageView imageBg1;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.ll_change_map)
    LinearLayout llChangeMap;
    @BindView(R.id.ts_rank)
    TextSwitcher tsRank;
    @BindView(R.id.ll_hide_data)
    LinearLayout llHideData;
    @BindView(R.id.set_icon)
    ImageButton setIcon;
    @BindView(R.id.rank_rv)
    RecyclerView rankRv;
    @BindView(R.id.fra_bottom_sheet)
    NestedScrollView fraBottomSheet;
    @BindView(R.id.ll_give_up)
    LinearLayout llGiveUp;
    @BindView(R.id.design_bottom_sheet_bar)
    LinearLayout designBottomSheetBar;
    @BindView(R.id.iv_zhinanzhen)
    ImageView ivZhinanzhen;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    Unbinder unbinder1;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.gps_view)
    GpsStatusView gpsView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder2;
    Unbinder unbinder;
    @BindView(R.id.voice_icon)
    ImageButton voiceIcon;

    /**
     * Supplied by the host through the setter below. It must be set before ll_change_map is
     * tapped, because the click handler calls SwitchMap on it directly.
     */
    ChangeDataMapListener changeDataMapListener;
    private TeamRunApi api;//网络请求类
    /**
     * Passed to teamRankAdapter when the adapter is created. It is refilled in place (clear, then
     * add) and followed by notifyDataSetChanged, so the adapter and this fragment keep working on
     * one list object.
     */
    List<TeamFriendData> teamFriends = new ArrayList<>();
    private BottomSheetBehavior behavior;
    TeamRankAdapter teamRankAdapter;
    /**
     * Starts at the member count, which is last place, until a chat-room message reports the
     * user's own rank.
     */
    private int currRank = 0;//当期排名
    /**
     * Set equal to currRank after each change, so the value handed to setTeanRankLast is the rank
     * from before that change, or 0 on the first change.
     */
    private int lastRank = 0;//上一次排名

    public ChangeDataMapListener getChangeDataMapListener() {
        return changeDataMapListener;
    }

    public void setChangeDataMapListener(ChangeDataMapListener changeDataMapListener) {
        this.changeDataMapListener = changeDataMapListener;
    }

    /**
     * Each registration here has a matching unregister in onDestroyView. The orientation sensor
     * delivers the azimuth in values[0] at the SENSOR_DELAY_UI rate, and this drives the compass
     * needle.
     */
    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        JMessageClient.registerEventReceiver(this);
        EventBus.getDefault().register(this);
        // The received_mine_data action triggers receiver, which copies RunRecord's figures into
        // the user's own row.
        getActivity().registerReceiver(receiver, new IntentFilter("received_mine_data"));
        mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        api = new TeamRunApi();
        initLayout();

    }

    /**
     * 初始化界面
     */
    private void initLayout() {
        if (AppData.getInstance().getRunInfo().getTeamRoomInfo() != null) {
            // The room distance is divided by 1000 and truncated by the int cast, so 5000 shows as
            // 5KM and 2500 shows as 2KM.
            int distance = (int) (AppData.getInstance().getRunInfo().getTeamRoomInfo().getDistance() / 1000.0);
            tvSum.setText(String.valueOf(AppData.getInstance().getRunInfo().getTeamRoomInfo().getMembers().size()));
            tvAim.setText(distance + "KM");
        }
        // The title stays empty until teamRunDetail supplies the nickname.
        tvTitle.setText("");
        // 定制底部表单
        GlideUtils.loadGif(getContext(), "file:///android_asset/gif/team_run_bg.gif", imageBg1);
        // Fixes the sheet's top bar at 45dp high and full width.
        CoordinatorLayout.LayoutParams topLp = (CoordinatorLayout.LayoutParams) designBottomSheetBar.getLayoutParams();
        topLp.height = DensityUtils.dip2px(getContext(), 45);
        topLp.width = CoordinatorLayout.LayoutParams.MATCH_PARENT;
        designBottomSheetBar.setLayoutParams(topLp);
        behavior = BottomSheetBehavior.from(fraBottomSheet);
        // Because the sheet cannot hide, it only moves between the collapsed and expanded states
        // that the callback in setListener reacts to.
        behavior.setHideable(false);//是否可以滑动到隐藏状态
        behavior.setSkipCollapsed(false);//设置是否跳过折叠状态(默认值为false)

        // Must run after behavior is assigned, since setListener calls setState and
        // setBottomSheetCallback on it.
        setListener();
        // The switcher flips between TextViews built by this factory on each setText: 22sp, white,
        // centred, with the data typeface and 80dp wide.
        tsRank.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(getContext());
                t.setTextSize(22);
                TypefaceUtil.setDataTypeface(getContext(), t);
                t.setTextColor(Color.WHITE);
                t.setGravity(Gravity.CENTER);//设置对齐方式
                t.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
                t.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dip2px(getContext(), 80), FrameLayout.LayoutParams.WRAP_CONTENT));
                return t;
            }
        });
        if (AppData.getInstance().getRunInfo().getTeamRoomInfo() != null) {
            // The initial rank is the team size, so a 6-member team shows 6 before any rank
            // message arrives.
            currRank = AppData.getInstance().getRunInfo().getTeamRoomInfo().getMembers().size();
        }
        tsRank.setText(String.valueOf(currRank));
        if (circleScaleView != null) {
            circleScaleView.setCirclePercent(3, 1);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);

        rankRv.setLayoutManager(manager);
        // The row count changes through notifyDataSetChanged, but the list's own size is treated
        // as fixed.
        rankRv.setHasFixedSize(true);
        //解决嵌套滑动
        rankRv.setNestedScrollingEnabled(false);
        //最小高度为屏幕高度减去90dp
        rankRv.setMinimumHeight(DensityUtils.getScreenH(getContext()) - DensityUtils.dip2px(getContext(), 90));
        // Unlike the checks above, these two lines read getTeamRoomInfo() without a null test, so
        // initLayout requires AppData to already hold room info.
        teamRankAdapter = new TeamRankAdapter(getContext(), teamFriends, AppData.getInstance().getRunInfo().getTeamRoomInfo().getDistance());
        rankRv.setAdapter(teamRankAdapter);
        // Fetches fresh room details; the success callback replaces the stored room info and
        // rebuilds the list.
        teamRunDetail(AppData.getInstance().getRunInfo().getTeamRoomInfo().getId());

        /**
         * 加载声音配置 图标
         */
        AppConfigInfo infoConfig = SharedPreferenceUtils.getAppConfigInfo();
        // The selected state means muted. When voice announcements are on, the icon is unselected
        // and shows icon_sound; when they are off, it is selected and shows icon_no_sound.
        // onViewClicked relies on the same convention.
        if (infoConfig.isVoiceAnounce()) {
            voiceIcon.setSelected(false);
            voiceIcon.setImageResource(R.drawable.icon_sound);
        } else {
            voiceIcon.setImageResource(R.drawable.icon_no_sound);
            voiceIcon.setSelected(true);
        }

        // These two setters are applied to the object read here, and it is not passed to
        // saveAppConfigInfo in this method, unlike in the voice toggle.
        infoConfig.setAutoLock(false);
        infoConfig.setAutoPause(false);
    }

    /**
     * Drops a trailing .0 from whole values: 5.0 returns "5" and 5.5 returns "5.5". Outside the
     * int range, intValue saturates, so 1e10 differs from it and returns "1.0E10". A null argument
     * throws when intValue unboxes it.
     */
    public String getNum(Double a) {
        String s = String.valueOf(a);
        if (a.intValue() - a == 0) {
            return String.valueOf(a.intValue());
        }
        return s;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs the visibility change.
        LogUtils.d("setUserVisibleHint:", "FragmentDynamics--" + isVisibleToUser);
    }

    /**
     * 获取约跑队伍详情
     */
    private void teamRunDetail(int id) {
        // A failed call does nothing, leaving the current list and labels as they were.
        api.teamRunDetail(id, new ApiCallBack() {
            @Override
            public void callSuccess(Object obj) {
                TeamRoomInfo roomInfo = (TeamRoomInfo) obj;
                // Only a room with a positive id replaces the room info in AppData and is
                // persisted with saveRunInfo.
                if (roomInfo != null && roomInfo.getId() > 0) {
                    RunInfo info = AppData.getInstance().getRunInfo();
                    info.setTeamRoomInfo(roomInfo);
                    AppData.getInstance().setRunInfo(info);
                    SharedPreferenceUtils.saveRunInfo(info);
                }
                if (roomInfo == null) {
                    return;
                }
                // Each member is converted with its list index, so the rows start in server order.
                List<TeamRunMember> members = roomInfo.getMembers();
                teamFriends.clear();
                for (int i = 0; i < members.size(); i++) {
                    TeamFriendData data = TeamFriendData.transToData(members.get(i), i);
                    teamFriends.add(data);
                }
                teamRankAdapter.notifyDataSetChanged();
                // This reads AppData, not roomInfo, so if the returned id was not positive, the
                // count comes from the previously stored members.
                currRank = AppData.getInstance().getRunInfo().getTeamRoomInfo().getMembers().size();
                tsRank.setText(String.valueOf(currRank));
                tvSum.setText(String.valueOf(AppData.getInstance().getRunInfo().getTeamRoomInfo().getMembers().size()));
                // The title is the nickname of the room's user followed by the suffix meaning "'s
                // group-run team".
                tvTitle.setText(roomInfo.getUser().getNick() + "的约跑队伍");
            }

            @Override
            public void callFailed(String resultMsg) {

            }
        });
    }


    /*** * 设置Listener*/
    private void setListener() {
        // 默认折叠底部Sheet
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Collapsed shows the down arrow and expanded shows the up arrow; the other states leave
        // the current icon in place.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.i("TAG", "TTTT-----" + newState);

                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        ivXiala.setImageResource(R.mipmap.xiala_down);
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        ivXiala.setImageResource(R.mipmap.xiala_up);
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Only logs. The offset is scaled by 10 and truncated, so 0.55 logs as 5.
                Log.i("TAG", "bottomSheet--" + bottomSheet.getTop() + "----result" + (int) (slideOffset * 10));
            }
        });
    }

    /**
     * 接收聊天室中的跑步数据消息
     *
     * @param event 聊天室消息事件
     */
    public void onEventMainThread(ChatRoomMessageEvent event) {
        // Called by the chat client for the registered receiver. Only the first message of each
        // event is examined, and later messages in the same batch are ignored.
        List<Message> msgs = event.getMessages();
        List<TeamFriendData> itemDatas = new ArrayList<>();
        if (msgs.size() > 0) {
            Message msg = msgs.get(0);
            // Only custom messages with a non-blank "text" value are handled; that value must be
            // JSON.
            if (msg.getContentType() == ContentType.custom) {
                CustomContent customContent = (CustomContent) msg.getContent();
                String text = customContent.getStringValue("text");
                if (StringUtils.isBlank(text)) {
                    return;
                }
                LogUtils.d("ChatRoomMessageEvent:", " 接收跑步数据 customContent:" + text);
                try {
                    JSONObject object = new JSONObject(text);
                    // The expected shape is {"teamId":n,"msg":{"data":[...]}}. A message without
                    // teamId, or for a different team, is dropped.
                    if (object.has("teamId")) {
                        int teamId = object.getInt("teamId");
                        if (teamId == AppData.getInstance().getRunInfo().getTeamRoomInfo().getId()) {
                            JSONArray jsonArray = object.getJSONObject("msg").getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                itemDatas.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each array element is turned back into JSON text and parsed
                                    // with Gson into a TeamFriendData.
                                    TeamFriendData data = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), TeamFriendData.class);
                                    itemDatas.add(data);
                                    // The user's own entry updates the rank in AppData. The
                                    // switcher, gauge and last-rank bookkeeping change only when
                                    // the rank differs from currRank.
                                    if (data.getAccId().equals(AppData.getInstance().getUserData().getId())) {
                                        LogUtils.d("TeamFriendData:", " 自己 customContent:" + customContent.toJson());
                                        AppData.getInstance().setTeanRank(data.getRank());
                                        if (currRank != data.getRank()) {
                                            AppData.getInstance().setTeanRankLast(lastRank);
                                            currRank = data.getRank();
                                            tsRank.setText(String.valueOf(currRank));
                                            AppData.getInstance().setTeanRank(currRank);
                                            lastRank = currRank;
                                            // Gauge value for ranks other than 1 is (n - rank + 1)
                                            // * 0.75 / (n - 1). With 5 members, rank 3 gives
                                            // 0.5625 and rank 5 gives 0.1875. Rank 1 is set
                                            // straight to 1 instead of the formula's 0.9375, and
                                            // this also covers a one-member team, where n - 1 is
                                            // zero.
                                            float totalPeoples = AppData.getInstance().getRunInfo().getTeamRoomInfo().getMembers().size() * 1f;
                                            if (circleScaleView != null) {
                                                if (currRank == 1) {
                                                    circleScaleView.setValue(1f);
                                                } else {
                                                    float value = (totalPeoples - (float) currRank + 1f) * 0.75f / (totalPeoples - 1f);
                                                    circleScaleView.setValue(value);
                                                }
                                            }
                                        }
                                    }
                                }
                                if (itemDatas.size() > 0) {
                                    // The parsed entries and teamFriends go to the adapter's
                                    // transData. teamFriends is then sorted ascending by rank;
                                    // Collections.sort is stable, so equal ranks keep their order.
                                    teamRankAdapter.transData(itemDatas, teamFriends);
                                    Collections.sort(teamFriends, new Comparator<TeamFriendData>() { //排序
                                        @Override
                                        public int compare(TeamFriendData o1, TeamFriendData o2) {
                                            if (o1.getRank() > o2.getRank())
                                                return 1;
                                            else if (o1.getRank() == o2.getRank())
                                                return 0;
                                            return -1;
                                        }
                                    });
                                    teamRankAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure partway through the array skips the list update, but any
                    // own-rank change already applied in the loop remains.
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * Dispatches the six bound buttons by view id.
     */
    @OnClick({R.id.back_icon, R.id.set_icon, R.id.voice_icon, R.id.ll_hide_data, R.id.ll_change_map, R.id.ll_give_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_change_map:
                //切换地图显示
                changeDataMapListener.SwitchMap();
                break;
            case R.id.ll_give_up:
                // Confirming calls quitTeam for the current room. Only on success does it announce
                // the give-up with the distance from RunRecord, stop the run and finish the
                // activity; a failure leaves the run going.
                DialogUtils.showToastDialog(getContext(), "确认放弃本次一起跑成绩？", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        api.quitTeam(AppData.getInstance().getRunInfo().getTeamRoomInfo().getId(), false, new ApiCallBack() {
                            @Override
                            public void callSuccess(Object obj) {
                                TeamRunSpeakUtil.giveUpRun(RunRecord.getInstance().getDistance());
                                RunManager.stop(getContext());
                                getActivity().finish();
                            }

                            @Override
                            public void callFailed(String resultMsg) {

                            }
                        });
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel just closes the dialog.
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.set_icon:
                // Opens the run settings screen.
                ViewJump.toRunSettingActivity(getContext(), true, true);
                break;
            case R.id.voice_icon:
                // Toggles the muted (selected) state, then stores voiceAnounce as its inverse. For
                // example, tapping while sound is on selects the icon and saves false.
                if (voiceIcon.isSelected()) {
                    voiceIcon.setSelected(false);
                    voiceIcon.setImageResource(R.drawable.icon_sound);
                } else {
                    voiceIcon.setImageResource(R.drawable.icon_no_sound);
                    voiceIcon.setSelected(true);
                }

                AppConfigInfo infoConfig = SharedPreferenceUtils.getAppConfigInfo();
                infoConfig.setVoiceAnounce(!voiceIcon.isSelected());
                SharedPreferenceUtils.saveAppConfigInfo(infoConfig);
                break;
            case R.id.ll_hide_data:
                // Only closes the activity; unlike the give-up path, RunManager.stop is not called
                // here.
                getActivity().finish();
                break;
        }

    }

    /**
     * Only run status 1 refreshes the data views; other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(RunDataEvent event) {

        switch (event.getRun_status()) {
            case 1:
                changeDataUI();
                break;
        }

    }

    /**
     * Skipped until RunRecord reports data, so the views are not refreshed from an empty record.
     */
    public void changeDataUI() {
        if (RunRecord.getInstance().has_data()) {
            dataView1.changeUi();
            dataView2.changeUi();
            dataView3.changeUi();
        }
    }

    /**
     * Scans the whole list and copies RunRecord's distance, pace (truncated to int) and duration
     * into every row whose account id matches the user, notifying the adapter after each match.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("received_mine_data")) {
                for (int i = 0; i < teamFriends.size(); i++) {
                    TeamFriendData data = teamFriends.get(i);
                    if (data.getAccId().equals(AppData.getInstance().getUserData().getId())) {
                        data.setDistance(RunRecord.getInstance().getDistance());
                        data.setPace((int) RunRecord.getInstance().getPace());
                        data.setDuration(RunRecord.getInstance().getDuration());
                        teamFriends.set(i, data);
                        teamRankAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view first; ButterKnife then binds the annotated fields to it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder2 = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Obtained in initView and used again in onDestroyView to unregister.
     */
    private SensorManager mSensorManager;
    /**
     * Start angle of the next animation, so the needle turns from its previous heading rather than
     * from zero.
     */
    float lastRotateDegree;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_run_data;
    }

    /**
     * 传感器数值改变
     *
     * @param event
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Sensor callbacks can arrive when the compass view is not bound, so they are ignored
        // then.
        if (ivZhinanzhen != null) {
            // The azimuth is rounded to two decimals; for example, 123.456 becomes 123.46.
            float degree = Math.round(event.values[0] * 100) / 100f;
            // Negating the azimuth turns the needle opposite to the device heading: at 90° it is
            // drawn at -90°, keeping it pointed at magnetic north.
            degree = -degree;
            RotateAnimation ra = new RotateAnimation(lastRotateDegree, degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // Keeps the end rotation after the animation finishes; without it the needle would
            // snap back to its unrotated drawing.
            ra.setFillAfter(true);
            ivZhinanzhen.startAnimation(ra);
            lastRotateDegree = degree;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Mirrors the four registrations in initView. unregisterReceiver throws
     * IllegalArgumentException for a receiver that was never registered, so initView must have run
     * before the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        JMessageClient.unRegisterEventReceiver(this);
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(receiver);
        mSensorManager.unregisterListener(this);
    }
}
