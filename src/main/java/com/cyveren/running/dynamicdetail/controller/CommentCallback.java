package com.cyveren.running.dynamicdetail.controller;

import com.cyveren.running.dynamicdetail.entity.CommentPraiseUserBean;
import com.cyveren.running.dynamicdetail.entity.CommmentEntity;

import java.util.List;

/**
 * Hears the comment side of a dynamic's detail: a page of comments (force: page 1, replacing the
 * list), a comment sent or not, and the users who praised it.
 */
public interface CommentCallback {
    void updateCommentsList(List<CommmentEntity> datas, boolean force);

    void loadCommentsFailed(String message);

    void commentSuccess(CommmentEntity entity);

    void commentFailed(String message);

    void updatePraiseImgs(List<CommentPraiseUserBean> datas);
}
