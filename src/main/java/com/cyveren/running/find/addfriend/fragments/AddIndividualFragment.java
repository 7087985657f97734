/*
 * Offers the ways to add a running friend: search, QR scan, the phone contact list, and
 * invitations shared to WeChat, QQ or Weibo. When its view is made it shows the user's running
 * code from the local user record. It also shows a badge with the count stored under num_watermark
 * in UserManager's message counts. It subscribes to ContactsMessage through RongMessageManager so
 * that new contact messages refresh the badge, and it drops that subscription in onDestroyView.
 * The invitation buttons build the same share content and pass it, with a platform code, to
 * ShareHelper.
 */
package com.cyveren.running.find.addfriend.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.activity.ScanQRCodeActivity;
import com.cyveren.running.common.share.ShareHelper;
import com.cyveren.running.common.core.runim.msgdispatcher.RongMessageManager;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.find.addfriend.activity.PhoneContactsListActivity;
import com.cyveren.running.find.addfriend.activity.SearchPeopleActivity;
import com.cyveren.running.pushdynamic.entity.ShareItemEntity;

import io.rong.imkit.ContactsMessage;
import io.rong.imkit.ObjectNameProvider;
import io.rong.imkit.RongIMRecevierSubscriber;

/**
 * 添加用户:搜索、扫一扫、通讯录、微信、QQ、微博
 */
public class AddIndividualFragment extends Fragment implements RongIMRecevierSubscriber<ObjectNameProvider> {
    @Bind(R.id.run_code)
    TextView mRunCodeView;
    @Bind(R.id.msg_ContactsMark)
    TextView msgTip;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_individual, container, false);
        ButterKnife.bind(this, view);
        // Subscribing here and removing the subscription in onDestroyView ties onReceive to the
        // view's lifetime; updateMsg touches msgTip, which exists only while the view is bound.
        RongMessageManager.getInstance().addDispatchSubscriber(this, ContactsMessage.class);
        initLayout();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        RongMessageManager.getInstance().removeDispatchSubscriber(this, ContactsMessage.class);
    }

    @OnClick(R.id.search_layout)
    public void searchRunPeople() {
        Intent intent = new Intent(getActivity(), SearchPeopleActivity.class);
        intent.putExtra("isNeedBack", false);//不能返回上一页面
        startActivity(intent);
        getActivity().overridePendingTransition(0, 0);
    }

    protected void initLayout() {
        // If the current user has no stored record, the run code view keeps its layout text.
        UserInfoEntity entity = UserInfoDao.getUserInfo(UserManager.getCurrentUser().getId());
        if (entity != null) {
            // The resource string holds six asterisks as a placeholder. With running code 12345
            // they become 12345, and the rest of the text stays.
            String runCode = getString(R.string.my_runcode_sample)
                    .replace("******", String.valueOf(entity.getRunningcode()));
            mRunCodeView.setText(runCode);
        }
        updateMsg();

    }

    /**
     * 通讯录信息提示
     */
    public void updateMsg() {
        // The count is read from UserManager on each call rather than kept in the fragment.
        int num = (Integer) UserManager.getMessageCounts().get("num_watermark");
        if (num > 0) {
            msgTip.setVisibility(View.VISIBLE);
            // Counts above 99 are capped: 150 shows "99+" and 7 shows "7". A count of 0 or less
            // hides the badge.
            String msg = num > 99 ? "99+" : "" + num;
            msgTip.setText(msg);
        } else {
            msgTip.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.scan_code, R.id.phone_friends, R.id.wechat_friends, R.id.qq_friend, R.id.sina_friends})
    public void AddFriendPlatformOnClick(View view) {
        switch (view.getId()) {
            case R.id.scan_code://扫一扫
                Intent scanIntent = new Intent(getActivity(), ScanQRCodeActivity.class);
                startActivity(scanIntent);
                break;
            case R.id.phone_friends://通讯录
                // The badge is hidden as soon as the contact list opens, but the stored count is
                // not changed, so the badge comes back on the next updateMsg.
                msgTip.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), PhoneContactsListActivity.class));
                break;
            case R.id.wechat_friends://微信
                // The three invitation cases build the same share content and differ only in the
                // platform code they pass to inviteFriend.
                ShareItemEntity weChatFriend = new ShareItemEntity("点击查看详情", "http://www.runapp.example/images/icon096.png", "点击下载跑跑", "http://web.runapp.example/app/download");
                inviteFriend(1, weChatFriend);
                break;
            case R.id.qq_friend://qq
                ShareItemEntity qqFriend = new ShareItemEntity("点击查看详情", "http://www.runapp.example/images/icon096.png", "点击下载跑跑", "http://web.runapp.example/app/download");
                inviteFriend(4, qqFriend);
                break;
            case R.id.sina_friends://微博
                ShareItemEntity sinaFriend = new ShareItemEntity("点击查看详情", "http://www.runapp.example/images/icon096.png", "点击下载跑跑", "http://web.runapp.example/app/download");
                inviteFriend(3, sinaFriend);
                break;
        }
    }

    private void inviteFriend(int Platform, ShareItemEntity shareItem) {

        // The title, text, image URL and page URL come from the ShareItemEntity, the share type is
        // set to 4, and ShareHelper.share receives the parameters with the platform code
        // unchanged.
        cn.sharesdk.framework.Platform.ShareParams shareParams = new cn.sharesdk.framework.Platform.ShareParams();
        shareParams.setShareType(4);
        shareParams.setTitle(shareItem.getTitle());
        shareParams.setText(shareItem.getContent());
        shareParams.setImageUrl(shareItem.getImageUrl());
        shareParams.setUrl(shareItem.getWebUrl());
        ShareHelper.share(Platform, shareParams);

    }

    /**
     * 收到融云通讯录消息后更新提示
     */
    @Override
    public void onReceive(ObjectNameProvider message) {
        // Null messages and messages with an empty object name are ignored. Otherwise the badge is
        // recounted from UserManager, not from the message.
        if (message == null)
            return;
        if (TextUtils.isEmpty(message.getObjName()))
            return;
        updateMsg();
    }


}
