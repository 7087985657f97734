package com.cyveren.running.common.core.runim;

import com.cyveren.running.find.runonlive.maps.entity.RunRabbit;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;

import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 融云直播消息观察者
 */

public interface RongIMLiveObserver {
    /**
     * 收到新的位置信息
     * @param userInfoList
     * @param rabbitList
     */
    public void onNewLocation(List<RunUserInfo> userInfoList, List<RunRabbit> rabbitList);

    /**
     * 接收新消息
     * @param content
     */
    public void addMsg(MessageContent content);
}
