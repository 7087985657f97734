/*
 * Passes MessageContent through unparsed, so its subscribers receive the original message object.
 */
package com.cyveren.running.common.core.runim.msgdispatcher;

import io.rong.imlib.model.MessageContent;

public class RawMsgDispatcher extends BaseDispatcher<MessageContent,MessageContent> {

    @Override
    public MessageContent onParseMessage(MessageContent message) {
        return message;
    }
}
