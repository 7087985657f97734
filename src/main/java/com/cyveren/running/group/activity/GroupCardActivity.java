/*
 * Lets a user edit their card name within a group, capped at MAX_LENGTH characters with a live
 * count of what remains. The intent supplies the group user id under "data", along with the group
 * id, the avatar and the current text. The save button sends the trimmed text to
 * GroupController.saveGroupCard. On success the controller calls onSaveGroupCardSuccess, which
 * refreshes RongIM's user and group-user caches with the new name and returns it to the caller
 * with RESULT_OK.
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
import com.cyveren.running.group.view.GroupCardView;
import com.cyveren.running.group.controllers.GroupController;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.UserInfo;

public class GroupCardActivity extends BaseActivity implements GroupCardView, View.OnClickListener {
    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.back_action_image)
    ImageView backAcionView;
    @Bind(R.id.group_card_report_btn)
    TextView mSend;
    @Bind(R.id.group_card_content)
    EditText editText;
    @Bind(R.id.group_card_char)
    TextView textView;
    GroupController controller;
    String groupUserId;
    String groupId;
    public static final String ID = "id";
    public static final String IMAGE = "image";
    public static final String CONTENT="content";
    String userImage;
    /**
     * Card name limit; the counter shows MAX_LENGTH minus the current length, e.g. 20 - 7 = 13 for
     * a seven-character name.
     */
    final int MAX_LENGTH=20;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_card);
        ButterKnife.bind(this);
        mTitleView.setText("群名片");
        controller = new GroupController(this, this);
        initLayout();
    }

    @Override
    protected void initLayout() {
        Intent intent=getIntent();
        // The prefill is set before the watcher is added, so the counter is set here.
        editText.setText(intent.getStringExtra(CONTENT));
        textView.setText(MAX_LENGTH - editText.length() + "");
        groupUserId=intent.getStringExtra("data");
        groupId = intent.getStringExtra(ID);
        userImage=intent.getStringExtra(IMAGE);
        backAcionView.setOnClickListener(this);
        mSend.setOnClickListener(this);
        editText.addTextChangedListener(new TextLengthWatcher());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_action_image:
                finish();
                break;
            case R.id.group_card_report_btn:
                // Whitespace-only input counts as empty, matching the trimmed value that saveCard
                // sends.
                if (editText.getText().toString().trim().length() == 0) {
                    ToastUtils.getInstance().show("请输入文本内容");
                } else {
                    saveCard();
                }
                break;
        }
    }

    @Override
    public void onSaveGroupCardSuccess() {
        // Both caches get the trimmed text, the same value saveCard sent; the user entry also
        // carries the avatar from the IMAGE extra.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(groupUserId, editText.getText().toString().trim(), Uri.parse(userImage)));
        RongIM.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(groupId, groupUserId, editText.getText().toString().trim()));
        onSuccessBack();
    }

    /**
     * Keeps the counter current on every edit and cuts input that goes over MAX_LENGTH.
     */
    class TextLengthWatcher implements TextWatcher {
        private CharSequence previousText;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            previousText = s;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before,int count) {
            // Uses the text after the edit, so the counter can go negative, e.g. 20 - 21 = -1,
            // before afterTextChanged shortens the text.
            textView.setText(MAX_LENGTH - s.length() + "");
        }
        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = editText.getSelectionStart();
            selectionEnd = editText.getSelectionEnd();
            // Over the limit, the range from one before the selection start to the selection end
            // is deleted. Typing a 21st character at the end, with the cursor at 21, deletes range
            // 20 to 21 and leaves 20. The text is then set back and the cursor moved to the end.
            if (previousText.length() > MAX_LENGTH) {
                s.delete(selectionStart - 1, selectionEnd);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
    }

    private void onSuccessBack() {
        Intent intent = new Intent();
        // The caller receives the trimmed card text under "data".
        intent.putExtra("data", editText.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    public void saveCard() {
        String name = editText.getText().toString().trim();
        controller.saveGroupCard(groupUserId, groupId, name);

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
