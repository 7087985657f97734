/*
 * Lets the user rename a group. initLayout prefills the box from the CONTENT extra, keeps the ID,
 * OWNER and IMAGE extras, and attaches a watcher that holds the text to MAX_LENGTH characters and
 * shows how many remain. The send button passes the trimmed, non-empty name to the controller's
 * updateGroupName; when onUpdateGroupSuccess comes back, the new name and image Uri refresh
 * RongIM's cached group info, and the name is returned to the caller as the "data" extra with
 * RESULT_OK before the screen closes.
 */
package com.cyveren.running.group.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.group.callback.GroupInfoView;
import com.cyveren.running.group.controllers.GroupController;
import com.cyveren.running.group.entity.GroupInfoEntity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

/**
 * 更改群名称界面
 */
public class GroupNameActivity extends BaseActivity implements View.OnClickListener, GroupInfoView {

    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.back_action_image)
    ImageView backAcionView;
    @Bind(R.id.group_name_report_btn)
    TextView mSend;
    @Bind(R.id.group_name_content)
    EditText editText;
    @Bind(R.id.group_name_char)
    TextView textView;

    /**
     * Group id, owner and image string from the extras; they are reused when saving and when
     * refreshing the cache.
     */
    String id;
    String onwer;
    String image;
    public static final String CONTENT = "content";
    public static final String ID = "id";
    public static final String OWNER = "owner";
    public static final String IMAGE = "image";
    GroupController controller;
    String groupId;
    /**
     * The counter label shows MAX_LENGTH minus the current length.
     */
    final int MAX_LENGTH = 10;

    @Override
    public boolean handleMessage(Message message) {
        // No messages are handled on this screen.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_name);
        ButterKnife.bind(this);
        mTitleView.setText("群名称");
        controller = new GroupController(this, this);
        initLayout();
    }

    @Override
    protected void initLayout() {
        Intent intent = getIntent();
        // The prefill happens before the watcher is attached, so it is limited and counted here.
        String content = intent.getStringExtra(CONTENT);
        if (content != null && content.length() > MAX_LENGTH) {
            content = content.substring(0, MAX_LENGTH);
        }
        editText.setText(content);
        // Example: a 7-character prefill shows 3; a 14-character one was cut to 10 and shows 0.
        textView.setText("" + (MAX_LENGTH - editText.length()));
        id = intent.getStringExtra(ID);
        onwer = intent.getStringExtra(OWNER);
        image = intent.getStringExtra(IMAGE);
        backAcionView.setOnClickListener(this);
        mSend.setOnClickListener(this);
        editText.addTextChangedListener(new LengthLimitWatcher());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_action_image:
                finish();
                break;
            case R.id.group_name_report_btn:
                String text = editText.getText().toString().trim();
                // A name of only spaces trims to empty and is rejected with a toast, with no
                // request sent.
                if (text.length() == 0) {
                    ToastUtils.getInstance().show("请输入文本内容");
                    return;
                }
                controller.updateGroupName(id, onwer, editText.getText().toString().trim());
                break;
        }
    }

    /**
     * Updates the remaining-character label on each change and removes input that goes past
     * MAX_LENGTH.
     */
    class LengthLimitWatcher implements TextWatcher {
        private int selectionStart;
        private int selectionEnd;
        private CharSequence lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Uses the post-change length: 8 characters show 2.
            textView.setText("" + (MAX_LENGTH - s.length()));
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = editText.getSelectionStart();
            selectionEnd = editText.getSelectionEnd();
            // lastText keeps the reference passed to beforeTextChanged. When over the limit, the
            // character before the cursor is removed: typing an 11th character at the end gives
            // delete(10, 11), then the text is reset and the cursor moved to the end.
            if (lastText.length() > MAX_LENGTH) {
                s.delete(selectionStart - 1, selectionEnd);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
    }

    @Override
    public void onUpdateGroupSuccess() {
        // The cache entry reads the box again, trimmed as when it was sent, and uses the IMAGE
        // extra parsed as a Uri.
        RongIM.getInstance().refreshGroupInfoCache(new io.rong.imlib.model.Group(id, editText.getText().toString().trim(), Uri.parse(image)));
        onSuccessBack();
    }

    /**
     * 带回新的群名称并返回上个页面
     */
    private void onSuccessBack() {
        Intent intent = new Intent();
        // The caller reads the new trimmed name from the "data" extra.
        intent.putExtra("data", editText.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * This and the callbacks below take no action on this screen.
     */
    @Override
    public void onApplyJoinGroup() {

    }

    @Override
    public void onAgreeJoinGroup() {

    }

    public void onLoadGroupInfoSuccess(GroupInfoEntity group) {

    }

    @Override
    public void onLoadGroupSimpleInfoSuccess(GroupInfoEntity group) {

    }
}
