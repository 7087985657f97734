package com.cyveren.running.find.runonlive.main.controllers;

import com.cyveren.running.find.runonlive.maps.entity.CommentEntity;
import com.cyveren.running.find.runonlive.maps.entity.RunRabbit;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;

import java.util.List;

/**
 * Told when the live data of a race (runners, latest comments, rabbits) has been refreshed.
 */
public interface OnliveEventListener {
    void refreshDataSuccess(List<RunUserInfo> users, List<CommentEntity> comments, List<RunRabbit> rabbits, Integer number);

    void refreshDataFailed(String msg);

    /**
     * offset is the server's clock offset, in seconds.
     */
    void refreshOffSet(int offset);
}
