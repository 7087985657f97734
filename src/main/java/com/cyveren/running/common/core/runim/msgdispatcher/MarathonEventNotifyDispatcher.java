/*
 * Decodes a PPEventMessage's JSON content into a PPEventEntity, passes it to UserManager, and
 * delivers it to ObjectNameProvider subscribers.
 */
package com.cyveren.running.common.core.runim.msgdispatcher;

import com.google.gson.Gson;
import com.cyveren.running.common.utils.UserManager;

import io.rong.imkit.ObjectNameProvider;
import io.rong.imkit.PPEventEntity;
import io.rong.imkit.PPEventMessage;
import io.rong.imkit.RongIMRecevierSubscriber;

public class MarathonEventNotifyDispatcher extends BaseDispatcher<PPEventMessage,ObjectNameProvider> {
    @Override
    protected void onDispatchResult(ObjectNameProvider provider) {
        if(mSubscribers!=null&&mSubscribers.size()>0){
            for(RongIMRecevierSubscriber<ObjectNameProvider> sub:mSubscribers){
                sub.onReceive(provider);
            }
        }
    }
    /**
     * The return type requires PPEventEntity to be an ObjectNameProvider. Unlike the contacts
     * dispatcher, there is no empty-content check before Gson.
     */
    @Override
    public PPEventEntity onParseMessage(PPEventMessage message) {
        Gson gson = new Gson();
        PPEventEntity eventEntity = gson.fromJson(message.getContent(), PPEventEntity.class);
        UserManager.handleParsedEntity(eventEntity);
        return eventEntity;
    }
}
