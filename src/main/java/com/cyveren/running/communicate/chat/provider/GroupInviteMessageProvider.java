package com.cyveren.running.communicate.chat.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveren.running.group.activity.GroupInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imkit.GroupInviteMessage;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Chat bubble for GroupInviteMessage: a title line ("邀请你加入群聊") over the nick read from the message's JSON content.
 * The conversation list shows it as "[群邀请]".
 */
@ProviderTag(messageContent = GroupInviteMessage.class)
public class GroupInviteMessageProvider extends IContainerItemProvider.MessageProvider<GroupInviteMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        card.setPadding(padding, padding, padding, padding);
        card.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setTextColor(Color.parseColor("#999999"));
        title.setText("邀请你加入群聊");
        TextView body = new TextView(context);
        body.setTextColor(Color.parseColor("#333333"));
        body.setMaxLines(3);
        card.addView(title);
        card.addView(body);
        card.setTag(body);
        return card;
    }

    @Override
    public void bindView(View view, int position, GroupInviteMessage content, UIMessage message) {
        ((TextView) view.getTag()).setText(field(content, "nick"));
    }

    @Override
    public Spannable getContentSummary(GroupInviteMessage data) {
        return new SpannableString("[群邀请]");
    }

    @Override
    public void onItemClick(View view, int position, GroupInviteMessage content, UIMessage message) {
        String groupId = field(content, "id");
        if (groupId.length() == 0) {
            return;
        }
        Intent intent = new Intent(view.getContext(), GroupInfoActivity.class);
        intent.putExtra(GroupInfoActivity.KEY_GROUP_ID, groupId);
        intent.putExtra(GroupInfoActivity.INVITE, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }

    /** A value of the message's JSON content; empty when missing or unreadable. */
    private static String field(GroupInviteMessage content, String name) {
        if (content == null || content.getContent() == null) {
            return "";
        }
        try {
            return new JSONObject(content.getContent()).optString(name);
        } catch (JSONException e) {
            return "";
        }
    }
}
