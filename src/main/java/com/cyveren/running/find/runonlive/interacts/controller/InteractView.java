package com.cyveren.running.find.runonlive.interacts.controller;

import com.cyveren.running.find.runonlive.maps.entity.CommentEntity;

import java.util.List;

/**
 * The comment page of a race followed live, as its controller reports to it.
 */
public interface InteractView {
    void loadDataSuccess(List<CommentEntity> list, boolean isRefresh);

    void loadDataFailed(String msg);

    void onCommentSuccess(CommentEntity entity);

    void onCommentFailed(String msg);
}
