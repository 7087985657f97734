package com.cyveren.running.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.entities.ChatRoomCustomMessage;
import com.cyveren.running.utils.GlideUtils;

/**
 * A team-run invitation that arrived as a chat-room message: who invites, and their words. Joining
 * opens the team's room; ignoring closes the dialog. A newer invitation replaces the shown one
 * (updateUi), and shake draws the eye to it.
 */
public class InviteTeamDialog extends Dialog {
    private final Activity activity;
    private ChatRoomCustomMessage message;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvContent;

    public InviteTeamDialog(Activity activity, ChatRoomCustomMessage message) {
        super(activity);
        this.activity = activity;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_team);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvContent = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.tv_join).setOnClickListener(v -> {
            dismiss();
            ViewJump.toRoomChat(activity, message.getTeamId());
        });
        findViewById(R.id.tv_ignore).setOnClickListener(v -> dismiss());
        showMessage();
    }

    /** Shows a newer invitation in place of the current one. */
    public void updateUi(ChatRoomCustomMessage message) {
        this.message = message;
        if (tvName != null) {
            showMessage();
        }
    }

    private void showMessage() {
        GlideUtils.loadCircleImage(activity, message.getFromUserImage(), ivHead);
        tvName.setText(message.getFromUserName());
        tvContent.setText(message.getText());
    }

    /** Shakes the dialog sideways for half a second. */
    public void shake() {
        View content = getWindow() != null ? getWindow().getDecorView() : null;
        if (content != null) {
            ObjectAnimator.ofFloat(content, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                    .setDuration(500)
                    .start();
        }
    }
}
