package com.cyveren.running.group.view;

import android.text.TextUtils;

import com.cyveren.running.communicate.chat.provider.JsonCardMessageProvider;
import com.cyveren.running.group.entity.ApplyMessageEntity;
import com.cyveren.running.group.entity.GroupMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.rong.imkit.model.ProviderTag;

/**
 * Chat bubble for a group notice (such as a request to join): a title line ("群组通知") over the
 * group's name and the notice's text. The conversation list shows it as "[群组通知]".
 */
@ProviderTag(messageContent = GroupMessage.class)
public class GroupMessageTemplate extends JsonCardMessageProvider<GroupMessage> {

    public GroupMessageTemplate() {
        super("群组通知", null, "[群组通知]");
    }

    @Override
    protected String bodyText(GroupMessage content) {
        ApplyMessageEntity entity = null;
        if (content != null && !TextUtils.isEmpty(content.getContent())) {
            try {
                entity = new Gson().fromJson(content.getContent(), ApplyMessageEntity.class);
            } catch (JsonSyntaxException e) {
                entity = null;
            }
        }
        String text = "";
        if (entity != null) {
            text = (TextUtils.isEmpty(entity.getGroupName()) ? "" : entity.getGroupName() + ": ")
                    + (entity.getContent() == null ? "" : entity.getContent());
        }
        return text;
    }
}
