package com.cyveren.running.communicate.chat.provider;

import android.view.View;

import io.rong.imkit.GroupInviteMessage;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

/**
 * Chat bubble for GroupInviteMessage: a title line ("邀请你加入群聊") over the nick read from the message's JSON content.
 * The conversation list shows it as "[群邀请]".
 */
@ProviderTag(messageContent = GroupInviteMessage.class)
public class GroupInviteMessageProvider extends JsonCardMessageProvider<GroupInviteMessage> {

    public GroupInviteMessageProvider() {
        super("邀请你加入群聊", "nick", "[群邀请]");
    }

    @Override
    public void onItemClick(View view, int position, GroupInviteMessage content, UIMessage message) {
        GroupProfileMessageProvider.openGroupInfo(view, field(content, "id"), true);
    }
}
