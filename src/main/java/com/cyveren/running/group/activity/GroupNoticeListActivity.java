/*
 * Lists the notices of one group. onCreate binds the views, creates a GroupController with this
 * activity as its callback, and initLayout reads the group id and owner flag, attaches the adapter
 * and requests the list. Results arrive through onLoadGroupNoticeListSuccess, which fills the
 * adapter and shows a tip when the list is empty. Tapping a row opens GroupNoticeDetailActivity
 * with request code 1, and the publish button opens PublishGroupNoticeActivity. A positive result
 * from either reloads the list and sets RESULT_OK with IS_EDIT true for this screen's own caller.
 */
package com.cyveren.running.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.activity.PicturesViewerActivity;
import com.cyveren.running.group.interfaces.GroupNoticeView;
import com.cyveren.running.group.adapter.GroupNoticeAdapter;
import com.cyveren.running.group.controllers.GroupController;
import com.cyveren.running.group.entity.GroupNoticeEntity;
import com.cyveren.running.group.entity.NoticeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群公告 列表页
 */

public class GroupNoticeListActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,BGARefreshLayout.BGARefreshLayoutDelegate,GroupNoticeView {

    /**
     * The message code handleMessage answers by opening the picture viewer; msg.obj must then be a
     * GroupNoticeEntity.
     */
    public static final int VIEW_PICTURES = 1;
    /**
     * The request code for PublishGroupNoticeActivity, which onActivityResult matches.
     */
    public static final int PUBLISH_SUCCESS = 2;
    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.back_action_image)
    ImageView backAcionView;
    @Bind(R.id.group_notice_list)
    ListView mListView;
    @Bind(R.id.group_notice_report_btn)
    TextView mPublish;
    @Bind(R.id.group_notice_refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.group_notice_list_tip)
    RelativeLayout tip;
    private String groupId;
    private GroupNoticeAdapter myAdapter;
    /**
     * The adapter starts with this empty list, and later results go in through setNotices or
     * getNotices.
     */
    private List<GroupNoticeEntity> entities = new ArrayList<>();
    GroupController controller;
    boolean isOwner = false;
    public static final String OWNER = "owner";
    /**
     * Set to 1 by loadData(true) and not reset in this class; while it is 1, each list result
     * replaces the adapter's list instead of adding to it.
     */
    int isF = 0;
    /**
     * Marks the next result as a full reload when isFrish is true, then requests the group's
     * notices; the answer comes back through onLoadGroupNoticeListSuccess.
     */
    private void loadData(boolean isFrish) {
        if (isFrish) {
            isF = 1;
        }
        controller.loadNoticeList(groupId);
    }

    @Override
    protected void initLayout() {
        Intent intent = getIntent();
        groupId = intent.getStringExtra("data");
        isOwner =  intent.getBooleanExtra(OWNER, false);
        if(isOwner){
            mPublish.setVisibility(View.VISIBLE);
        } else if(!isOwner){
            mPublish.setVisibility(View.GONE);
        }
        // The back button is handled through onClick, while the publish button is wired by the
        // binder.
        backAcionView.setOnClickListener(this);
        myAdapter = new GroupNoticeAdapter(this,entities,getUserActionHandler());
        mListView.setAdapter(myAdapter);
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setDelegate(this);
        // The first load starts here, so onCreate does not call loadData itself.
        loadData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode== RESULT_OK && data!=null){
            switch (requestCode){
                // Request code 1 is the literal that onItemClick uses for the detail screen; it
                // only shares its value with VIEW_PICTURES.
                case 1:
                    boolean isEdit = data.getBooleanExtra(GroupNoticeDetailActivity.IS_EDIT,false);
                    if (isEdit) {
                        loadData(true);
                        Intent intent = new Intent();
                        intent.putExtra(GroupNoticeDetailActivity.IS_EDIT, true);
                        setResult(RESULT_OK, intent);
                    }
                    break;
                case PUBLISH_SUCCESS:
                    // The publish screen reports success as the int 1 under "success"; anything
                    // else, or a missing extra, leaves the list unchanged.
                    int i = data.getIntExtra("success",0);
                    if(i==1){
                        loadData(true);
                        Intent intent = new Intent();
                        intent.putExtra(GroupNoticeDetailActivity.IS_EDIT, true);
                        setResult(RESULT_OK, intent);
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells the refresh layout that no load-more work has started.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_action_image:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice_list);
        ButterKnife.bind(this);
        mTitleView.setText("群公告");
        controller = new GroupController(this,this);
        initLayout();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, cast to int, is the index passed to getItem, not the position.
        GroupNoticeEntity entity = (GroupNoticeEntity) myAdapter.getItem((int) id);
        Intent intent = new Intent(this, GroupNoticeDetailActivity.class);
        // The notice id goes under "data", which the detail screen reads as its noticeId; the
        // owner flag decides whether it shows edit and delete.
        intent.putExtra("data", entity.getId());
        intent.putExtra(OWNER,isOwner);
        startActivityForResult(intent,1);
        overridePendingTransition(0,0);
    }

    @Override
    public void onLoadGroupNoticeListSuccess(List<GroupNoticeEntity> groupNoticeEntities) {
        // The tip follows only this result, so an empty reply shows it and any later non-empty
        // reply hides it.
        if(groupNoticeEntities.isEmpty()){
            tip.setVisibility(View.VISIBLE);
        } else{
            tip.setVisibility(View.GONE);
        }
        if(isF==1){
            myAdapter.setNotices(groupNoticeEntities);
        } else{
            myAdapter.getNotices().addAll(groupNoticeEntities);
        }
        // Redraws the list after either the replace or the add path.
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadGroupNoticeSuccess(NoticeEntity entity) {

    }

    @Override
    public void onPublishSuccess() {

    }

    @Override
    public void onDeleteSuccess() {

    }

    /**
     * Called through the binder's debounced click listener; the group id goes under "data" so the
     * publish screen knows which group it posts to.
     */
    @NonNull
    @OnClick(R.id.group_notice_report_btn)
    public void publishGroupNotice() {
        Intent intent = new Intent(this, PublishGroupNoticeActivity.class);
        intent.putExtra("data",groupId);
        startActivityForResult(intent,PUBLISH_SUCCESS);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only VIEW_PICTURES is acted on, but true is returned for every message.
        switch (msg.what){
            case VIEW_PICTURES:
                GroupNoticeEntity entity = (GroupNoticeEntity) msg.obj;
                viewPictures(entity);
                break;
        }

        return true;
    }

    /**
     * Opens the picture viewer at the first image and passes the entity's image string unchanged
     * under "IMAGES"; no result is expected back.
     */
    public void viewPictures(GroupNoticeEntity entity) {
        Intent intent = new Intent(this, PicturesViewerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("initPosition",0);
        bundle.putString("IMAGES", entity.getImage());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
