/*
 * Declares asynchronous operations on comments and posts. Each is keyed by string ids and reports
 * its outcome through an ApiCallBack instead of a return value. CommentControl implements each
 * method by calling the matching remote API.
 */
package com.cyveren.running.inteface;

import com.cyveren.running.net.ApiCallBack;

public interface CommentInterface {

    //添加评论
    void addComment(String commentId, String content, String dynamicId, String fid, boolean isReply, ApiCallBack callBack);

    //获取评论列表
    void getCommentList(String dynamicId, ApiCallBack callBack);

    //赞
    void praise(String commentId, String dynamicId, int type, ApiCallBack callBack);

    //删除评论
    void deleteComment(String commentId, ApiCallBack callBack);

    //删除动态
    void deleteDynamic(String dynamicId, ApiCallBack callBack);

    //获取动态详情
    void getDynamicDetail(String dynamicId, ApiCallBack callBack);

    //置顶
    void setTop(String dynamicId, boolean isTop, ApiCallBack callBack);

    //设置可见类型
    void setShowType(String dynamicId, int showType, ApiCallBack callBack);
}
