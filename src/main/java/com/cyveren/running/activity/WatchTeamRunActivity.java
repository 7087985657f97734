/*
 * Shows a team run to a spectator, either live or as a replay. The room detail fetched for the
 * intent's teamId drives everything: updateUi sets the clock, the title and TeamRankAdapter. For
 * status 1 it joins the chat room if the user is not a member and starts accepting chat-room
 * ranking messages after three seconds. For any other status it fetches a score file, downloads it
 * and plays its lines one by one over a duration picked from the race distance. Both paths merge
 * rankings into teamFriends and sort it by rank. teamRoomInfo and teamRankAdapter are set in
 * updateUi and must exist before the chat-room handler, getTxt, downloadTxt and the replay
 * runnable run.
 */
package com.cyveren.running.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.google.gson.Gson;
import com.cyveren.running.R;
import com.cyveren.running.adapter.TeamRankAdapter;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.bean.TeamFriendData;
import com.cyveren.running.bean.TeamRoomInfo;
import com.cyveren.running.bean.TeamRunMember;
import com.cyveren.running.common.Constant;
import com.cyveren.running.core.AppData;
import com.cyveren.running.net.ApiCallBack;
import com.cyveren.running.net.impl.TeamRunApi;
import com.cyveren.running.utils.FileHelper;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.utils.WeakHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 观战
 */

public class WatchTeamRunActivity extends BaseActivity {
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_time_now)
    TextView tvTimeNow;
    @BindView(R.id.tv_time_all)
    TextView tvTimeAll;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.tv_aim)
    TextView tvAim;
    @BindView(R.id.rank_rv)
    RecyclerView rankRv;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    /**
     * Read from the intent and 0 when the extra is missing; each chat-room message's teamId is
     * compared with it.
     */
    int teamId;
    TeamRunApi api;
    private TeamRoomInfo teamRoomInfo;
    private TeamRankAdapter teamRankAdapter;
    /**
     * Given to teamRankAdapter in updateUi; ranking updates merge into it and re-sort it by rank.
     */
    private List<TeamFriendData> teamFriends = new ArrayList<>();
    /**
     * countTime, addTime and raceDuration are in seconds: the time left (live) or replay length,
     * the value shown as elapsed, and the value at which the clock stops.
     */
    private int countTime;
    private int addTime;
    private int raceDuration;
    private String url = null;
    private String filePath = Constant.logPath;
    private List<String> txtList = new ArrayList<>();
    /**
     * Replay length in milliseconds, chosen from the distance in updateUi; after the download it
     * is trimmed to a multiple of itemDuration and counted down by the replay runnable.
     */
    private long animDuration = 30000l;
    /**
     * Milliseconds between replay lines, set once the file has been read.
     */
    private int itemDuration = 0;
    /**
     * Index in txtList of the next replay line; it advances only when a line is actually applied.
     */
    private int updateTime = 0;
    private WeakHandler weakHandler;
    /**
     * Stays false until three seconds after a live updateUi, so chat-room messages that arrive
     * before then are dropped.
     */
    private boolean startWatch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_watch_team_run;
    }

    @Override
    public void initView() {
        // Registration lets onEventMainThread receive chat-room events; onDestroy unregisters.
        JMessageClient.registerEventReceiver(this);
        api = new TeamRunApi();
        weakHandler = new WeakHandler();
        teamId = getIntent().getIntExtra("teamId", 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rankRv.setLayoutManager(layoutManager);
        rankRv.setHasFixedSize(true);
        rankRv.setNestedScrollingEnabled(false);
        // All further setup waits for the room detail. On failure a message is shown and the
        // screen stays unfilled.
        getRoomDetail();
    }

    public void enterRoom() {
        // A result code of 851003 triggers one retry, and that retry's callback enters a third
        // time without a callback; any other code, success included, is only logged.
        ChatRoomManager.enterChatRoom(teamRoomInfo.getRoomId(), new RequestCallback<Conversation>() {
            @Override
            public void gotResult(int i, String s, Conversation conversation) {
                LogUtils.d("ChatRoomMessageEvent:", " s:" + s + " i:" + i);
                if (i == 851003) {
                    ChatRoomManager.enterChatRoom(teamRoomInfo.getRoomId(), new RequestCallback<Conversation>() {
                        @Override
                        public void gotResult(int i, String s, Conversation conversation) {
                            ChatRoomManager.enterChatRoom(teamRoomInfo.getRoomId(), null);
                        }
                    });
                }
            }
        });
    }

    /**
     * Chat-room handler for live watching. Only the first message of each batch is read. It must
     * be custom content whose "text" value is JSON with a matching teamId and a msg.data array of
     * rankings. Anything else is ignored, and a JSONException is printed.
     */
    public void onEventMainThread(ChatRoomMessageEvent event) {
        if (startWatch) {

            //获取事件中的消息
            List<Message> msgs = event.getMessages();
            LogUtils.d("ChatRoomMessageEvent : ChatRoomMessageEvent received: msgs.size ", msgs.size() + " ");

            List<TeamFriendData> listNow = new ArrayList<>();
            if (msgs.size() > 0) {
                Message msg = msgs.get(0);
                if (msg.getContentType() == ContentType.custom) {
                    CustomContent customContent = (CustomContent) msg.getContent();
                    String json = customContent.getStringValue("text");
                    if (StringUtils.isBlank(json)) return;
                    LogUtils.d("ChatRoomMessageEvent:", " customContent:" + customContent.toJson());
                    JSONObject jsonObject = null;
                    JSONArray jsonArray;
                    try {
                        jsonObject = new JSONObject(json);
                        if (jsonObject.has("teamId")) {
                            int tId = jsonObject.getInt("teamId");
                            if (teamId == tId)
                                jsonArray = jsonObject.getJSONObject("msg").getJSONArray("data");
                            else return;

                            if (jsonArray.length() > 0) {
                                listNow.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    listNow.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(), TeamFriendData.class));
                                }
                                if (listNow.size() > 0) {
                                    // Unlike applyReplayLine, the returned list is not kept here. The
                                    // sort and redraw below use teamFriends as it stands after the
                                    // call.
                                    teamRankAdapter.transData(listNow, teamFriends);
                                    LogUtils.d("ChatRoomMessageEvent:", " listNow.size():" + teamFriends.size());
                                    // Orders by ascending rank, so rank 1 comes first: ranks 3, 1,
                                    // 2 become 1, 2, 3.
                                    Collections.sort(teamFriends, new Comparator<TeamFriendData>() {
                                        @Override
                                        public int compare(TeamFriendData teamRunMember1, TeamFriendData teamRunMember2) {
                                            if (teamRunMember1.getRank() > teamRunMember2.getRank()) return 1;
                                            else if (teamRunMember1.getRank() == teamRunMember2.getRank())
                                                return 0;
                                            else
                                                return -1;
                                        }
                                    });
                                    teamRankAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    public void updateUi() {
        // Span from creation to end in seconds, derived from millisecond timestamps.
        int allTime = (int) ((teamRoomInfo.getEndTime() - teamRoomInfo.getCreateTime()) / 1000);
        tvTimeAll.setText(StringUtils.getTimeFormater(allTime, true));
        //决定动画时长
        if ((int) teamRoomInfo.getDistance() == 3000) {
            animDuration = 30000l;
        } else if ((int) teamRoomInfo.getDistance() == 5000) {
            animDuration = 60000l;
        } else if ((int) teamRoomInfo.getDistance() == 10000) {
            animDuration = 90000l;
        } else if ((int) teamRoomInfo.getDistance() == 1000) {
            animDuration = 15000l;
        } else animDuration = 30000l;

        // Whole kilometres, truncated: 5000 shows "5KM" and 2500 shows "2KM".
        int teamsum = (int)(teamRoomInfo.getDistance()/1000);

        tvTitle.setText(teamRoomInfo.getUser().getNick() + "的约跑队伍");
        tvAim.setText(teamsum + "KM");
        int status = teamRoomInfo.getStatus();

        boolean needNotify = false;
        if (status == 1) {//观战中
            tvAction.setText("观战中");
            // Live: the clock resumes mid-race. With a duration of 1800 and 600 seconds left until
            // the end time, addTime starts at 1200.
            countTime = (int) ((teamRoomInfo.getEndTime() - System.currentTimeMillis()) / 1000);
            raceDuration = teamRoomInfo.getDuration();
            addTime = raceDuration - countTime;
            tvTimeAll.setText(StringUtils.getTimeFormater(raceDuration,true));
            needNotify = true;
        } else {
            tvAction.setText("回放中");
            // Replay: the clock runs from 0 up to the replay length, for example 60 s for a 5000 m
            // run, matching the line playback.
            countTime = (int) (animDuration / 1000);
            raceDuration = (int) (animDuration / 1000);
            tvTimeAll.setText(StringUtils.getTimeFormater((int) (animDuration / 1000),true));
        }
        // The one-second clock starts at once in both modes.
        weakHandler.postDelayed(timeRunnable, 0);

        teamFriends.clear();
        boolean isEntered = false;
        // Each member is converted with its list index. If the current user's account id matches a
        // member, the chat room is not entered.
        for (int i = 0; i < teamRoomInfo.getMembers().size(); i++) {
            TeamRunMember member = teamRoomInfo.getMembers().get(i);
            TeamFriendData friendData = TeamFriendData.transToData(member, i);
            LogUtils.d("TeamFriendData:", friendData.toString());
            teamFriends.add(friendData);
            if (member.getAccountId().equals(AppData.getInstance().getUserData().getId())) {
                isEntered = true;
            }
        }

        if (!isEntered) {
            enterRoom();
        }

        // needNotify is true only in live mode and is passed on to the adapter.
        teamRankAdapter = new TeamRankAdapter(this, teamFriends, teamRoomInfo.getDistance(), needNotify);
        rankRv.setAdapter(teamRankAdapter);
        teamRankAdapter.notifyDataSetChanged();

        // Live mode waits three seconds before accepting chat messages; replay mode fetches the
        // score file instead.
        if (needNotify) {
            weakHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startWatch = true;
                }
            }, 3000);
        } else getTxt();

    }

    public void getRoomDetail() {
        api.teamRunDetail(teamId, new ApiCallBack() {
            @Override
            public void callSuccess(Object o) {
                // updateUi runs only after a successful fetch, because everything it does reads
                // teamRoomInfo.
                teamRoomInfo = (TeamRoomInfo) o;
                updateUi();
            }

            @Override
            public void callFailed(String msg) {
                ToastUtils.show(WatchTeamRunActivity.this, "网络数据出错，请稍后再试!");
            }
        });
    }

    private void getTxt() {
        api.getScoreTxt(teamRoomInfo.getId(), new ApiCallBack() {
            @Override
            public void callSuccess(Object o) {
                // Only the url of the score info is used.
                TeamRoomInfo scoreInfo = (TeamRoomInfo) o;
                url = scoreInfo.getUrl();
                // Only a non-blank url ending in ".txt" is downloaded; any other url ends the
                // replay setup without a message.
                if (!StringUtils.isBlank(url) && url.endsWith(".txt")) {
                    downloadTxt();
                }
            }

            @Override
            public void callFailed(String msg) {
                ToastUtils.show(WatchTeamRunActivity.this, "网络数据出错，请稍后再试!");
            }
        });
    }


    /**
     * Applies one replay line, a JSON object whose msg.data array holds rankings. Unlike the live
     * handler, it stores the list returned by transData in teamFriends. updateTime advances only
     * after a non-empty array is applied, so a line with an empty array or bad JSON is read again
     * on the next tick.
     */
    private void applyReplayLine(String nowData) {
        try {
            List<TeamFriendData> listNow = new ArrayList<>();
            JSONArray jsonArray = new JSONObject(nowData).getJSONObject("msg").getJSONArray("data");
            if (jsonArray.length() > 0) {
                listNow.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    listNow.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(), TeamFriendData.class));
                }
                if (listNow.size() > 0) {
                    teamFriends = teamRankAdapter.transData(listNow, teamFriends);
                    Collections.sort(teamFriends, new Comparator<TeamFriendData>() {
                        @Override
                        public int compare(TeamFriendData teamRunMember1, TeamFriendData teamRunMember2) {
                            if (teamRunMember1.getRank() > teamRunMember2.getRank()) return 1;
                            else if (teamRunMember1.getRank() == teamRunMember2.getRank()) return 0;
                            else
                                return -1;
                        }
                    });
                    teamRankAdapter.notifyDataSetChanged();
                    updateTime++;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.back_icon, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        JMessageClient.unRegisterEventReceiver(this);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            animDuration -= itemDuration;
            if (animDuration >= 0) {
                weakHandler.postDelayed(runnable, itemDuration);
                applyReplayLine(txtList.get(updateTime));
            }else {
                weakHandler.removeCallbacks(runnable);
            }
        }
    };

    /**
     * Clock tick: it adds one second, shows it and repeats every second, so the first label is the
     * start value plus one. Once addTime passes raceDuration, it resets to 0 and stops, leaving
     * the last shown value; with raceDuration 60 the label ends at 60.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            addTime += 1;
            if(addTime > raceDuration){
                addTime = 0;
                weakHandler.removeCallbacks(timeRunnable);
                return;
            }
            Log.i("myurl","addTime:"+addTime);
            tvTimeNow.setText(StringUtils.getTimeFormater(addTime, true));
            weakHandler.postDelayed(timeRunnable, 1000);
        }
    };

    private void downloadTxt() {
        // The current time in the name keeps each download's file name distinct, and
        // setAutoRename(false) keeps that exact name.
        String name = "teamId_" + teamRoomInfo.getId() + System.currentTimeMillis() + ".txt";
        String savePath = Environment.getExternalStorageDirectory() + File.separator + "paopao";
        File dir = new File(savePath);
        // A missing "paopao" directory is created, and a plain file at that path is deleted and
        // replaced by a directory. If creation fails, no download starts.
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return;
            }
        } else {
            if (dir.isFile()) {
                dir.delete();
                if (!dir.mkdirs()) {
                    return;
                }
            }
        }
        savePath = savePath + "/" + name;
        final RequestParams mRequestParams = new RequestParams(url);
        mRequestParams.setSaveFilePath(savePath);
        mRequestParams.setAutoRename(false);

        x.http().get(mRequestParams, new Callback.ProgressCallback<File>() {

            @Override
            public void onSuccess(File file) {
                //下载成功  file 就是下载的文件储存的路径
                Log.i("downloadTxt", "下载成功:" + file.getPath());

                txtList = FileHelper.readFile(file.getPath());
                for (int i = 0; i < txtList.size(); i++) {
                    Log.i("downloadTxt", "第" + i + "行--" + txtList.get(i));
                }
                // An empty file leaves the replay unstarted; this check also keeps the division
                // below from dividing by zero.
                if (txtList.isEmpty()) {
                    return;
                }
                // Lines are spread evenly: 60000 ms over 7 lines gives an itemDuration of 8571.
                // animDuration then becomes 59997, an exact multiple, so the countdown in runnable
                // reaches 0 on the last line.
                itemDuration = (int) (animDuration / txtList.size());
                animDuration = itemDuration * txtList.size();
                weakHandler.postDelayed(runnable, 0);

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("downloadTxt", "下载失败:" + throwable.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                Log.i("downloadTxt", "取消下载");
            }

            @Override
            public void onFinished() {
                Log.i("downloadTxt", "结束下载");
            }

            @Override
            public void onWaiting() {
                Log.i("downloadTxt", "等待下载");
            }

            @Override
            public void onStarted() {
                Log.i("downloadTxt", "开始下载");
            }

            @Override
            public void onLoading(long l, long l1, boolean b) {
                Log.i("downloadTxt", "正在下载中...... total:" + l + " current:" + l1);
            }

        });
    }


    private void startTimerAnim(int start, final int end, int duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Integer division, so the result is 0 until the animated value reaches end (50 /
                // 100 gives 0); end must not be 0.
                int curPrecent = (Integer) valueAnimator.getAnimatedValue() / end;

            }
        });
        valueAnimator.start();
    }
}
