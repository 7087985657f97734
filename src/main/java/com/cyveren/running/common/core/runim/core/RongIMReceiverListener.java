/*
 * Routes incoming Rong IM messages to typed subscribers through RongMessageManager, choosing by
 * the message's object name and conversation type. Chatroom messages are dispatched without a
 * scheduler argument, while the other types are dispatched with Schedulers.io(). The boolean
 * result is true only for object names whose case sets the handled flag. Empty names, unlisted
 * types and the two generic chatroom paths give false.
 */
package com.cyveren.running.common.core.runim.core;

import android.text.TextUtils;

import com.cyveren.running.common.core.runim.msgdispatcher.RongMessageManager;
import com.cyveren.running.group.entity.GroupMessage;

import io.rong.imkit.ContactsMessage;
import io.rong.imkit.LiveLocationMessage;
import io.rong.imkit.LivePathGpsMessage;
import io.rong.imkit.PPEventMessage;
import io.rong.imkit.PPLivePushMessage;
import io.rong.imkit.PPMessage;
import io.rong.imkit.WaterMarkMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import rx.schedulers.Schedulers;

public class RongIMReceiverListener implements RongIMClient.OnReceiveMessageListener {

    /**
     * Created lazily by getInstance and then shared by every caller of it.
     */
    private static RongIMReceiverListener instance;

    private RongIMReceiverListener() {
    }

    public static RongIMReceiverListener getInstance() {

        if (instance == null) {
            instance = new RongIMReceiverListener();
        }
        return instance;
    }


    @Override
    public boolean onReceived(Message message, int i) {
        // The object name selects the case below; each cast there expects the content class that
        // goes with that name, and a mismatch throws ClassCastException.
        String type = message.getObjectName();
        boolean handled = false;
        if (TextUtils.isEmpty(type)) {
            return handled;
        }
        MessageContent mc = message.getContent();

        // Example: "PP:LiveTxtMsg" in a chatroom goes to LiveLocationMessage subscribers and
        // returns true, whereas the same name in a group matches no case in the second switch and
        // returns false.
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
            switch (type) {
                case "PP:LiveLineTxtMsg":
                    // Dispatched first to LivePathGpsMessage subscribers, and handled stays false
                    // for this type.
                    LivePathGpsMessage gpsMessage=(LivePathGpsMessage)mc;
                    RongMessageManager.getInstance().onDispatch(LivePathGpsMessage.class, gpsMessage);
                    // path messages are also passed on to the generic listeners
                    RongMessageManager.getInstance().onDispatch(MessageContent.class, mc);
                    break;
                case "PP:LiveTxtMsg":
                    LiveLocationMessage locationMessage=(LiveLocationMessage)mc;
                    RongMessageManager.getInstance().onDispatch(LiveLocationMessage.class, locationMessage);
                    handled = true;
                    break;

                // Any other chatroom type reaches only the MessageContent subscribers and is
                // reported as not handled.
                default:
                    RongMessageManager.getInstance().onDispatch(MessageContent.class, mc);
                    break;
            }
        } else {
            switch (type) {
                // Marked handled without any dispatch, so no subscriber receives these reminders.
                case "GroupRemind:TxtMsg":
                    handled = true;
                    break;
                case "PP:TxtMsg":
                    PPMessage msg = (PPMessage) mc;
                    // Unlike the chatroom cases, Schedulers.io() is passed to the dispatcher as a
                    // third argument here and in each dispatching case below.
                    RongMessageManager.getInstance().onDispatch(PPMessage.class, msg, Schedulers.io());
                    handled = true;
                    break;
                case "GroupApply:TxtMsg":
                    GroupMessage groupMessage = (GroupMessage) mc;
                    RongMessageManager.getInstance().onDispatch(GroupMessage.class, groupMessage, Schedulers.io());
                    handled = true;
                    break;

                case "LIVEPUSH:TxtMsg":
                    PPLivePushMessage livepush_msg = (PPLivePushMessage) mc;
                    RongMessageManager.getInstance().onDispatch(PPLivePushMessage.class, livepush_msg, Schedulers.io());
                    handled = true;
                    break;
                case "EVENT:TxtMsg":
                    PPEventMessage event_msg = (PPEventMessage) mc;
                    RongMessageManager.getInstance().onDispatch(PPEventMessage.class, event_msg, Schedulers.io());
                    handled = true;
                    break;
                case "WATERMARK:TxtMsg":
                    WaterMarkMessage markMessage = (WaterMarkMessage) mc;
                    RongMessageManager.getInstance().onDispatch(WaterMarkMessage.class, markMessage, Schedulers.io());
                    handled = true;
                    break;
                case "REGF:TxtMsg":
                    ContactsMessage contactsMessage = (ContactsMessage) mc;
                    RongMessageManager.getInstance().onDispatch(ContactsMessage.class, contactsMessage, Schedulers.io());
                    handled = true;
                    break;
            }
        }

        return handled;
    }
}
