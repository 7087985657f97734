/*
 * Decodes a PPLivePushMessage's JSON content into a PPLivePushEntity, passes it to UserManager,
 * and delivers it to ObjectNameProvider subscribers on the main thread.
 */
package com.cyveren.running.common.core.runim.msgdispatcher;

import com.google.gson.Gson;
import com.cyveren.running.common.utils.UserManager;

import io.rong.imkit.ObjectNameProvider;
import io.rong.imkit.PPLivePushEntity;
import io.rong.imkit.PPLivePushMessage;
import io.rong.imkit.RongIMRecevierSubscriber;

public class MarathonPushNotifyDispatcher extends BaseDispatcher<PPLivePushMessage,ObjectNameProvider> {
    @Override
    protected void onDispatchResult(ObjectNameProvider provider) {
        if(mSubscribers!=null&&mSubscribers.size()>0){
            for(RongIMRecevierSubscriber<ObjectNameProvider> sub:mSubscribers){
                sub.onReceive(provider);
            }
        }
    }
    @Override
    public PPLivePushEntity onParseMessage(PPLivePushMessage message) {
        Gson gson = new Gson();
        // There is no empty-content check. Gson returns null for null or empty input, and
        // BaseDispatcher then drops the message.
        PPLivePushEntity livePushEntity = gson.fromJson(message.getContent(), PPLivePushEntity.class);
        UserManager.handleParsedEntity(livePushEntity);
        return livePushEntity;
    }
}
