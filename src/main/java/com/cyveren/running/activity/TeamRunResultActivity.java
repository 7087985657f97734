/*
 * Shows the result of one team run for the signed-in user: their place, pace and time, a ranked
 * list of members and an animation chosen from the outcome. onCreate binds the views and calls
 * initViews, which reads the TeamRoomInfo from the intent, starts a looping loading animation and
 * calls getGradeRank. getGradeRank fetches the run detail, sorts the members by rank and finds the
 * current user to fill rank, pace, time and the finish state. It then fills the list and calls
 * updateSuccessUI, and the failure path does the same with an empty list. updateSuccessUI swaps
 * the loading animation for a one-shot rank animation and, after a delay, shows the data panel and
 * the action buttons that match the room status.
 */
package com.cyveren.running.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.adapter.TeamRankResultAdapter;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.bean.TeamRoomInfo;
import com.cyveren.running.bean.TeamRunMember;
import com.cyveren.running.common.Constant;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.core.AppData;
import com.cyveren.running.net.ApiCallBack;
import com.cyveren.running.net.impl.TeamRunApi;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.TeamRunSpeakUtil;
import com.cyveren.running.utils.TypefaceUtil;
import com.cyveren.running.utils.WeakHandler;
import com.cyveren.running.common.view.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 阵营跑结果页
 */

public class TeamRunResultActivity extends BaseActivity {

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
    @BindView(R.id.creator_head_img)
    CircleImageView creatorHeadImg;
    @BindView(R.id.creator_name)
    TextView creatorName;
    @BindView(R.id.creator_level)
    TextView creatorLevel;
    @BindView(R.id.tv_aim)
    TextView tvAim;
    @BindView(R.id.tv_pace)
    TextView tvPace;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.iv_rank_anim)
    ImageView ivRankAnim;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    TeamRankResultAdapter adapter;
    @BindView(R.id.list_view)
    ListView listView;

    @BindView(R.id.btn_leave_team)
    ImageButton btnLeaveTeam;
    @BindView(R.id.btn_watch_continue)
    ImageButton btnWatchContinue;
    @BindView(R.id.btn_watch_back)
    ImageButton btnWatchBack;

    /**
     * finish is 1 when the user covered the room distance, -1 when their member status is -1 and 0
     * otherwise. rank is the user's one-based place and stays 0 when the user is not among the
     * members.
     */
    private int finish, rank; // 是否完成
    private int teamId;
    TeamRoomInfo teamRoomInfo;
    /**
     * Defaults to false; spoken rank announcements happen only when this flag is true.
     */
    private boolean noSound;

    /**
     * The same list object backs each adapter created in getGradeRank; it is cleared and refilled
     * in place, never reassigned.
     */
    List<TeamRunMember> list = new ArrayList<>();
    AnimationDrawable loadingDraw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    private TeamRunApi api;
    private WeakHandler weakHandler;

    public void initViews() {

        LogUtils.d("initViews", "调用几次");
        api = new TeamRunApi();
        weakHandler = new WeakHandler();
        // The launching intent must carry a TeamRoomInfo under "teamRoomInfo"; its id selects the
        // run that getGradeRank requests.
        teamRoomInfo = (TeamRoomInfo) getIntent().getSerializableExtra("teamRoomInfo");
        teamId = teamRoomInfo.getId();

        if (getIntent().hasExtra("noSound")) {
            noSound = getIntent().getBooleanExtra("noSound", false);
        }

        TypefaceUtil.setDataTypeface(this, tvAim);
        TypefaceUtil.setDataTypeface(this, tvPace);
        TypefaceUtil.setDataTypeface(this, tvTime);
        TypefaceUtil.setDataTypeface(this, tvRank);

        // The data panel and the rank animation stay hidden until the detail request finishes and
        // the delay in updateSuccessUI runs out.
        llData.setVisibility(View.GONE);
        ivRankAnim.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);


        ivLoading.setBackgroundResource(R.drawable.team_result_loading);
        // The frame animation has to be read back from the background before it can be started,
        // and updateSuccessUI keeps this reference so it can stop it.
        loadingDraw = (AnimationDrawable) ivLoading.getBackground();
        loadingDraw.setOneShot(false);
        loadingDraw.start();

        // The header always shows the signed-in user from AppData, not the room owner.
        GlideUtils.loadImage(this, AppData.getInstance().getUserData().getImage(), creatorHeadImg);
        creatorName.setText(AppData.getInstance().getUserData().getNick());
        creatorLevel.setText(Constant.getLevel(AppData.getInstance().getUserData().getLv()));

        getGradeRank();
    }

    public void updateSuccessUI() {
        llLoading.setVisibility(View.GONE);
        ivRankAnim.setVisibility(View.VISIBLE);

        // Only finish == 1 looks at rank: places 1, 2 and 3 get their own drawables and any other
        // place gets team_run_wansai_anim. Every other finish value gets team_run_weiwansai_anim.
        switch (finish) {
            case -1:
                ivRankAnim.setBackgroundResource(R.drawable.team_run_weiwansai_anim);
                break;
            case 0:
                ivRankAnim.setBackgroundResource(R.drawable.team_run_weiwansai_anim);
                break;
            case 1:
                switch (rank) {
                    case 1:
                        ivRankAnim.setBackgroundResource(R.drawable.team_run_guanjun_anim);
                        break;
                    case 2:
                        ivRankAnim.setBackgroundResource(R.drawable.team_run_yajun_anim);
                        break;
                    case 3:
                        ivRankAnim.setBackgroundResource(R.drawable.team_run_jijun_anim);
                        break;
                    default:
                        ivRankAnim.setBackgroundResource(R.drawable.team_run_wansai_anim);
                        break;
                }
                break;
            default:
                ivRankAnim.setBackgroundResource(R.drawable.team_run_weiwansai_anim);
                break;
        }
        loadingDraw.stop();
        ivLoading.clearAnimation();
        ivLoading.setVisibility(View.GONE);
        // The rank drawable is read after setBackgroundResource so the matching animation plays
        // once.
        AnimationDrawable rankAnimd =(AnimationDrawable) ivRankAnim.getBackground();
        rankAnimd.setOneShot(true);
        rankAnimd.start();
        // The 1980 ms delay keeps the buttons and data hidden while the one-shot animation plays.
        weakHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Status 1 shows the leave and continue-watching buttons, status 2 shows only
                // watch-back, and any other status, including the -1 used for a null room, shows
                // only leave.
                int status = teamRoomInfo != null ? teamRoomInfo.getStatus() : -1;
                switch (status) {
                    case 1:
                        btnLeaveTeam.setVisibility(View.VISIBLE);
                        btnWatchContinue.setVisibility(View.VISIBLE);
                        btnWatchBack.setVisibility(View.GONE);
                        break;
                    case 2:
                        btnLeaveTeam.setVisibility(View.GONE);
                        btnWatchContinue.setVisibility(View.GONE);
                        btnWatchBack.setVisibility(View.VISIBLE);
                        break;
                    default:
                        btnLeaveTeam.setVisibility(View.VISIBLE);
                        btnWatchContinue.setVisibility(View.GONE);
                        btnWatchBack.setVisibility(View.GONE);
                        break;
                }
                llData.setVisibility(View.VISIBLE);
            }
        },1980);
    }

    private void getGradeRank() {
        api.teamRunDetail(teamId, new ApiCallBack() {
            @Override
            public void callSuccess(Object obj) {
                // The fetched detail replaces the copy that came in with the intent, so later
                // clicks and the adapter use the server data.
                teamRoomInfo = (TeamRoomInfo) obj;
                final List<TeamRunMember> memberList = teamRoomInfo.getMembers();
                //比赛名次排序
                Collections.sort(memberList, new Comparator<TeamRunMember>() {
                    @Override
                    public int compare(TeamRunMember o1, TeamRunMember o2) {
                        if (o1.getRank() > o2.getRank()) {
                            return 1;
                        } else if (o1.getRank() == o2.getRank()) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });

                // Truncates to whole kilometres, e.g. a distance of 5500 gives 5 and the label
                // "5KM".
                int aim = (int) (teamRoomInfo.getDistance() / 1000.0);
                tvAim.setText(aim + "KM");

                for (TeamRunMember member : memberList) {
                    // The current user is matched by account id; without a match rank stays 0 and
                    // the personal fields keep their old text.
                    if (member.getAccountId().equals(AppData.getInstance().getUserData().getId())) {
                        rank = member.getRank();
                        // Example: a rank of 2 among 8 members shows "2/8".
                        tvRank.setText(String.valueOf(member.getRank()) + "/" + memberList.size());
                        int seconds = member.getDuration();
                        // The displayed time never exceeds the room duration.
                        if (member.getDuration() >= teamRoomInfo.getDuration()) {
                            seconds = teamRoomInfo.getDuration();
                        }
                        tvPace.setText(StringUtils.transMinSec(member.getPace()));

                        // Reaching the room distance counts as finishing even when the member's
                        // status is -1.
                        if (member.getDistance() >= teamRoomInfo.getDistance()) {
                            finish = 1;
                        } else if (member.getStatus() == -1) {
                            finish = -1;
                        } else {
                            // An unfinished member who is not in status -1 is shown the full room
                            // duration, not their own.
                            seconds = teamRoomInfo.getDuration();
                            finish = 0;
                        }
                        if (finish == 1) {
                            if (noSound) {
                                TeamRunSpeakUtil.speakRank(rank, 0);
                            }
                        } else {
                            if (noSound) {
                                // The remaining distance is spoken, e.g. room 5000 minus member
                                // 3200 gives 1800.
                                double dis = teamRoomInfo.getDistance() - member.getDistance();
                                TeamRunSpeakUtil.speakRank(rank, dis);
                            }
                        }
                        tvTime.setText(StringUtils.getTimeFormater(seconds, true));
                    }
                }
                list.clear();
                // The adapter is created over the emptied list, and addAll with
                // notifyDataSetChanged then fills it with the sorted members.
                adapter = new TeamRankResultAdapter(TeamRunResultActivity.this, list, teamRoomInfo);
                listView.setAdapter(adapter);
                list.addAll(memberList);
                adapter.notifyDataSetChanged();
                if (rank > 0) {
                    // setSelection is zero-based, so place 1 scrolls to row 0.
                    listView.setSelection(rank - 1);
                }
                updateSuccessUI();
            }

            @Override
            public void callFailed(String msg) {
                // On failure the list is shown empty with the room info from the intent, and
                // updateSuccessUI still runs so the loading animation ends.
                list.clear();
                adapter = new TeamRankResultAdapter(TeamRunResultActivity.this, list, teamRoomInfo);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                if (rank > 0) {
                    listView.setSelection(rank - 1);
                }
                updateSuccessUI();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lifecycle overrides below only log through LogUtils and pass on to the superclass.
        LogUtils.d("initViews", "调用onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d("initViews", "调用onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d("initViews", "调用onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d("initViews", "调用onDestroy");
    }

    /**
     * back_icon and btn_leave_team both close the screen, and both watch buttons open the watch
     * screen for the current room id.
     */
    @OnClick({R.id.back_icon, R.id.btn_watch_back, R.id.btn_leave_team, R.id.btn_watch_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.btn_leave_team:
                finish();
                break;
            case R.id.btn_watch_continue:
                if (teamRoomInfo != null) {
                    ViewJump.toWatchTeamRun(TeamRunResultActivity.this, teamRoomInfo.getId());
                }
                break;
            case R.id.btn_watch_back:
                if (teamRoomInfo != null) {
                    ViewJump.toWatchTeamRun(TeamRunResultActivity.this, teamRoomInfo.getId());
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_run_result;
    }

    /**
     * Left empty; this screen does its setup in initViews, which onCreate calls after binding.
     */
    @Override
    public void initView() {

    }
}
