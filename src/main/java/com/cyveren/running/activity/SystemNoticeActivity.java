/*
 * Lists the notices of the "SYSTEM" message category and opens the tapped one through ViewJump.
 * initView first builds the list view with an empty adapter. It then creates the presenter,
 * attaches this screen as its view and calls messageList with 1, 50 and "SYSTEM". The result
 * arrives in onMessageListSuccess, which refills the adapter, or in onMessageListFailed, which
 * shows the error. The single-message callbacks and the loading hooks are left empty.
 */
package com.cyveren.running.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.adapter.MessageListAdapter;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.MessageContact;
import com.cyveren.running.entities.MessageEntity;
import com.cyveren.running.presenter.MessagePresenter;
import com.cyveren.running.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The system notices (message category "SYSTEM"), newest first; tapping one routes it the way a
 * tapped message is routed.
 */
public class SystemNoticeActivity extends BaseMvpActivity<MessagePresenter> implements MessageContact.View {

    private final List<MessageEntity> list = new ArrayList<>();
    private MessageListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_notice;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("系统通知");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        ListView listView = (ListView) findViewById(R.id.list_view);
        adapter = new MessageListAdapter(list, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, i, id) -> {
            // The row is read from the adapter, not from the list field, because setDatas swaps
            // the adapter's list for the one the presenter delivered.
            MessageEntity entity = (MessageEntity) adapter.getItem(i);
            ViewJump.jumpMessageActivity(this, entity.getUrl(), entity.getType(), entity.getTitle(), entity.getDateTime(), entity.getContent());
        });
        mPresenter = new MessagePresenter();
        // The view is attached before the request is made. BaseMvpActivity.onDestroy calls
        // detachView.
        mPresenter.attachView(this);
        mPresenter.messageList(1, 50, "SYSTEM");
    }

    @Override
    public void onMessageListSuccess(List<MessageEntity> messageEntities) {
        // setDatas replaces the rows (null becomes an empty list) but does not redraw, so
        // notifyDataSetChanged has to follow it.
        adapter.setDatas(messageEntities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageListFailed(String error) {
        ToastUtils.show(this, error);
    }

    /**
     * This screen uses only the list callbacks; the single-message ones do nothing.
     */
    @Override
    public void onMessageSuccess(List<MessageEntity> messageEntities) {
    }

    @Override
    public void onMessageFailed(String error) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable throwable) {
        // Any request error shows a fixed network-error toast rather than the throwable's text.
        ToastUtils.show(this, "网络异常");
    }
}
