/*
 * Entry screen for looking up a group's chat records by keyword, by member or by date. initLayout
 * reads the group id, name and image from the starting intent. onClick then forwards them to
 * ChatRecordSearchListActivity, ChatRecordMemberListActivity or ChatRecordDateActivity. The group
 * id always travels under the "data" extra and the name and image under GROUP_NAME and
 * GROUP_IMAGE; the keyword search sends only the id and the keyword.
 */
package com.cyveren.running.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.utils.ToastUtils;

public class ChatRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra keys shared with ChatRecordDateActivity, which reads the group name and image back
     * with them.
     */
    public static final String GROUP_NAME = "group_name";
    public static final String GROUP_IMAGE = "group_image";
    @Bind(R.id.member)
    ImageView memberView;
    @Bind(R.id.date_img)
    ImageView dateView;
    @Bind(R.id.ensure_btn)
    TextView ensure;
    @Bind(R.id.input_edit)
    EditText input;

    String groupId;
    String groupName;
    String groupImage;
    /**
     * Holds the last trimmed keyword taken from the input box.
     */
    String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_record);
        ButterKnife.bind(this);
        initLayout();
    }

    @Override
    protected void initLayout() {

        // If any of these extras is absent, the field stays null and is passed on as null to the
        // next screen.
        Intent intent = getIntent();
        groupId = intent.getStringExtra("data");
        groupName = intent.getStringExtra(GROUP_NAME);
        groupImage = intent.getStringExtra(GROUP_IMAGE);

        memberView.setOnClickListener(this);
        dateView.setOnClickListener(this);
        ensure.setOnClickListener(this);
    }

    /**
     * The view binder calls this through a debouncing listener when the back image is clicked.
     */
    @NonNull
    @OnClick(R.id.back_action_image)
    public void onBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ensure_btn:
                // 查询
                key = input.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.getInstance().show("请输入查询内容");
                    return;
                }

                Intent intentKey = new Intent(this, ChatRecordSearchListActivity.class);
                intentKey.putExtra("data", groupId);
                intentKey.putExtra("key", key);
                startActivity(intentKey);
                break;
            case R.id.member:
                // 成员
                Intent intent = new Intent(this, ChatRecordMemberListActivity.class);
                intent.putExtra("data", groupId);
                intent.putExtra(GROUP_NAME, groupName);
                intent.putExtra(GROUP_IMAGE, groupImage);
                startActivity(intent);
                break;
            case R.id.date_img:
                // 日期
                Intent intentDate = new Intent(this, ChatRecordDateActivity.class);
                intentDate.putExtra("data", groupId);
                intentDate.putExtra(GROUP_NAME, groupName);
                intentDate.putExtra(GROUP_IMAGE, groupImage);
                startActivity(intentDate);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
