package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.MessageListBean;
import com.cyveren.running.contract.MessageContact;
import com.cyveren.running.entities.MessageEntity;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Each call goes to the shared API client, its arguments passed on in order; a request goes out when
 * the returned Flowable is subscribed (or the Call run).
 */
public class MessageModel implements MessageContact.Model {
    @Override
    public Flowable<BaseObjectBean<MessageListBean>> messageList(int pageNum, int pageSize, String category) {
        return RetrofitClient.getInstance().getApi().messageList(pageNum, pageSize, category);
    }

    @Override
    public Flowable<BaseObjectBean<List<MessageEntity>>> message() {
        return RetrofitClient.getInstance().getApi().message();
    }
}
