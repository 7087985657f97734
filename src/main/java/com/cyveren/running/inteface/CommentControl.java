/*
 * Sends comment and post requests through the Retrofit API and reports each outcome to an
 * ApiCallBack instead of returning it. Every request subscribes on the RxJava io scheduler and
 * delivers on the Android main thread. A response with code 1 passes its data to callSuccess, any
 * other code passes the server message to callFailed, and a request error passes the exception
 * message to callFailed. getCommentList also reshapes the comment tree: each top-level comment
 * becomes a FirstLevelBean, and getAllChildComment flattens its nested replies through the shared
 * secondComments list into SecondLevelBeans. The caller gets a preview list, capped at three
 * replies per comment, and a full list.
 */
package com.cyveren.running.inteface;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.CommentListData;
import com.cyveren.running.bean.CommentListResp;
import com.cyveren.running.bean.CommentResp;
import com.cyveren.running.bean.DynamicBean;
import com.cyveren.running.bean.FirstLevelBean;
import com.cyveren.running.bean.SecondLevelBean;
import com.cyveren.running.net.ApiCallBack;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommentControl implements CommentInterface{


    /**
     * Scratch list shared by getAllChildComment and getCommentList. It only ever holds the
     * flattened replies of one top-level comment. getCommentList clears it before and after each
     * comment, and all of that runs inside one main-thread success handler.
     */
    List<CommentResp> secondComments = new ArrayList<>();


    //添加评论
    @Override
    public void addComment(String commentId,String content, String dynamicId, String fid, boolean isReply, final ApiCallBack apiCallBack) {
        // The arguments go unchanged to the API's addComment, and on success the callback receives
        // the response's String data.
        RetrofitClient.getInstance().getApi().addComment(commentId, content, dynamicId, fid, isReply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseObjectBean<String>>() {
            @Override
            public void accept(BaseObjectBean<String> stringBaseObjectBean) {
                // Only code 1 counts as success; any other code, including an error code that
                // comes with data, reports the server message as a failure.
                if (stringBaseObjectBean.getCode() == 1) {
                    apiCallBack.callSuccess(stringBaseObjectBean.getData());
                } else {
                    apiCallBack.callFailed(stringBaseObjectBean.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Transport and conversion errors arrive here, and only Throwable.getMessage() is
                // forwarded, which can be null.
                apiCallBack.callFailed(throwable.getMessage());
            }
        });

    }

    //获取所有二级评论
    public void getAllChildComment(CommentResp firstComment) {
        // Appends the replies below firstComment in depth-first pre-order and never clears the
        // list, so the caller must empty secondComments first. For example, if A has children B
        // and C and B has child D, the list receives B, D, C. Null or empty child lists add
        // nothing.
        List<CommentResp> childs = firstComment.getChilds();
        if (childs != null && childs.size() > 0) {
            for (CommentResp commentResp : childs) {
                secondComments.add(commentResp);
                List<CommentResp> childs1 = commentResp.getChilds();
                if (childs1 != null && childs1.size() > 0) {
                    // The recursion runs right after its parent reply is added, so each reply is
                    // followed by its own descendants before the next sibling.
                    getAllChildComment(commentResp);
                }
            }
        }
    }

    //获取评论列表
    @Override
    public void getCommentList(String dynamicId, final ApiCallBack apiCallBack) {
        // Requests all comments of one post. Each top-level comment is turned into a preview bean
        // and a full bean, and both lists keep the server's order.
        RetrofitClient.getInstance().getApi().getCommentList(dynamicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<CommentListResp>>() {
                    @Override
                    public void accept(BaseObjectBean<CommentListResp> commentListRespBaseObjectBean) {
                        if (commentListRespBaseObjectBean.getCode() == 1) {
                            // fullBeans receives the full entries and previewBeans the
                            // previews.
                            List<FirstLevelBean> fullBeans = new ArrayList<>();
                            List<FirstLevelBean> previewBeans = new ArrayList<>();
                            // Each element of this list is treated as a top-level comment. Deeper
                            // replies are reached only through getChilds.
                            List<CommentResp> commentLists = commentListRespBaseObjectBean.getData().getComments();
                            if (commentLists != null && commentLists.size() > 0) {
                                for (CommentResp commentResp : commentLists) {
                                    FirstLevelBean firstLevelBean = new FirstLevelBean();
                                    firstLevelBean.setUserName(commentResp.getUserNick());
                                    firstLevelBean.setUserId(commentResp.getUid());
                                    firstLevelBean.setId(commentResp.getId());
                                    firstLevelBean.setHeadImg(commentResp.getUserPhoto());
                                    firstLevelBean.setCreateTime(commentResp.getCmTime());
                                    firstLevelBean.setContent(commentResp.getContent());
                                    // If Integer.valueOf throws while mapping, RxJava sends that
                                    // exception to the error consumer below, so the caller sees
                                    // callFailed instead of a partial list.
                                    firstLevelBean.setLikeCount(Integer.valueOf(commentResp.getPraiseNums()));
                                    // The boolean praise flag is stored as 1 or 0 because the bean
                                    // keeps likes as an int.
                                    if (commentResp.isPraise()) {
                                        firstLevelBean.setIsLike(1);
                                    } else {
                                        firstLevelBean.setIsLike(0);

                                    }
                                    List<SecondLevelBean> previewReplies = new ArrayList<>();           //二级评论项
                                    List<SecondLevelBean> allReplies = new ArrayList<>();           //二级评论项
                                    // Clearing is needed because getAllChildComment only appends.
                                    // Without it, the previous comment's replies would leak into
                                    // this one.
                                    secondComments.clear();
                                    getAllChildComment(commentResp);
                                    if (secondComments != null && secondComments.size() > 0) {
                                        // Each flattened reply, at whatever depth, becomes one
                                        // SecondLevelBean in the order getAllChildComment
                                        // produced.
                                        for (int j = 0; j < secondComments.size(); j++) {
                                            CommentResp commentResp1 = secondComments.get(j);
                                            SecondLevelBean secondLevelBean = new SecondLevelBean();
                                            secondLevelBean.setUserId(commentResp1.getUid());
                                            // The reply-user name is always the top-level
                                            // comment's author, even for replies nested two or
                                            // more levels deep.
                                            secondLevelBean.setReplyUserName(firstLevelBean.getUserName());
                                            // isReply is mapped to 1 or 0 in the same way as
                                            // isPraise.
                                            if (commentResp1.isReply()) {
                                                secondLevelBean.setIsReply(1);
                                            } else {
                                                secondLevelBean.setIsReply(0);
                                            }
                                            secondLevelBean.setContent(commentResp1.getContent());
                                            secondLevelBean.setHeadImg(commentResp1.getUserPhoto());
                                            secondLevelBean.setCreateTime(commentResp1.getCmTime());
                                            if (commentResp1.isPraise()) {
                                                secondLevelBean.setIsLike(1);
                                            } else {
                                                secondLevelBean.setIsLike(0);
                                            }
                                            secondLevelBean.setLikeCount(Integer.valueOf(commentResp1.getPraiseNums()));
                                            secondLevelBean.setUserName(commentResp1.getUserNick());
                                            secondLevelBean.setId(commentResp1.getId());
                                            secondLevelBean.setPosition(secondLevelBean.getPositionCount() + 1);
                                            allReplies.add(secondLevelBean);
                                        }
                                    }
                                    // Clearing again leaves the shared field empty between
                                    // top-level comments and after the loop ends.
                                    secondComments.clear();
                                    // The preview keeps the first three replies in flattened
                                    // order. For example, 5 replies give a preview of 3 and a full
                                    // list of 5. The subList is copied into previewReplies, so the two
                                    // lists are separate but hold the same SecondLevelBean
                                    // objects.
                                    if (allReplies.size() > 3) {
                                        previewReplies.addAll(allReplies.subList(0, 3));
                                    } else {
                                        previewReplies.addAll(allReplies);
                                    }
                                    // The preview bean gets only the first three or fewer replies.
                                    // This bean is the one placed in previewBeans.
                                    firstLevelBean.setSecondLevelBeans(previewReplies);
                                    previewBeans.add(firstLevelBean);

                                    // The full entry comes from FirstLevelBean.copyBean and then
                                    // gets every flattened reply, so fullBeans and previewBeans
                                    // have the same length and order.
                                    FirstLevelBean fullBean = FirstLevelBean.copyBean(firstLevelBean);
                                    fullBean.setSecondLevelBeans(allReplies);
                                    fullBeans.add(fullBean);
                                }
                            }
                            // A null or empty comment list still counts as success, with both
                            // lists empty.
                            apiCallBack.callSuccess(new CommentListData(previewBeans, fullBeans));

                        } else {
                            // A response code other than 1 sends only the server message to
                            // callFailed; no partial data is passed.
                            apiCallBack.callFailed(commentListRespBaseObjectBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request error or a mapping error thrown in the success handler ends
                        // here, with the exception message.
                        apiCallBack.callFailed(throwable.getMessage());
                    }
                })
        ;
    }


    //赞
    @Override
    public void praise(String commentId, String dynamicId, int type, final ApiCallBack apiCallBack) {
        // Uses the same request and result routing as addComment. commentId, dynamicId and the int
        // type go unchanged to the API's praise call.
        RetrofitClient.getInstance().getApi().praise(commentId, dynamicId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> stringBaseObjectBean) {
                        if (stringBaseObjectBean.getCode() == 1) {
                            apiCallBack.callSuccess(stringBaseObjectBean.getData());
                        } else {
                            apiCallBack.callFailed(stringBaseObjectBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.callFailed(throwable.getMessage());
                    }
                });
    }

    //删除评论
    @Override
    public void deleteComment(String commentId, final ApiCallBack callBack) {
        // Deletes one comment by id and passes the String data on success. The callback parameter
        // is named callBack here, unlike in addComment.
        RetrofitClient.getInstance().getApi().deleteComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> stringBaseObjectBean) {
                        if (stringBaseObjectBean.getCode() == 1) {
                            callBack.callSuccess(stringBaseObjectBean.getData());
                        } else {
                            callBack.callFailed(stringBaseObjectBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.callFailed(throwable.getMessage());
                    }
                });
    }

    //删除动态
    @Override
    public void deleteDynamic(String dynamicId, final ApiCallBack callBack) {
        // Deletes a post by dynamicId, with the same code-1 routing as the other requests.
        RetrofitClient.getInstance().getApi().deleteDynamic(dynamicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> stringBaseObjectBean) {
                        if (stringBaseObjectBean.getCode() == 1) {
                            callBack.callSuccess(stringBaseObjectBean.getData());
                        } else {
                            callBack.callFailed(stringBaseObjectBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.callFailed(throwable.getMessage());
                    }
                });
    }

    //获取动态详情
    @Override
    public void getDynamicDetail(String dynamicId, final ApiCallBack callBack) {
        // Unlike the other requests, success passes a DynamicBean rather than a String to
        // callSuccess.
        RetrofitClient.getInstance().getApi().getDynamicDetail(dynamicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<DynamicBean>>() {
                    @Override
                    public void accept(BaseObjectBean<DynamicBean> stringBaseObjectBean) {
                        // The variable name says String, but the payload checked and forwarded
                        // here is the DynamicBean response.
                        if (stringBaseObjectBean.getCode() == 1) {
                            callBack.callSuccess(stringBaseObjectBean.getData());
                        } else {
                            callBack.callFailed(stringBaseObjectBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.callFailed(throwable.getMessage());
                    }
                });
    }

    //设置置顶接口
    @Override
    public void setTop(String dynamicId, boolean isTop, final ApiCallBack apiCallBack) {
        // The isTop flag is sent as given, and on success the response's String data is forwarded.
        RetrofitClient.getInstance().getApi().setTop(dynamicId, isTop)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> stringBaseObjectBean) {
                        if (stringBaseObjectBean.getCode() == 1) {
                            apiCallBack.callSuccess(stringBaseObjectBean.getData());
                        } else {
                            apiCallBack.callFailed(stringBaseObjectBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.callFailed(throwable.getMessage());
                    }
                });
    }

    //设置可见类型
    @Override
    public void setShowType(String dynamicId, int showType, final ApiCallBack apiCallBack) {
        // The int showType goes unchanged to the API's setShowType, with the same code-1 routing
        // as setTop.
        RetrofitClient.getInstance().getApi().setShowType(dynamicId, showType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> stringBaseObjectBean) {
                        if (stringBaseObjectBean.getCode() == 1) {
                            apiCallBack.callSuccess(stringBaseObjectBean.getData());
                        } else {
                            apiCallBack.callFailed(stringBaseObjectBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.callFailed(throwable.getMessage());
                    }
                });
    }


}
