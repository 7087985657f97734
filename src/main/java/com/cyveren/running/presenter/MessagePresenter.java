/*
 * Fetches messages for the view in two forms: a plain list from message() and a paged list from
 * messageList(). Both check that a view is attached, show loading, compose the model's Flowable
 * with RxScheduler.Flo_io_main and bindAutoDispose, and treat a reply code of 1 as success.
 * messageList also drops entries whose isDelete() is true before handing the list to the view.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.MessageListBean;
import com.cyveren.running.contract.MessageContact;
import com.cyveren.running.entities.MessageEntity;
import com.cyveren.running.model.MessageModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends BasePresenter<MessageContact.View> implements MessageContact.Presenter {

    private MessageContact.Model model = new MessageModel();

    @Override
    public void message() {
        if(!isViewAttached())return;
        mView.showLoading();
        model.message().compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean<List<MessageEntity>>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<List<MessageEntity>>>() {
                    @Override
                    public void accept(BaseObjectBean<List<MessageEntity>> listBaseObjectBean) throws Exception {
                        // hideLoading is called in both branches and in the error consumer.
                        if (listBaseObjectBean.getCode()==1){
                            // The data list is passed on unfiltered, so deleted entries are not
                            // removed here as they are in messageList.
                            mView.onMessageSuccess(listBaseObjectBean.getData());
                            mView.hideLoading();
                        }else {
                            mView.onMessageFailed(listBaseObjectBean.getMessage());
                            mView.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void messageList(int pageNum, int pageSize, String type) {
        if(!isViewAttached())return;
        mView.showLoading();
        model.messageList(pageNum,pageSize,type).compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean<MessageListBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<MessageListBean>>() {
                    @Override
                    public void accept(BaseObjectBean<MessageListBean> listBaseObjectBean) throws Exception {
                        if (listBaseObjectBean.getCode()==1){
                            // Collects the entries that survive filtering; this list, not the
                            // server's own list object, is what the view receives.
                            List<MessageEntity> messageEntityBeans = new ArrayList<>();
                            // The empty list assigned here is replaced below whenever the reply
                            // holds a list.
                            List<MessageEntity> data = new ArrayList<>();
                            //过滤被删除的消息
                            if(listBaseObjectBean.getData() !=null && listBaseObjectBean.getData().getList()!= null){
                                data = listBaseObjectBean.getData().getList();
                                if(data.size()>0){
                                    for (MessageEntity  bean:data) {
                                        // Example: a page of three messages where the second has
                                        // isDelete() true yields a two-item list, in the original
                                        // order.
                                        if(!bean.isDelete()){
                                            messageEntityBeans.add(bean);
                                        }
                                    }
                                }
                                // An empty or fully deleted page still counts as success and
                                // delivers an empty list.
                                mView.onMessageListSuccess(messageEntityBeans);
                                mView.hideLoading();
                            }else {
                                // Code 1 with a null data object or a null list is reported as a
                                // failure using the reply's message.
                                mView.onMessageListFailed(listBaseObjectBean.getMessage());
                                mView.hideLoading();
                            }
                        }else {
                            mView.onMessageListFailed(listBaseObjectBean.getMessage());
                            mView.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the stream arrive here, and loading is hidden in this path
                        // just as in every branch above.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }
}
