/*
 * Shows a centred dialog that shares a group, either to external targets through ShareHelper or as
 * a group profile card over RongIM. onCreate reads the ShareGroupEntity stored by newInstance and
 * caches its id, image and name; onCreateView binds the views, then attaches one click handler.
 * Four buttons call ShareHelper, notify the listener and close; the paopao button opens a contact
 * picker whose result fills friendIds and groupIds and triggers sendCardToTargets.
 */
package com.cyveren.running.group.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;

import com.google.gson.Gson;
import com.cyveren.running.R;
import com.cyveren.running.common.share.ShareHelper;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.find.contactslist.activity.MutiSelectContactsListActivity;
import com.cyveren.running.group.entity.GroupProfileEntity;
import com.cyveren.running.group.entity.ShareGroupEntity;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import io.rong.imkit.GroupProfileMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ShareGroupDialog extends DialogFragment implements View.OnClickListener {



	@Bind(R.id.share_wechat)
	TextView mWechatFriendShareView;
	@Bind(R.id.share_wechat_comments)
	TextView mWechatCommentsShareView;
	@Bind(R.id.sina)
	TextView mSinaShareView;
	@Bind(R.id.qq)
	TextView mQQShareView;

	@Bind(R.id.paopao)
	TextView mPaoPaoView;




	/**
	 * Optional; set through setListener and called only from notifyAndDismiss, so the paopao path
	 * never reaches it.
	 */
	private ShareCallback listener;
	private ShareGroupEntity shareEntity;




	String groupId;
	String imageUrl;
	String groupName;


	public static interface ShareCallback {
		void onShareComplete();
	}
	
	/**
	 * Keeping the entity in the arguments Bundle under "data" lets onCreate find it again when the
	 * framework recreates the fragment.
	 */
	public static ShareGroupDialog newInstance(ShareGroupEntity shareEntity) {
		ShareGroupDialog f = new ShareGroupDialog();
		Bundle args = new Bundle();
		args.putSerializable("data", shareEntity);
		f.setArguments(args);
		return f;
	}

	/**
	 * 通知调用者分享成功，并关闭对话框
	 */
	private void notifyAndDismiss() {
		if (listener != null) {
			listener.onShareComplete();
		}
		
		dismiss();
	}
	
	/**
	 * Needs the fields bound first, which is why onCreateView calls it right after
	 * ButterKnife.bind.
	 */
	public void bindClickListeners() {
		mWechatFriendShareView.setOnClickListener(this);
		mWechatCommentsShareView.setOnClickListener(this);
		mSinaShareView.setOnClickListener(this);
		mQQShareView.setOnClickListener(this);
		mPaoPaoView.setOnClickListener(this);
	}
	
	public void setListener(ShareCallback listener) {
		this.listener = listener;
	}


	/**
	 * 分享名片
	 */
	List<String> friendIds = new ArrayList<>();
	/**
	 * Like friendIds, filled by onActivityResult, appended to rather than replaced, and cleared in
	 * full by each send callback.
	 */
	List<String> groupIds = new ArrayList<>();


	/**
	 * Sends the same JSON-serialised GroupProfileEntity to every collected id, privately for
	 * friend ids and to the group for group ids; two friends and one group make three sendMessage
	 * calls.
	 */
	public void sendCardToTargets(){

		// With both lists empty nothing is sent and no toast appears.
		if (friendIds.size() != 0 || groupIds.size() != 0) {

			if (friendIds.size() > 0) {

				for (int i = 0; i < friendIds.size(); i++) {

					final GroupProfileEntity profileEntity = new GroupProfileEntity(groupId, imageUrl, groupName);
					GroupProfileMessage profileMessage = GroupProfileMessage.obtain(new Gson().toJson(profileEntity));
					Message message = Message.obtain(friendIds.get(i), Conversation.ConversationType.PRIVATE, profileMessage);
					// The push text is the entity's nick followed by a fixed suffix; the three
					// empty callbacks ignore progress, cancel and attach events.
					RongIM.getInstance().sendMessage(message, profileEntity.getNick() + "的名片", null, new IRongCallback.ISendMediaMessageCallback() {
						@Override
						public void onProgress(Message message, int i) {

						}

						@Override
						public void onCanceled(Message message) {

						}

						@Override
						public void onAttached(Message message) {

						}

						@Override
						public void onSuccess(Message message) {
							// Clears the whole list, not just this recipient, on whichever result
							// comes back, and shows one toast per message.
							friendIds.clear();
							ToastUtils.getInstance().show("发送成功");
						}

						@Override
						public void onError(Message message, RongIMClient.ErrorCode errorCode) {
							friendIds.clear();
							ToastUtils.getInstance().show("发送失败");
						}
					});

				}

			}


			if (groupIds.size() > 0) {

				for (int i = 0; i < groupIds.size(); i++) {

					final GroupProfileEntity profileEntity = new GroupProfileEntity(groupId, imageUrl, groupName);
					GroupProfileMessage profileMessage = GroupProfileMessage.obtain(new Gson().toJson(profileEntity));
					Message message = Message.obtain(groupIds.get(i), Conversation.ConversationType.GROUP, profileMessage);
					RongIM.getInstance().sendMessage(message, profileEntity.getNick() + "的名片", null, new IRongCallback.ISendMediaMessageCallback() {
						@Override
						public void onProgress(Message message, int i) {

						}

						@Override
						public void onCanceled(Message message) {

						}

						@Override
						public void onAttached(Message message) {

						}

						@Override
						public void onSuccess(Message message) {
							groupIds.clear();
							ToastUtils.getInstance().show("发送成功");
						}

						@Override
						public void onError(Message message, RongIMClient.ErrorCode errorCode) {
							groupIds.clear();
							ToastUtils.getInstance().show("发送失败");
						}
					});

				}

			}


		}


	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Activity context = getActivity();
		// Only request code 1, used by the paopao click, is handled; other results are ignored.
		switch (requestCode) {

			case 1:
				//分享到泡泡选择界面回传
				if (resultCode == Activity.RESULT_OK && data != null) {
					// Both extras are serialized lists; their ids are appended to the fields
					// before sending.
					List<GroupInfo> groupList = (List<GroupInfo>) data.getSerializableExtra("groups");

					for (int i = 0; i < groupList.size(); i++) {
						groupIds.add(groupList.get(i).getId());
					}

					List<OtherUserInfoEntity> friendList = (List<OtherUserInfoEntity>) data.getSerializableExtra("friends");

					for (int i = 0; i < friendList.size(); i++) {
						friendIds.add(friendList.get(i).getId());
					}
					sendCardToTargets();

				}
				break;
		}
	}




	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

	@Override
	public void onClick(View v) {
		 // Built before the switch so the four external cases share it; the paopao case ignores
		 // it.
		 Platform.ShareParams share = new Platform.ShareParams();
		share.setShareType(4);
	     share.setTitle(shareEntity.getTitle());
		 share.setText(shareEntity.getContent());
		 share.setImageUrl(shareEntity.getImageUrl());
		 share.setUrl(shareEntity.getWebUrl());


		switch (v.getId()) {

			case R.id.share_wechat:
				// Each external target passes its own integer code to ShareHelper, then the
				// listener is told and the dialog closes as soon as share returns.
				ShareHelper.share(1, share);
				notifyAndDismiss();
				break;
			case R.id.share_wechat_comments:
				ShareHelper.share(2, share);
				notifyAndDismiss();
				break;
			case R.id.sina:
				ShareHelper.share(3, share);
				notifyAndDismiss();
				break;
			case R.id.qq:
				ShareHelper.share(4, share);
				notifyAndDismiss();
				break;

			case R.id.paopao:
				//分享到泡泡
				Intent intent = new Intent(getActivity(), MutiSelectContactsListActivity.class);
				intent.putExtra("need",true);
				// Started from the fragment, so the result comes back to this onActivityResult
				// under the same request code 1; the dialog stays open meanwhile.
				startActivityForResult(intent, 1);
				// Zero for both animations turns off the transition.
				getActivity().overridePendingTransition(0, 0);
				break;
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by newInstance; without them getArguments returns null.
        shareEntity = (ShareGroupEntity) getArguments().getSerializable("data");

        groupId = shareEntity.getGroupId();
        imageUrl =shareEntity.getImageUrl();
        groupName = shareEntity.getGroupName();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog gets its content, which DialogFragment adds after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_share_group_dialog, container, false);
        ButterKnife.bind(this, view);
		bindClickListeners();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Eighty percent of the screen width, truncated: a 1080 pixel screen gives 864.
        int width = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.8F);
        dialogWindow.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        // A touch outside closes the dialog without calling the listener.
        getDialog().setCanceledOnTouchOutside(true);
    }
}
