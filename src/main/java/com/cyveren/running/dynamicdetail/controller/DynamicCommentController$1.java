package com.cyveren.running.dynamicdetail.controller;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.dynamicdetail.entity.CommmentEntity;

import java.util.List;

/**
 * Delivers a comment-list response to the holder's view, together with the append flag captured
 * when the request was made.
 */
class DynamicCommentController$1 implements NetCallback{
    @Override
    public void onSuccess(Object object) {
        updateComments((List<CommmentEntity>) object);
    }

    public void updateComments(List<CommmentEntity> objects) {
        // If the view is null when the response arrives, the result is dropped.
        if(controller.view!=null){
            controller.view.updateCommentsList(objects,append);
        }
    }

    @Override
    public void onFailed(String error) {
        if(controller.view!=null){
            controller.view.loadCommentsFailed(error);
        }
    }

    final DynamicCommentHolder controller;
    final boolean append;

    DynamicCommentController$1(DynamicCommentHolder controller, boolean append) {
        this.controller = controller;
        this.append = append;
    }
}
