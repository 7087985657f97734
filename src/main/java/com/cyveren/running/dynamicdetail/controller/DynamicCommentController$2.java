package com.cyveren.running.dynamicdetail.controller;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.dynamicdetail.entity.CommentPraiseUserBean;

import java.util.List;

/**
 * Delivers the users who praised a comment to the holder's view.
 */
class DynamicCommentController$2 implements NetCallback{
    @Override
    public void onSuccess(Object object) {
        updatePraises((List<CommentPraiseUserBean>) object);
    }

    public void updatePraises(List<CommentPraiseUserBean> objects) {
        // If the view is null when the response arrives, the list is dropped.
        if(controller.view!=null){
            controller.view.updatePraiseImgs(objects);
        }
    }

    @Override
    public void onFailed(String error) {

    }

    final DynamicCommentHolder controller;

    DynamicCommentController$2(DynamicCommentHolder controller) {
        this.controller = controller;
    }
}
