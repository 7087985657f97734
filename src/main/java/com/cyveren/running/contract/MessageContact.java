/*
 * A paged message list filtered by a String type, plus a message request that takes no arguments.
 * Each has its own success and failed View callbacks.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.MessageListBean;
import com.cyveren.running.entities.MessageEntity;

import io.reactivex.Flowable;

import java.util.List;

public interface MessageContact {

    interface View extends BaseView{
        void onMessageListSuccess(List<MessageEntity> messageEntities);

        void onMessageListFailed(String error);

        void onMessageSuccess(List<MessageEntity> messageEntities);

        void onMessageFailed(String error);
    }

    interface Model{
        /**
         * The page argument is named pageNo here.
         */
        Flowable<BaseObjectBean<MessageListBean>> messageList(int pageNo, int pageSize, String type);

        /**
         * Returns a List of MessageEntity directly, while messageList wraps its results in
         * MessageListBean.
         */
        Flowable<BaseObjectBean<List<MessageEntity>>> message();
    }

    interface Presenter{
        void messageList(int pageNo, int pageSize, String type);

        void message();
    }

}
