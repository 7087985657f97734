package com.cyveren.running.group.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.GroupInviteMessage;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Chat bubble for an invitation to a group: the group's picture and name under the title
 * "群组邀请". A tap is handled by the app's message click listener, which opens the group with
 * the invitation flag. The conversation list shows it as "[群组邀请]".
 */
@ProviderTag(messageContent = GroupInviteMessage.class)
public class GroupInviteTemplate extends IContainerItemProvider.MessageProvider<GroupInviteMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return GroupProfileTemplate.newCard(context, "群组邀请");
    }

    @Override
    public void bindView(View view, int position, GroupInviteMessage content, UIMessage message) {
        GroupProfileTemplate.bindCard(view, GroupProfileTemplate.parse(content == null ? null : content.getContent()), "邀请你加入 ");
    }

    @Override
    public Spannable getContentSummary(GroupInviteMessage data) {
        return new SpannableString("[群组邀请]");
    }
}
