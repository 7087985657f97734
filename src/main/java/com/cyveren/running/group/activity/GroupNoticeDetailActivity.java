/*
 * Shows one group notice and lets the group owner edit or delete it. onCreate binds the views,
 * creates a GroupController with this activity as its callback, reads the extras in initLayout and
 * asks the controller for the notice by id. The controller answers through
 * onLoadGroupNoticeSuccess, which stores the notice in noticeEntity and draws it with updateUI.
 * Editing opens EditNoticeActivity for a result, and deleting goes through a confirm dialog. After
 * either change, the activity sets RESULT_OK with IS_EDIT true so that its caller reloads.
 */
package com.cyveren.running.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.entity.ConfirmDialogEntity;
import com.cyveren.running.common.fragment.PPConfirmDialogFragment;
import com.cyveren.running.group.interfaces.GroupNoticeView;
import com.cyveren.running.group.controllers.GroupController;
import com.cyveren.running.group.entity.GroupNoticeEntity;
import com.cyveren.running.group.entity.NoticeEntity;

import java.util.List;

/**
 * 群公告详情页
 */

public class GroupNoticeDetailActivity extends BaseActivity implements View.OnClickListener, GroupNoticeView {

    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.back_action_image)
    ImageView backAcionView;
    @Bind(R.id.group_notice_detail_title)
    TextView notice_title;
    @Bind(R.id.group_notice_detail_name)
    TextView notice_nick;
    @Bind(R.id.group_notice_detail_date)
    TextView notice_date;
    @Bind(R.id.group_notice_detail_content)
    TextView notice_content;

    @Bind(R.id.image1)
    ImageView mImage1;
    @Bind(R.id.image2)
    ImageView mImage2;
    @Bind(R.id.image3)
    ImageView mImage3;
    @Bind(R.id.image4)
    ImageView mImage4;
    @Bind(R.id.image_ll1)
    LinearLayout mll1;
    @Bind(R.id.image_ll2)
    LinearLayout mll2;
    @Bind(R.id.edit_notice)
    TextView mEditText;
    @Bind(R.id.group_notice_clear_btn)
    TextView mDeleteText;

    GroupNoticeEntity groupNoticeEntity;
    /**
     * Starts as an empty entity so that onClick and handleMessage have an object to read before
     * the first load finishes; onLoadGroupNoticeSuccess replaces it.
     */
    NoticeEntity noticeEntity = new NoticeEntity();
    GroupController controller;
    /**
     * The message code that handleMessage answers by redrawing the current noticeEntity.
     */
    private static final int UPDATE = 1;
    String noticeId;
    boolean isOwner = false;
    private int[] images = new int[]{
            R.drawable.default_bg,
            R.drawable.default_bg,
            R.drawable.default_bg,
            R.drawable.default_bg
    };

    /**
     * The request code for EditNoticeActivity, which onActivityResult matches.
     */
    public static final int EDIT_NOTICE = 1;
    /**
     * The result extra key, shared with GroupNoticeListActivity; true means the notice changed and
     * the caller should reload.
     */
    public static final String IS_EDIT = "is_edit";

    @Override
    public boolean handleMessage(Message msg) {
        // Only UPDATE does anything, but true is returned for every message, so each one counts as
        // handled.
        switch (msg.what){
            case UPDATE:
                updateUI(noticeEntity);
                break;
        }
        return true;
    }

    @Override
    protected void initLayout() {
        Intent intent = getIntent();
        // The "owner" key is the same value as GroupNoticeListActivity.OWNER; when it is absent,
        // the user is treated as a non-owner and both action buttons are hidden.
        isOwner =  intent.getBooleanExtra("owner", false);
        if(isOwner){
            mEditText.setVisibility(View.VISIBLE);
            mDeleteText.setVisibility(View.VISIBLE);
        } else{
            mEditText.setVisibility(View.GONE);
            mDeleteText.setVisibility(View.GONE);
        }
        // The "data" extra holds the notice id that the list screen puts in; loadData sends it to
        // the controller.
        noticeId = intent.getStringExtra("data");
        backAcionView.setOnClickListener(this);
        mEditText.setOnClickListener(this);
        mDeleteText.setOnClickListener(this);
    }

    /**
     * Only issues the request; the notice arrives later through onLoadGroupNoticeSuccess.
     */
    public void loadData(){
        controller.loadNoticeDetail(noticeId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are cancelled or come without data are ignored, so returning from the
        // editor without saving leaves the screen unchanged.
        if(resultCode== RESULT_OK && data!=null){
            switch (requestCode){
                case EDIT_NOTICE:
                    boolean isEdit = data.getBooleanExtra(IS_EDIT,false);
                    if (isEdit) {
                        // Reloads this screen's copy of the notice, then passes the change flag on
                        // to the list that opened this activity.
                        loadData();
                        Intent intent = new Intent();
                        intent.putExtra(IS_EDIT, true);
                        setResult(RESULT_OK, intent);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_action_image:
                finish();
                break;
            case R.id.edit_notice:
                // Sends the currently loaded notice's fields, with the image string unchanged, so
                // the editor starts from what this screen shows.
                Intent intent = new Intent(this, EditNoticeActivity.class);
                intent.putExtra("title",noticeEntity.getTitle());
                intent.putExtra("content",noticeEntity.getContent());
                intent.putExtra("groupId",noticeEntity.getGroupId());
                intent.putExtra("images",noticeEntity.getImage());
                intent.putExtra("id",noticeEntity.getId());
                startActivityForResult(intent,EDIT_NOTICE);
                // Passing zero for both animations turns off the transition between the two
                // screens.
                overridePendingTransition(0,0);

                break;
            case R.id.group_notice_clear_btn:
                showCleanTipDialog();
                break;
            default:break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound before initLayout uses them, and the controller is created before
        // loadData calls it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice_detail);
        ButterKnife.bind(this);
        mTitleView.setText("公告详情");
        controller = new GroupController(this,this);
        groupNoticeEntity = new GroupNoticeEntity();
        initLayout();
        loadData();
    }

    @Override
    public void onLoadGroupNoticeListSuccess(List<GroupNoticeEntity> groupNoticeEntities) {

    }

    @Override
    public void onLoadGroupNoticeSuccess(NoticeEntity entity) {
        // Keeps the loaded notice so that a later edit or delete uses its id and fields.
        noticeEntity = entity;
        updateUI(noticeEntity);
    }

    @Override
    public void onPublishSuccess() {

    }

    @Override
    public void onDeleteSuccess() {
        // Deleting counts as a change, so the list gets IS_EDIT true and reloads before this
        // screen closes.
        Intent intent = new Intent();
        intent.putExtra(IS_EDIT, true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Fills in the text fields and then shows up to four images from the comma-separated image
     * string. For example, "a,b,c" splits into three URLs: images 1 to 3 are shown and loaded with
     * Glide, and image 4 is hidden. Any count other than one to four matches no branch and leaves
     * the image views as they were. The entity's user must be non-null for the nick line.
     */
    public void updateUI(NoticeEntity entity) {
        notice_title.setText(entity.getTitle());
        notice_nick.setText(entity.getUser().getNick());
        notice_date.setText(entity.getUpdateDate());
        notice_content.setText(entity.getContent());
        // With no image string at all, both image rows are hidden.
        if(entity.getImage()!=null){
            String imageUrls[] = entity.getImage().split(",");
            // Both rows are shown whatever the URL count, and single image views are hidden inside
            // them.
            mll1.setVisibility(View.VISIBLE);
            mll2.setVisibility(View.VISIBLE);
            if(imageUrls.length==4){
                mImage1.setVisibility(View.VISIBLE);
                mImage2.setVisibility(View.VISIBLE);
                mImage3.setVisibility(View.VISIBLE);
                mImage4.setVisibility(View.VISIBLE);
                Glide.with(this).load(imageUrls[0]).into(mImage1);
                Glide.with(this).load(imageUrls[1]).into(mImage2);
                Glide.with(this).load(imageUrls[2]).into(mImage3);
                Glide.with(this).load(imageUrls[3]).into(mImage4);
            } else if(imageUrls.length==3){
                mImage1.setVisibility(View.VISIBLE);
                mImage2.setVisibility(View.VISIBLE);
                mImage3.setVisibility(View.VISIBLE);
                mImage4.setVisibility(View.GONE);
                Glide.with(this).load(imageUrls[0]).into(mImage1);
                Glide.with(this).load(imageUrls[1]).into(mImage2);
                Glide.with(this).load(imageUrls[2]).into(mImage3);
            } else if(imageUrls.length==2){
                mImage1.setVisibility(View.VISIBLE);
                mImage2.setVisibility(View.VISIBLE);
                mImage3.setVisibility(View.GONE);
                mImage4.setVisibility(View.GONE);
                Glide.with(this).load(imageUrls[0]).into(mImage1);
                Glide.with(this).load(imageUrls[1]).into(mImage2);
            } else if(imageUrls.length == 1){
                mImage1.setVisibility(View.VISIBLE);
                mImage2.setVisibility(View.GONE);
                mImage3.setVisibility(View.GONE);
                mImage4.setVisibility(View.GONE);
                Glide.with(this).load(imageUrls[0]).into(mImage1);
            }
        } else {
            mll1.setVisibility(View.GONE);
            mll2.setVisibility(View.GONE);
        }

    }

    // 显示删除的提示对话框
    private void showCleanTipDialog() {
        // Builds the confirm dialog from a ConfirmDialogEntity that holds the button and message
        // texts.
        PPConfirmDialogFragment dialog = PPConfirmDialogFragment.getInstance(new ConfirmDialogEntity(
                "取消", "确定", "清空群公告", "删除确认"));
        dialog.setOnConfirmListener(new PPConfirmDialogFragment.OnConfirmListener() {
            @Override
            public void onEnsure() {
                // Asks the controller to delete the loaded notice by its id; on success,
                // onDeleteSuccess returns to the caller.
                controller.deleteNotice(noticeEntity.getId());
            }

            @Override
            public void onCancel() {

            }
        });
        // The tag names this dialog in the support fragment manager.
        dialog.show(getSupportFragmentManager(), "show clean notice dialog");
    }
}
