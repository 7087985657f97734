package com.cyveren.running.common.core.runim.msgdispatcher;

import io.rong.imkit.RongIMRecevierSubscriber;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class BaseDispatcher<I extends MessageContent ,U> {
    /**
     * This list is shared and mutable: RongMessageManager adds and removes entries through the
     * getter, while onDispatchResult iterates it on the main thread.
     */
    protected  List<RongIMRecevierSubscriber<U>> mSubscribers=new ArrayList();
    public BaseDispatcher(){

    }
    public List<RongIMRecevierSubscriber<U>> getmSubscribers() {
        return mSubscribers;
    }
    public void setmSubscribers(List<RongIMRecevierSubscriber<U>> mSubscribers) {
        this.mSubscribers = mSubscribers;
    }
    /**
     * Returning null drops the message. Any exception thrown here reaches the swallowing error
     * action, so nothing is delivered.
     */
    public abstract U onParseMessage(I message);

    /**
     * 开始分发
     * @param content
     */
    protected  void onDispatch( I content){
        // Schedulers.immediate() parses on the caller's thread; observeOn moves only the delivery
        // step to the main thread.
        Observable.just(content)
                .subscribeOn(Schedulers.immediate())
                .map(new Func1<I, U>() {
                    @Override
                    public U call(I content) {
                        return onParseMessage(content);
                    }
            })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<U>() {
            @Override
            public void call(U p) {
                // Null results are dropped here; several parsers return null for empty content.
                if(p!=null){
                    onDispatchResult(p);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // A message that cannot be parsed reaches no subscriber.
            }
        });
    }

    /**
     * 开始分发
     * @param content
     */
    protected  void onDispatch( I content,Scheduler scheduler){
        // This is the same pipeline, but parsing runs on the supplied scheduler, for example
        // Schedulers.io() to keep JSON decoding off the caller's thread.
        Observable.just(content)
                .subscribeOn(scheduler)
                .map(new Func1<I, U>() {
            @Override
            public U call(I content) {
                return onParseMessage(content);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<U>() {
            @Override
            public void call(U p) {
                if(p!=null){
                    onDispatchResult(p);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // A message that cannot be parsed reaches no subscriber.
            }
        });
    }

    /**
     * 派发处理消息的结果，泛型可以由子类重写的时候@Override
     * 而在RongMessageManager中使用addSubscriber，removeSubscriber的时候，由于拿不到具体实现的@Override
     * 泛型，所以RongMessageManager中添加和移除特定的事件监听器的时候，无法识别添加进来的是否是这个类型的监听器
     * 这需要编程的时候，格外留心。
     * @param u
     */
    protected void onDispatchResult(U u){
        // Subscribers are called one after another in insertion order, on the main thread.
        if(mSubscribers!=null&&mSubscribers.size()>0){
            for(RongIMRecevierSubscriber<U> sub:mSubscribers){
                sub.onReceive(u);
            }
        }
    }
}
