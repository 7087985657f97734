package com.cyveren.running.dynamicdetail.controller;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.dynamicdetail.entity.CommmentEntity;

/**
 * Reports a sent comment to the view, using the comment captured at request time.
 */
class DynamicCommentController$3 implements NetCallback{

    final DynamicCommentHolder controller;
    final CommmentEntity comment;

    DynamicCommentController$3(DynamicCommentHolder controller, CommmentEntity comment) {
        this.controller = controller;
        this.comment = comment;
    }

    @Override
    public void onSuccess(Object object) {
        onCommentSent((KVEntry) object);
    }

    public void onCommentSent(KVEntry object) {
        // The returned entry is not passed on. The view only learns which captured comment
        // succeeded.
        if(controller.view!=null){
            controller.view.commentSuccess(comment);
        }
    }

    @Override
    public void onFailed(String error) {
        if(controller.view!=null){
            controller.view.commentFailed(error);
        }
    }

}
