/*
 * Shows the signed-in user's team-run records as a paged, pull-to-refresh list and opens the
 * result screen for a tapped record. initView wires the refresh layout and the adapter, then loads
 * the first page through getlist. getlist asks TeamRunApi for page mPageNo of size mPageSize: page
 * 1 replaces the adapter contents and any later page is appended. Pull-to-refresh resets mPageNo
 * to 1 before loading, and load-more loads whatever page mPageNo currently points at.
 */
package com.cyveren.running.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.adapter.TeamRunGradeListAdapter;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.base.TeamRunGrade;
import com.cyveren.running.bean.TeamRoomInfo;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.net.ApiCallBack;
import com.cyveren.running.net.impl.TeamRunApi;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.widget.MyHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TeamRunGradeListActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, AdapterView.OnItemClickListener {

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
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Handed to the adapter at construction, then reassigned to the page-1 response; onItemClick
     * reads records from it by position.
     */
    List<TeamRunGrade> list = new ArrayList<>();

    TeamRunGradeListAdapter adapter;

    /**
     * One-based number of the next page to request; it only advances after a non-empty response,
     * and onRefresh puts it back to 1.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    TeamRunApi api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_run_grade_list;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的战绩");
        api = new TeamRunApi();
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.FixedBehind));
        refreshLayout.setRefreshHeader(new MyHeader(this));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new TeamRunGradeListAdapter(list, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Initial load, with mPageNo still 1, so the response replaces the adapter data.
        getlist();
    }

    public void getlist() {
        api.teamScoreList(mPageNo, mPageSize, new ApiCallBack() {
            @Override
            public void callSuccess(Object obj) {
                List<TeamRunGrade> infoList = (List<TeamRunGrade>) obj;
                // An empty page changes nothing, mPageNo included, so the next load-more asks for
                // the same page again.
                if (infoList.size() > 0) {
                    if (mPageNo == 1) {
                        adapter.setDatas(infoList);
                        // The page-1 response becomes the list that onItemClick indexes; later
                        // pages are only appended through the adapter.
                        list = infoList;
                    } else {
                        adapter.addData(infoList);
                    }
                    adapter.notifyDataSetChanged();
                    // Example: after page 1 arrives mPageNo becomes 2, so the next load-more
                    // requests page 2 with size 10.
                    mPageNo++;
                }
            }

            @Override
            public void callFailed(String msg) {
                // On failure only a toast is shown; the page number and the list stay as they
                // were.
                Toast.makeText(TeamRunGradeListActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected String[] needPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Clicks on tv_title are routed here as well but match no case, so they do nothing.
     */
    @OnClick({R.id.back_icon, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getlist();
        // The footer is closed after 500 ms whether or not the request has answered.
        refreshLayout.finishLoadMore(500);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the callback replace the list instead of appending to it.
        mPageNo = 1;
        getlist();
        refreshLayout.finishRefresh(500);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores a tap that follows the previous one too closely, so one tap opens at most one
        // result screen.
        if (FastDoubleClickTools.isNotFastDoubleClick()) {
            TeamRunGrade grade = list.get(position);
            // Only the team id, distance, owner and room id are copied into the TeamRoomInfo
            // passed to the result screen.
            TeamRoomInfo info = new TeamRoomInfo();
            info.setId(grade.getTeamId());
            info.setDistance(grade.getDistance());
            info.setOnwer(grade.getOnwer());
            info.setRoomId(grade.getRoomId());
            ViewJump.toTeamRunResultActivity(this, info, false);
        }
    }
}
