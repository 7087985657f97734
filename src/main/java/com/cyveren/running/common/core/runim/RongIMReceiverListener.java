/*
 * Receives RongCloud IM messages and unread-count changes through one shared instance and routes
 * each message to listener lists chosen by conversation type and object name. Chatroom messages
 * feed the live-location, live-path and live-observer lists. Messages from other conversation
 * types are parsed with Gson by object name and handed to marathon, group-apply or general
 * observers. Some branches use RxJava to parse and then deliver on the Android main thread, while
 * others parse and notify on the thread that called onReceived. Listeners receive only the
 * messages that arrive between their add or regist call and the matching remove call.
 */
package com.cyveren.running.common.core.runim;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveren.running.common.utils.LogUtils;
import com.cyveren.running.find.runonlive.maps.entity.RunRabbit;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;
import com.cyveren.running.group.entity.ApplyMessageEntity;
import com.cyveren.running.group.entity.GroupMessage;

import io.rong.imkit.LiveLocationMessage;
import io.rong.imkit.LivePathEntity;
import io.rong.imkit.LivePathGpsMessage;
import io.rong.imkit.PPEventEntity;
import io.rong.imkit.PPEventMessage;
import io.rong.imkit.PPLivePushEntity;
import io.rong.imkit.PPLivePushMessage;
import io.rong.imkit.PPMessage;
import io.rong.imkit.PPMessageEntity;
import io.rong.imkit.PPRunMessage;
import io.rong.imkit.PPRunMessageEntity;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMReceiveObserver;
import io.rong.imkit.RongIMRecevierSubscriber;
import io.rong.imkit.RongIMUnReadMsgSubscriber;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 融云消息接收监听
 */
public class RongIMReceiverListener implements RongIM.OnReceiveUnreadCountChangedListener, RongIMClient.OnReceiveMessageListener {

    /**
     * Created on the first getInstance call and then reused for every later call.
     */
    private static RongIMReceiverListener instance;
    /**
     * Subscribers for "RUN:TxtMsg" entities, called on the thread that delivered the message.
     */
    private List<RongIMRecevierSubscriber<PPRunMessageEntity>> mMarathonEventScribers = new ArrayList<>();//马拉松赛事
    /**
     * Each subscriber is told the new count on every onMessageIncreased call.
     */
    private List<RongIMUnReadMsgSubscriber> mUnReadMsgSubscribers = new ArrayList<>();//消息未读
    /**
     * Subscribers for parsed "GroupApply:TxtMsg" entities, whose uid is set to the sender's id.
     */
    private List<RongIMRecevierSubscriber<ApplyMessageEntity>> mApplyScrivers = new ArrayList<>();//群组申请审核

    /**
     * General observers receive only an object-name string for "PP:TxtMsg", "EVENT:TxtMsg" and
     * "LIVEPUSH:TxtMsg", never the parsed entity.
     */
    List<RongIMReceiveObserver> mObservers = new ArrayList<>();
    /**
     * Receives parsed location groups and raw chatroom scroll messages; addLiveObserver,
     * removeLiveRongIMObserver and the scroll branch of onReceived lock on this list.
     */
    ArrayList<RongIMLiveObserver> mLiveObservers = new ArrayList<>();//直播实时定位
    /**
     * Added without duplicates but with no locking, unlike mLiveObservers.
     */
    ArrayList<RongIMRunPathObserver> mPathLiveObservers = new ArrayList<>();//直播实时路线

    /**
     * Private, so getInstance is the only way to get a listener.
     */
    private RongIMReceiverListener() {
    }

    public static RongIMReceiverListener getInstance() {
        if (instance == null) {
            instance = new RongIMReceiverListener();
        }
        return instance;
    }

    @Override
    public boolean onReceived(io.rong.imlib.model.Message message, int left) {
        // The object name picks the branch; a null or empty name skips all handling and onReceived
        // returns false.
        String objectName = message.getObjectName();

        boolean isHandled = false;
        if (!TextUtils.isEmpty(objectName)) {
            MessageContent content = message.getContent();
            // Every chatroom message counts as handled; any object name other than the two live
            // names is treated as a scroll message.
            if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
                //直播消息，实时定位,实时路线
                if (TextUtils.equals(objectName, "PP:LiveTxtMsg")) {
                    // The cast assumes the content class registered for this object name; any
                    // other class throws ClassCastException here.
                    LiveLocationMessage locationMessage = (LiveLocationMessage) content;
                    Log.e("RongIM", "Live Location Info Received" + locationMessage.getContent());
                    // Schedulers.immediate keeps the JSON parsing on the receiving thread; only
                    // delivery switches to the main thread.
                    Observable.just(locationMessage).subscribeOn(Schedulers.immediate()).map(new Func1<LiveLocationMessage, PushLiveMsgGroup>() {
                        @Override
                        public PushLiveMsgGroup call(LiveLocationMessage liveLocationMessage) {
                            PushLiveMsgGroup result = null;
                            try {
                                // Reads the outer locationMessage instead of the lambda argument;
                                // both are the same object because just emits it unchanged.
                                JSONObject jsonObject = new JSONObject(locationMessage.getContent());
                                JSONArray runUsersJsonArray = jsonObject.optJSONArray("users");
                                JSONArray runRabbitsJsonArray = jsonObject.optJSONArray("rabbits");
                                List<RunUserInfo> runUsers = null;
                                List<RunRabbit> runRabbits = null;
                                // A missing or empty array becomes an empty list, so observers
                                // never get null lists; for example, content with "users" but no
                                // "rabbits" yields an empty rabbit list.
                                if (runUsersJsonArray != null && runUsersJsonArray.length() > 0) {
                                    runUsers = new Gson().fromJson(runUsersJsonArray.toString(), new TypeToken<List<RunUserInfo>>() {
                                    }.getType());
                                }
                                if (runRabbitsJsonArray != null && runRabbitsJsonArray.length() > 0) {
                                    runRabbits = new Gson().fromJson(runRabbitsJsonArray.toString(), new TypeToken<List<RunRabbit>>() {
                                    }.getType());
                                }
                                if (runUsers == null) {
                                    runUsers = new ArrayList<>();
                                }
                                if (runRabbits == null) {
                                    runRabbits = new ArrayList<>();
                                }
                                result = new PushLiveMsgGroup(runUsers, runRabbits);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return result;
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PushLiveMsgGroup>() {
                        @Override
                        public void call(PushLiveMsgGroup pushLiveMsgGroup) {
                            if (pushLiveMsgGroup != null && mLiveObservers != null) {
                                for (RongIMLiveObserver observer:mLiveObservers){
                                    observer.onNewLocation(pushLiveMsgGroup.getUsers(),pushLiveMsgGroup.getRabbits());
                                }
                            }
                        }
                    });
                } else if (TextUtils.equals(objectName, "PP:LiveLineTxtMsg")) {
                    LivePathGpsMessage pathMessage = (LivePathGpsMessage) content;
                    Log.e("RongIM", "Live Location Info Received" + pathMessage.getContent());
                    // The content string is parsed on the receiving thread; null or empty content
                    // maps to null, which the subscriber drops.
                    Observable.just(pathMessage.getContent()).subscribeOn(Schedulers.immediate()).map(new Func1<String, LivePathEntity>() {
                        @Override
                        public LivePathEntity call(String content) {
                            return TextUtils.isEmpty(content) ? null : new Gson().fromJson(content, LivePathEntity.class);
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LivePathEntity>() {
                        @Override
                        public void call(LivePathEntity pathEntity) {
                            if (pathEntity != null && mPathLiveObservers!=null) {
                                for (RongIMRunPathObserver observer:mPathLiveObservers){
                                    observer.updateInfo(pathEntity);
                                }
                            }
                        }
                    });
                }else {//直播滚动消息
                    // Observers are copied under the lock, so an add or remove during the loop
                    // cannot disturb the iteration.
                    if (mLiveObservers != null) {
                        List<RongIMLiveObserver> liveObservers;
                        synchronized (mLiveObservers) {
                            liveObservers = new ArrayList<>(mLiveObservers);
                        }
                        for (RongIMLiveObserver observer : liveObservers) {
                            observer.addMsg(content);
                        }
                    }
                }
                isHandled = true;
            } else {
                // Object names not listed below fall through with isHandled still false.
                switch (objectName) {
                    //普通私信接受
                    case "PP:TxtMsg": {
                        PPMessage ppMessage = (PPMessage) content;
                        // Parsing runs on the io scheduler and notification on the main thread, so
                        // onReceived reports the message handled before the observers are told.
                        Observable.just(ppMessage).subscribeOn(Schedulers.io()).map(new Func1<PPMessage, PPMessageEntity>() {
                            @Override
                            public PPMessageEntity call(PPMessage ppMessage) {
                                PPMessageEntity entity = new Gson().fromJson(ppMessage.getContent(), PPMessageEntity.class);
                                LogUtils.logObject(entity);
                                return entity;
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PPMessageEntity>() {
                            @Override
                            public void call(PPMessageEntity ppMessageEntity) {
                                if (mObservers != null) {
                                    for (RongIMReceiveObserver observer : mObservers) {
                                        // Observers get only the type name; the parsed entity is
                                        // logged and then discarded.
                                        observer.onReceiveMsg("PP:TxtMsg");
                                    }
                                }
                            }
                        });
                        isHandled = true;
                        break;
                    }
                    //赛事未读消息
                    case "RUN:TxtMsg": {
                        PPRunMessage ppRunMessage = (PPRunMessage) content;
                        //一般不切替线程
                        PPRunMessageEntity entity = new Gson().fromJson(ppRunMessage.getContent(), PPRunMessageEntity.class);
                        LogUtils.logObject(entity);
                        for (RongIMRecevierSubscriber<PPRunMessageEntity> scriber : mMarathonEventScribers) {
                            scriber.onReceive(entity);
                        }
                        isHandled = true;
                        break;
                    }
                    //群组通知审核
                    case "GroupApply:TxtMsg": {
                        GroupMessage runMessage = (GroupMessage) content;
                        ApplyMessageEntity entity = new Gson().fromJson(runMessage.getContent(), ApplyMessageEntity.class);
                        // The uid is taken from the message's sender and overwrites whatever the
                        // content set.
                        entity.setUid(message.getSenderUserId());
                        LogUtils.logObject(entity);
                        for (RongIMRecevierSubscriber<ApplyMessageEntity> scriber : mApplyScrivers) {
                            scriber.onReceive(entity);
                        }
                        isHandled = true;
                        break;
                    }
                    //群组邀请
                    case "GroupRemind:TxtMsg": {

                        // Counted as handled even though nothing is parsed or delivered.
                        isHandled = true;
                        break;
                    }
                    //comunication
                    case "EVENT:TxtMsg": {
                        PPEventMessage eventMessage = (PPEventMessage) content;
                        Observable.just(eventMessage).subscribeOn(Schedulers.io()).map(new Func1<PPEventMessage, PPEventEntity>() {
                            @Override
                            public PPEventEntity call(PPEventMessage message) {
                                PPEventEntity entity = new Gson().fromJson(message.getContent(), PPEventEntity.class);
                                LogUtils.logObject(entity);
                                return entity;
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PPEventEntity>() {
                            @Override
                            public void call(PPEventEntity ppEventEntity) {
                                if (mObservers != null) {
                                    for (RongIMReceiveObserver observer : mObservers) {
                                        observer.onReceiveMsg("EVENT:TxtMsg");
                                    }
                                }
                            }
                        });
                        break;
                    }
                    case "LIVEPUSH:TxtMsg": {
                        PPLivePushMessage pushMessage = (PPLivePushMessage) content;
                        // Logs the raw content before the asynchronous parse, so it prints even
                        // when parsing later fails.
                        Log.e("RongIM", "Live Location Info Received" + pushMessage.getContent());
                        Observable.just(pushMessage).subscribeOn(Schedulers.io()).map(new Func1<PPLivePushMessage, PPLivePushEntity>() {
                            @Override
                            public PPLivePushEntity call(PPLivePushMessage message) {
                                PPLivePushEntity entity = new Gson().fromJson(message.getContent(), PPLivePushEntity.class);
                                LogUtils.logObject(entity);
                                return entity;
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PPLivePushEntity>() {
                            @Override
                            public void call(PPLivePushEntity eventEntity) {
                                if (mObservers != null) {
                                    for (RongIMReceiveObserver observer : mObservers) {
                                        observer.onReceiveMsg("LIVEPUSH:TxtMsg");
                                    }
                                }
                            }
                        });
                        isHandled = true;
                        break;
                    }
                }
            }
        }

        // The result tells the SDK whether this listener handled the message.
        return isHandled;
    }

    /**
     * 注册消息监听
     *
     * @param subscriber
     */
    public void registMarathonSubscriber(RongIMRecevierSubscriber<PPRunMessageEntity> subscriber) {
        // A null subscriber is ignored; duplicates are kept, so registering twice means two calls
        // for each message.
        if (subscriber != null && mMarathonEventScribers != null) {
            mMarathonEventScribers.add(subscriber);
        }
    }

    /**
     * 注销消息监听
     *
     * @param subscriber
     */
    public void unRegistMarathonSubscriver(RongIMRecevierSubscriber<PPRunMessageEntity> subscriber) {
        if (subscriber != null && mMarathonEventScribers != null) {
            // ArrayList.remove drops only the first matching entry, so a subscriber added twice
            // needs two removals.
            mMarathonEventScribers.remove(subscriber);
        }
    }

    /**
     * 注册消息未读监听
     *
     * @param subscriber
     */
    public void registUnReadMsgSubscriber(RongIMUnReadMsgSubscriber subscriber) {
        // As with the marathon list, duplicates are kept and a null subscriber is ignored.
        if (subscriber != null && mUnReadMsgSubscribers != null) {
            mUnReadMsgSubscribers.add(subscriber);
        }
    }

    /**
     * 注销消息未读监听
     *
     * @param subscriber
     */
    public void unRegistUnReadMsgSubscriber(RongIMUnReadMsgSubscriber subscriber) {
        if (subscriber != null && mUnReadMsgSubscribers != null) {
            mUnReadMsgSubscribers.remove(subscriber);
        }
    }

    /**
     * 注册消息监听
     *
     * @param subscriber
     */
    public void registApplySubscriber(RongIMRecevierSubscriber<ApplyMessageEntity> subscriber) {
        // Null subscribers are ignored and duplicates are allowed, so a second registration means
        // a second callback.
        if (subscriber != null && mApplyScrivers != null) {
            mApplyScrivers.add(subscriber);
        }
    }

    /**
     * 注销消息监听
     *
     * @param subscriber
     */
    public void unRegistApplySubscriver(RongIMRecevierSubscriber<ApplyMessageEntity> subscriber) {
        if (subscriber != null && mApplyScrivers != null) {
            mApplyScrivers.remove(subscriber);
        }
    }

    /**
     * 注册其他消息监听
     *
     * @param observer
     */
    public void addRongIMObserver(RongIMReceiveObserver observer) {
        // Added without a duplicate check; each copy gets its own onReceiveMsg call.
        if (mObservers != null && observer != null) {
            mObservers.add(observer);
        }
    }

    /**
     * 移除其他消息监听
     *
     * @param observer
     */
    public void removeRongIMObserver(RongIMReceiveObserver observer) {
        if (mObservers != null && observer != null) {
            mObservers.remove(observer);
        }
    }

    /**
     * 添加直播observer
     * @param observer
     */
    public void addLiveObserver(RongIMLiveObserver observer) {
        // The contains check under the lock keeps one entry per observer and shares the lock with
        // the snapshot copy in onReceived.
        if (mLiveObservers != null && observer != null) {
            synchronized (mLiveObservers) {
                if (!mLiveObservers.contains(observer))
                    mLiveObservers.add(observer);
            }
        }
    }

    /**
     * 移除直播observer
     * @param observer
     */
    public void removeLiveRongIMObserver(RongIMLiveObserver observer) {
        if (mLiveObservers != null && observer != null) {
            synchronized (mLiveObservers) {
                mLiveObservers.remove(observer);
            }
        }
    }


    public void addPathLiveObserver(RongIMRunPathObserver observer) {
        if (mPathLiveObservers != null && observer != null) {
            // The duplicate check runs without locking, so adding and removing should stay on one
            // thread.
            if (!mPathLiveObservers.contains(observer))
                mPathLiveObservers.add(observer);
        }
    }

    public void removePathLiveObserver(RongIMRunPathObserver observer) {
        if (mPathLiveObservers != null && observer != null) {
            mPathLiveObservers.remove(observer);
        }
    }

    /**
     * 未读消息的更新回调
     *
     * @param i
     */
    @Override
    public void onMessageIncreased(int i) {
        // Logs the count and then passes it to each subscriber on the thread the SDK used for the
        // callback.
        LogUtils.logValue("message", "UnReadCount", i);
        if (mUnReadMsgSubscribers != null) {
            for (RongIMUnReadMsgSubscriber subscriber : mUnReadMsgSubscribers) {
                subscriber.onMessageIncreased(i);
            }
        }
    }
}
