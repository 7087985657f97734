package com.cyveren.running.find.runonlive.interacts.controller;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;

import rx.d_2;

class RunOnliveInteractController$2 implements NetCallback {
    final RunOnliveInteractController controller;
    final String content;
    final String dynamicId;
    final String replyTo;
    final String toUserId;
    final String userId;

    /**
     * All five values are strings, so callers must keep this parameter order; swapped arguments
     * still compile.
     */
    RunOnliveInteractController$2(RunOnliveInteractController controller, String dynamicId, String userId, String content, String replyTo, String toUserId) {
        this.controller = controller;
        this.dynamicId = dynamicId;
        this.userId = userId;
        this.content = content;
        this.replyTo = replyTo;
        this.toUserId = toUserId;
    }

    @Override
    public void onSuccess(Object result) {
        onCommentSent((KVEntry) result);
    }

    public void onCommentSent(KVEntry result) {
        // Only dynamicId enters the chain; CommentResultMapper gets this callback and the KVEntry,
        // so it can read the captured fields.
        d_2.a(dynamicId).b(rx.e.a_2.b()).b(new CommentResultMapper(this, result)).a(rx.a.b.a_2.a()).a(new CommentResultSubscriber(this));
    }

    @Override
    public void onFailed(String msg) {
        if (controller.listener != null) {
            controller.listener.onCommentFailed(msg);
        }
    }
}
