package com.cyveren.running.communicate.chat.provider;

import io.rong.imkit.DynamicShareMessage;
import io.rong.imkit.model.ProviderTag;

/**
 * Chat bubble for DynamicShareMessage: a title line ("分享了一条动态") over the content read from the message's JSON content.
 * The conversation list shows it as "[动态]".
 */
@ProviderTag(messageContent = DynamicShareMessage.class)
public class DynamicShareMessageProvider extends JsonCardMessageProvider<DynamicShareMessage> {

    public DynamicShareMessageProvider() {
        super("分享了一条动态", "content", "[动态]");
    }
}
