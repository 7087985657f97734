package com.cyveren.running.communicate.chat.provider;

import android.content.Intent;
import android.view.View;

import com.cyveren.running.group.activity.GroupInfoActivity;

import io.rong.imkit.GroupProfileMessage;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

/**
 * Chat bubble for GroupProfileMessage: a title line ("群名片") over the nick read from the message's JSON content.
 * The conversation list shows it as "[群名片]".
 */
@ProviderTag(messageContent = GroupProfileMessage.class)
public class GroupProfileMessageProvider extends JsonCardMessageProvider<GroupProfileMessage> {

    public GroupProfileMessageProvider() {
        super("群名片", "nick", "[群名片]");
    }

    @Override
    public void onItemClick(View view, int position, GroupProfileMessage content, UIMessage message) {
        openGroupInfo(view, field(content, "id"), false);
    }

    /**
     * Opens the group's info screen for the group id of a group card; invite marks it as opened from an
     * invitation. Nothing happens without an id.
     */
    static void openGroupInfo(View view, String groupId, boolean invite) {
        if (groupId.length() == 0) {
            return;
        }
        Intent intent = new Intent(view.getContext(), GroupInfoActivity.class);
        intent.putExtra(GroupInfoActivity.KEY_GROUP_ID, groupId);
        if (invite) {
            intent.putExtra(GroupInfoActivity.INVITE, true);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }
}
