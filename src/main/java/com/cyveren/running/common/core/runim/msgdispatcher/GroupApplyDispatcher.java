/*
 * Decodes a GroupMessage's JSON into an ApplyMessageEntity, stamps it with the sender's user id,
 * and passes it on to subscribers.
 */
package com.cyveren.running.common.core.runim.msgdispatcher;

import com.google.gson.Gson;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.group.entity.ApplyMessageEntity;
import com.cyveren.running.group.entity.GroupMessage;

import io.rong.imlib.model.UserInfo;

public class GroupApplyDispatcher extends BaseDispatcher<GroupMessage, ApplyMessageEntity> {

    @Override
    public ApplyMessageEntity onParseMessage(GroupMessage message) {
        Gson gson = new Gson();
        ApplyMessageEntity summaryEntity = gson.fromJson(message.getContent(), ApplyMessageEntity.class);
        // The sender id from the message's UserInfo replaces any uid read from the JSON. The step
        // is skipped when either object is null.
        UserInfo userInfo = message.getUserInfo();
        if (userInfo != null && summaryEntity != null)
            summaryEntity.setUid(userInfo.getUserId());
        UserManager.handleParsedEntity(summaryEntity);
        return summaryEntity;
    }
}
