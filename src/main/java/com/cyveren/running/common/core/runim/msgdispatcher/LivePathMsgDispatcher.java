/*
 * Decodes a LivePathGpsMessage's JSON content into a LivePathEntity for subscribers, with no
 * UserManager step.
 */
package com.cyveren.running.common.core.runim.msgdispatcher;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.rong.imkit.LivePathEntity;
import io.rong.imkit.LivePathGpsMessage;

public class LivePathMsgDispatcher extends BaseDispatcher<LivePathGpsMessage, LivePathEntity> {
    @Override
    public LivePathEntity onParseMessage(LivePathGpsMessage message) {
        String content = message.getContent();
        LivePathEntity entity = null;
        // Empty or null content returns null, so BaseDispatcher delivers nothing.
        if (!TextUtils.isEmpty(content)) {
            entity = new Gson().fromJson(content, LivePathEntity.class);
        }
        return entity;
    }
}
