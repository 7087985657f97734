/*
 * Routes incoming RongIM message objects to a per-type dispatcher and manages the listeners for
 * each type. A static table maps a message class's simple name to a dispatcher class name.
 * getDispatcher creates that dispatcher by reflection on first use and caches it, so all later
 * dispatches and subscriptions for the type share one instance and one subscriber list. Callers
 * register with addDispatchSubscriber, push messages through onDispatch, and unregister with
 * removeDispatchSubscriber, all through the single getInstance object.
 */
package com.cyveren.running.common.core.runim.msgdispatcher;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyveren.running.common.router.jump.JumpRouter;
import com.cyveren.running.group.entity.GroupMessage;
import com.openeyes.base.utils.ToastUtils;

import io.rong.imkit.ContactsMessage;
import io.rong.imkit.LiveLocationMessage;
import io.rong.imkit.LivePathGpsMessage;
import io.rong.imkit.PPEventMessage;
import io.rong.imkit.PPLivePushMessage;
import io.rong.imkit.PPMessage;
import io.rong.imkit.RongIMRecevierSubscriber;
import io.rong.imkit.WaterMarkMessage;
import io.rong.imlib.model.MessageContent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Scheduler;

public class RongMessageManager {
    private static final String TAG = RongMessageManager.class.getSimpleName();
    /**
     * Maps a message simple name to a fully qualified dispatcher class name; init fills it once.
     */
    private static Map<String,String> mRespositoryTable=new ConcurrentHashMap<>();
    /**
     * Lazily filled cache of created dispatchers, keyed by message simple name. It keeps the
     * subscriber lists alive between calls.
     */
    private static Map<String,BaseDispatcher> mDispatchRespository=new ConcurrentHashMap<>();
    private static RongMessageManager mInstance=null;
    private RongMessageManager(){
        init();
    }
    /**
     * Creates the one instance lazily under a class-level lock, so concurrent first calls build it
     * only once.
     */
    public static RongMessageManager getInstance(){
        synchronized (JumpRouter.class){
            if(mInstance==null){
                mInstance=new RongMessageManager();
            }
            return mInstance;
        }
    }
    /**
     * 初始化Map
     */
    private void init(){

        // Both maps are static, so clearing them here discards any cached dispatcher and its
        // subscribers. Only the private constructor, called once from getInstance, runs this.
        if(mRespositoryTable==null){
            mRespositoryTable=new ConcurrentHashMap<>();
        }
        if(mDispatchRespository==null){
            mDispatchRespository=new ConcurrentHashMap<>();
        }
        mRespositoryTable.clear();
        mDispatchRespository.clear();
        // LiveLocation Message Dispatcher,if you change obj name,please adjust it!
        mRespositoryTable.put(LiveLocationMessage.class.getSimpleName(), MarathonLiveLocDispatcher.class.getName());
        //LiveGpsPath Message Dispatcher,if you change obj name,please adjust it!
        mRespositoryTable.put(LivePathGpsMessage.class.getSimpleName(),LivePathMsgDispatcher.class.getName());
        //RawMessage Dispatcher,if you change obj name,please adjust it!
        mRespositoryTable.put(MessageContent.class.getSimpleName(),RawMsgDispatcher.class.getName());
        //PPMessage Dispatcher,if you change obj name,please adjust it!
        mRespositoryTable.put(PPMessage.class.getSimpleName(),PraiseCommentNotifyDispatcher.class.getName());
        //PPLiveMessage Dispatcher,if you change obj name,please adjust it!
        mRespositoryTable.put(PPLivePushMessage.class.getSimpleName(),MarathonPushNotifyDispatcher.class.getName());
        //PPEventMessage Dispatcher,if you change obj name,please adjust it!
        mRespositoryTable.put(PPEventMessage.class.getSimpleName(),MarathonEventNotifyDispatcher.class.getName());
        //加入群聊通知
        mRespositoryTable.put(GroupMessage.class.getSimpleName(), GroupApplyDispatcher.class.getName());
        // Keys come from getSimpleName, so two message classes with the same simple name in
        // different packages share one entry, and renaming a message class changes its key.
        mRespositoryTable.put(WaterMarkMessage.class.getSimpleName(),WaterMarkDispatcher.class.getName());
        // @+通知
        mRespositoryTable.put(ContactsMessage.class.getSimpleName(),ContactsDispatcher.class.getName());

    }

    /**
     * 获取消息处理信息
     * @param simpleName
     * @return
     * @throws Exception
     */
    private synchronized BaseDispatcher getDispatcher(@NonNull String simpleName)throws Exception{
        // getDispatcher is synchronized on the instance, so two threads asking for a new type
        // create and cache only one dispatcher.
        if(mRespositoryTable==null){
            mRespositoryTable=new ConcurrentHashMap<>();
        }
        if(mDispatchRespository==null){
            mDispatchRespository=new ConcurrentHashMap<>();
        }
        BaseDispatcher dispatcher=null;
        if(TextUtils.isEmpty(simpleName)&&!mRespositoryTable.containsKey(simpleName)){
            ToastUtils.show("该版本无法处理！");
            return dispatcher;
        }
        // A cached dispatcher is returned directly. For example, the second LiveLocationMessage
        // reuses the MarathonLiveLocDispatcher built for the first.
        if(mDispatchRespository.containsKey(simpleName)){
            dispatcher=mDispatchRespository.get(simpleName);
            return dispatcher;
        }else{
            String clzName=mRespositoryTable.get(simpleName);
            // A type with no table entry gets null, so its messages are dropped and subscriptions
            // to it are ignored.
            if(TextUtils.isEmpty(clzName)){
                return null;
            }
            Class<?> clz= null;
            try {
                clz = Class.forName(clzName);
                try {
                    // newInstance needs an accessible no-argument constructor, which every
                    // dispatcher here has by default.
                    dispatcher = (BaseDispatcher)clz.newInstance();
                    // The dispatcher is cached only after it is created, so a type that failed is
                    // retried on the next call.
                    mDispatchRespository.put(simpleName,dispatcher);
                    return dispatcher;
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // Reflection failures are printed and reported as null rather than thrown.
            return null;
        }
    }

    /**
     * 添加特定事件订阅到特定Dispatcher中
     * @param sub
     * @param obClz
     * @param <U>
     * @param <I>
     */
    public <U,I extends MessageContent> void addDispatchSubscriber(RongIMRecevierSubscriber<U> sub, Class<I> obClz){
        try {
            // Looking up the dispatcher creates it if needed, so subscribing before the first
            // message works. The cast to BaseDispatcher<I,U> is unchecked, so U is never verified
            // against the dispatcher's payload.
            BaseDispatcher<I,U> dispatcher=getDispatcher(obClz.getSimpleName());
            if(dispatcher!=null){
                List<RongIMRecevierSubscriber<U>> subscribers=dispatcher.getmSubscribers();
                // Null subscribers are ignored, and a duplicate (by equals) is added only once.
                if(subscribers!=null&&sub!=null&&!subscribers.contains(sub)){
                    subscribers.add(sub);
                }
            }
        } catch (Exception e) {
            // A null class or any lookup failure ends here as a printed stack trace.
            e.printStackTrace();
        }
    }

    /**
     * 派发消息
     * @param obClz
     * @param content
     * @param <I>
     */
    public <I extends MessageContent> void onDispatch(Class<I> obClz, I content){
        // Null content or type is ignored. Otherwise parsing runs on the caller's thread, and
        // subscribers are called later on the main thread.
        if(content==null||obClz==null)return;
        try {
            BaseDispatcher dispatcher=getDispatcher(obClz.getSimpleName());
            if(dispatcher!=null){
                dispatcher.onDispatch(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 派发消息，在指定线程中执行
     * @param obClz
     * @param content
     * @param scheduler
     * @param <I>
     */
    public <I extends MessageContent> void onDispatch(Class<I> obClz, I content,Scheduler scheduler){
        if(content==null||obClz==null)return;
        try {
            BaseDispatcher dispatcher=getDispatcher(obClz.getSimpleName());
            if(dispatcher!=null){
                // Same as the onDispatch above, except that the parse step runs on the given
                // scheduler.
                dispatcher.onDispatch(content,scheduler);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 移除订阅的事件
     * @param sub
     * @param obClz
     * @param <U>
     * @param <I>
     */
    public <U,I extends MessageContent> void removeDispatchSubscriber(RongIMRecevierSubscriber<U> sub, Class<I> obClz){
        try {
            // Removing can still create and cache the dispatcher if the type was never used.
            BaseDispatcher<I,U> dispatcher=getDispatcher(obClz.getSimpleName());
            if(dispatcher!=null){
                List<RongIMRecevierSubscriber<U>> subscribers=dispatcher.getmSubscribers();
                // Matching uses equals, so pass the same subscriber object that was added.
                if(subscribers!=null&&sub!=null&&subscribers.contains(sub)){
                    subscribers.remove(sub);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
