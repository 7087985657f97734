package com.cyveren.running.communicate.chat.provider;

import io.rong.imkit.PPMessage;
import io.rong.imkit.model.ProviderTag;

/**
 * Chat bubble for PPMessage: a title line ("跑跑通知") over the value read from the message's JSON content.
 * The conversation list shows it as "[通知]".
 */
@ProviderTag(messageContent = PPMessage.class)
public class PPMessageTemplate extends JsonCardMessageProvider<PPMessage> {

    public PPMessageTemplate() {
        super("跑跑通知", "value", "[通知]");
    }
}
