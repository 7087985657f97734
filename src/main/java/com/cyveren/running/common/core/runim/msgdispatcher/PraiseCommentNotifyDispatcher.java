/*
 * Decodes a PPMessage's JSON content into a PPMessageEntity, passes it to UserManager, and
 * delivers it to ObjectNameProvider subscribers.
 */
package com.cyveren.running.common.core.runim.msgdispatcher;

import com.google.gson.Gson;
import com.cyveren.running.common.utils.UserManager;

import io.rong.imkit.ObjectNameProvider;
import io.rong.imkit.PPMessage;
import io.rong.imkit.PPMessageEntity;
import io.rong.imkit.RongIMRecevierSubscriber;

public class PraiseCommentNotifyDispatcher extends BaseDispatcher<PPMessage,ObjectNameProvider> {
    @Override
    protected void onDispatchResult(ObjectNameProvider provider) {
        // Iterates the subscriber list shared with RongMessageManager, in insertion order, on the
        // main thread.
        if(mSubscribers!=null&&mSubscribers.size()>0){
            for(RongIMRecevierSubscriber<ObjectNameProvider> sub:mSubscribers){
                sub.onReceive(provider);
            }
        }
    }
    @Override
    public PPMessageEntity onParseMessage(PPMessage message) {
        Gson gson = new Gson();
        PPMessageEntity messageEntity = gson.fromJson(message.getContent(), PPMessageEntity.class);
        // This runs on the parsing thread, before BaseDispatcher moves delivery to the main
        // thread.
        UserManager.handleParsedEntity(messageEntity);
        return messageEntity;
    }
}
