/*
 * Sets up the Rong IM client for the app as a single shared object. Its constructor registers this
 * object and the provider singletons as SDK listeners, then registers the custom message types and
 * display templates. connect() uses the current user's token, and only in the package-named
 * process; on success it gives the SDK the local user's name and photo and swaps the default
 * extension module. Click callbacks from the chat screen route location, card, invite, image and
 * shared-dynamic messages to app pages. For images, collectImagePaths fills two fields that
 * onMessageClick reads right away, and being kicked offline wipes the session and returns to
 * login.
 */
package com.cyveren.running.common.core.runim.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.PicturesViewerActivity;
import com.cyveren.running.common.constants.GlobalContants;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.core.runim.interfaces.OnRongIMConnectListener;
import com.cyveren.running.common.core.runim.providers.RongIMGroupInfoProvider;
import com.cyveren.running.common.core.runim.providers.RongIMGroupMemberProvider;
import com.cyveren.running.common.core.runim.providers.RongIMGroupUserInfoProvider;
import com.cyveren.running.common.core.runim.providers.RongIMUserInfoProvider;
import com.cyveren.running.common.data.DataCleaner;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.communicate.chat.activity.RongIMLocationSelectMapActivity;
import com.cyveren.running.communicate.chat.activity.RongIMLocationShowActivity;
import com.cyveren.running.communicate.chat.provider.ChatExtensionModule;
import com.cyveren.running.communicate.chat.provider.DynamicShareMessageProvider;
import com.cyveren.running.communicate.chat.provider.GroupInviteMessageProvider;
import com.cyveren.running.communicate.chat.provider.GroupProfileMessageProvider;
import com.cyveren.running.communicate.chat.provider.LiveLocationMessageProvider;
import com.cyveren.running.communicate.noticemsg.NoticeService;
import com.cyveren.running.dynamicdetail.activity.DynamicDetailActivity;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.find.livemc.activity.VideoLiveFinishedActivity;
import com.cyveren.running.find.livemc.beans.ReadyLiveBean;
import com.cyveren.running.find.videolive.manager.ChatRoomManager;
import com.cyveren.running.find.videolive.activity.VideoLiveActivity;
import com.cyveren.running.group.activity.GroupInfoActivity;
import com.cyveren.running.group.utils.ConversationListListener;
import com.cyveren.running.group.entity.GroupMessage;
import com.cyveren.running.group.entity.GroupProfileEntity;
import com.cyveren.running.group.view.GroupMessageTemplate;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.login.activity.LoginActivity;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.pathlive.main.activity.PathLiveActivity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;
import com.loopj.android.http.RequestParams;
import com.openeyes.base.adapter.BooleanAdapter;
import com.openeyes.base.app.ActivityStack;

import io.rong.imkit.ContactsMessage;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.DynamicShareMessage;
import io.rong.imkit.GiftMessage;
import io.rong.imkit.GroupInviteMessage;
import io.rong.imkit.GroupProfileMessage;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.LiveLocationMessage;
import io.rong.imkit.LivePathGpsMessage;
import io.rong.imkit.PPEventMessage;
import io.rong.imkit.PPLivePushMessage;
import io.rong.imkit.PPMessage;
import io.rong.imkit.PPProfileEntity;
import io.rong.imkit.PPProfileMessage;
import io.rong.imkit.PPRunMessage;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.WaterMarkMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述：RongIM入口设置类，包含配置连接、会话参数配置、各种回调listener以及监听Message接收
 */
public class RongIMSetters implements
		RongIM.ConversationBehaviorListener,
		RongIM.LocationProvider,
		RongIMClient.ConnectionStatusListener
{

	public static final String RONGIM_CON_SUCCESS = "rong_con_success";

	/**
	 * Created by init; getInstance returns null until init has run.
	 */
	private static RongIMSetters mRongIMSetters;

	/**
	 * Context handed to init and kept for the life of the object; onChanged starts the login page
	 * from it and does nothing when it is null.
	 */
	private Context mContext;
	/**
	 * Set by onStartLocation and read back through getmLastLocationCallback; each new location
	 * request overwrites the previous callback.
	 */
	private LocationCallback mLastLocationCallback;

	private RongIMSetters(Context context)
	{
		this.mContext = context;

		// Runs once per process, because the constructor is reached only through init's null
		// checks.
		initListener();

		preInitRongIM();	//必要初始化
	}

	public static RongIMSetters getInstance()
	{
		return mRongIMSetters;
	}

	/**
	 * Double-checked creation: the first caller's context is kept, and later calls change nothing
	 * whatever context they pass.
	 */
	public static void init(Context context)
	{
		if (mRongIMSetters == null)
		{
			synchronized (RongIMSetters.class)
			{
				if (mRongIMSetters == null)
				{
					mRongIMSetters = new RongIMSetters(context);
				}
			}
		}
	}

	/**
	 * The second argument to the three info providers asks the SDK to cache the info they return.
	 */
	private void initListener()
	{
		RongIM.setConversationBehaviorListener(this);
		RongIM.setConversationListBehaviorListener(new ConversationListListener());
		RongIM.setOnReceiveMessageListener(RongIMReceiverListener.getInstance());
		RongIM.setConnectionStatusListener(this);
		RongIM.setUserInfoProvider(RongIMUserInfoProvider.getInstance(), true);
		RongIM.setGroupInfoProvider(RongIMGroupInfoProvider.getInstance(), true);
		RongIM.setGroupUserInfoProvider(RongIMGroupUserInfoProvider.getInstance(), true);
		RongIM.getInstance().setGroupMembersProvider(RongIMGroupMemberProvider.getInstance());
	}

	//用自定义扩展模块替换默认扩展模块
	private void setRongExtensionModule()
	{
		// Only the first DefaultExtensionModule found is replaced by ChatExtensionModule; a null
		// list, or one without that module, leaves the modules unchanged.
		List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
		IExtensionModule defaultExtensionModule = null;
		if (moduleList != null)
		{
			for (IExtensionModule module : moduleList)
			{
				if (module instanceof DefaultExtensionModule)
				{
					defaultExtensionModule = module;
					break;
				}
			}
			if (defaultExtensionModule != null)
			{
				RongExtensionManager.getInstance().unregisterExtensionModule(defaultExtensionModule);
				RongExtensionManager.getInstance().registerExtensionModule(new ChatExtensionModule());
			}
		}
	}

	/**
	 * Called from connect's onSuccess; builds the SDK's view of the logged-in user from the local
	 * database record.
	 */
	private void sufixRongIMInit(String userId)
	{
		Log.d("LoginActivity", "userid:" + userId);
		// The record is looked up by the app's current user id, while the userId from the SDK only
		// goes into the UserInfo below.
		UserInfoEntity userInfoEntity = UserInfoDao.getUserInfo(UserManager.getCurrentUser().getId());
		//昵称为空时，将跑跑码作为用户名
		String userName = userInfoEntity.getNick();
		int runningCode = userInfoEntity.getRunningcode();
		if (TextUtils.isEmpty(userName))
		{
			// Example: an empty nick with running code 123456 gives the display name "123456".
			userName = String.valueOf(runningCode);
		}
		String photoUri = userInfoEntity.getImage();
		// Only null falls back to the default photo; an empty string is passed to Uri.parse
		// unchanged.
		if (photoUri == null)
		{
			photoUri = "http://www.app.example/images/default_photo.png";	//默认
		}
		UserInfo userInfo = new UserInfo(userId, userName, Uri.parse(photoUri));

		// The same UserInfo goes to the SDK and to ChatRoomManager; attaching it to outgoing
		// messages lets receivers show the name and photo carried in each message.
		RongIM.getInstance().setCurrentUserInfo(userInfo);
		ChatRoomManager.getInstance().setUserInfo(userInfo);
		RongIM.getInstance().setMessageAttachedUserInfo(true);
		// From here on, location requests from the chat input go to onStartLocation.
		RongIM.setLocationProvider(this);
		RongIM.getInstance().enableNewComingMessageIcon(true);

		setRongExtensionModule();
	}

	//连接融云IM
	public void connect(final OnRongIMConnectListener listener)
	{
		// When the token is empty or the caller is not in the main process (the one named after
		// the package), nothing connects and the listener is never called.
		String token = UserManager.getCurrentUser().getToken();
		if (!TextUtils.isEmpty(token)
				&& RunningApplication.getInstance().getApplicationInfo().packageName.equals(RunningApplication.getCurProcessName(RunningApplication.getInstance()))) {
			RongIM.connect(token, new RongIMClient.ConnectCallback() {
				@Override
				public void onTokenIncorrect() {
					// Each outcome is forwarded only when a listener was passed; null is allowed.
					if (listener != null) {
						listener.onTokenIncorrect();
					}
				}

				@Override
				public void onSuccess(String userId) {
					// Local user info is set before the listener hears of success, so its handler
					// can rely on it.
					sufixRongIMInit(userId);

					if (listener != null) {
						listener.onConnectSuccess(userId);
					}
				}

				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {
					if (listener != null) {
						listener.onError(errorCode);
					}
				}
			});
		}
	}

	/**
	 * Loads one dynamic by id and opens a page by its type. Type 5 is a video live, type 6 is a
	 * path live, and any other type opens the detail page.
	 */
	public void openDynamic(String dynamicId, final Context context) {
		// A new NoticeService is made per call; the page is chosen only when the asynchronous
		// response arrives.
		final NoticeService mService = new NoticeService(context);

		RequestParams params = new RequestParams();
		params.put("accountId", UserManager.getCurrentUser().getId());
		params.put("dynamicId", dynamicId);

		mService.post(URLConstants.BASE_URL + "/dynamic/get", params, new ResultCallback<DynamicEntity>() {
			@Override
			public void onFailed(String msg) {
				ToastUtils.getInstance().show(msg);
			}

			@Override
			public void onSuccess(DynamicEntity dynamicEntity) {
				// A null entity from a successful call opens nothing and shows no message.
				if (dynamicEntity != null) {
					if (dynamicEntity.getType() == GlobalContants.VIDEO_LIVE_TYPE) {
						ReadyLiveBean liveBean = dynamicEntity.getLive();
						if (liveBean == null) {
							ToastUtils.getInstance().show(RunningApplication.getInstance().getString(R.string.can_not_get_msg));
						} else if (liveBean.getLive() == 1) {
							// 正在直播
							Intent intent = new Intent(context, VideoLiveActivity.class);
							intent.putExtra("live_url", liveBean.getPullUrl());
							intent.putExtra("room_id", liveBean.getId());
							context.startActivity(intent);
						} else {
							Intent intent = new Intent(context, VideoLiveFinishedActivity.class);
							// Finished video lives get a back-home button, while finished path
							// lives below get a view-data button and also pass the running and
							// user ids.
							intent.putExtra("bottom_text", RunningApplication.getInstance().getString(R.string.back_home));
							intent.putExtra("view_number", liveBean.getTotal());
							intent.putExtra("status", RunningApplication.getInstance().getString(R.string.end_live));
							intent.putExtra("name", dynamicEntity.getUser().getCNick());
							intent.putExtra("img", dynamicEntity.getUser().getCImg());
							intent.putExtra("live_id", liveBean.getId());
							intent.putExtra("is_vip", dynamicEntity.getUser().getVip());
							context.startActivity(intent);
						}
					} else if (dynamicEntity.getType() == GlobalContants.PATH_LIVE_TYPE) {
						ReadyLiveBean liveBean = dynamicEntity.getLive();
						if (liveBean == null) {
							ToastUtils.getInstance().show(RunningApplication.getInstance().getString(R.string.can_not_get_msg));
						} else if (liveBean.getLive() == 1) {
							// 正在直播
							Intent intent = new Intent(context, PathLiveActivity.class);
							intent.putExtra("key_live_id", liveBean.getId());
							context.startActivity(intent);
						} else {
							Intent intent = new Intent(context, VideoLiveFinishedActivity.class);
							intent.putExtra("bottom_text", RunningApplication.getInstance().getString(R.string.look_data));
							intent.putExtra("view_number", liveBean.getTotal());
							intent.putExtra("status", RunningApplication.getInstance().getString(R.string.end_live));
							intent.putExtra("name", dynamicEntity.getUser().getCNick());
							intent.putExtra("img", dynamicEntity.getUser().getCImg());
							intent.putExtra("live_id", liveBean.getId());
							intent.putExtra("is_video", true);
							intent.putExtra("running_id", liveBean.getRunningId());
							intent.putExtra("user_id", dynamicEntity.getUser().getId());
							intent.putExtra("is_vip", dynamicEntity.getUser().getVip());
							context.startActivity(intent);
						}
					} else {
						Intent intent = new Intent(context, DynamicDetailActivity.class);
						Bundle bundle = new Bundle();
						// The whole entity is passed serialized under "data", so the detail page
						// gets it without a second request.
						bundle.putSerializable("data", dynamicEntity);
						intent.putExtras(bundle);
						context.startActivity(intent);
					}
				}
			}
		});
	}

	/**
	 * Written by collectImagePaths and read right after it by onMessageClick. path is reset there
	 * after each use, but position is not.
	 */
	int position;
	/**
	 * Starts empty and only grows by appending; because position is counted from its current
	 * contents, leftover text would shift the index.
	 */
	String path = "";
	//收集会话中的图片地址（逗号分隔）并记录被点击图片的位置
	public void collectImagePaths(final Message message){
		// The cast assumes an image message; onMessageClick calls this only for messages named
		// RC:ImgMsg.
		ImageMessage content = (ImageMessage) message.getContent();
		List<Message> imageMessages = new ArrayList<Message>();
		// The single newest message of the conversation serves as the anchor for the history
		// query.
		List<Message> latestMessages = RongIMClient.getInstance().getLatestMessages(message.getConversationType(), message.getTargetId(), 1);
		// In an empty conversation path stays empty and position keeps its last value.
		if (latestMessages.size() != 0){
			int anchorId = latestMessages.get(0).getMessageId();
			// Example: anchor id 41 asks for up to 42 image messages.
			int count = anchorId+1;
			// The SDK returns history older than the anchor, filtered to RC:ImgMsg, so the anchor
			// itself is added separately below when it is an image.
			imageMessages = RongIMClient.getInstance().getHistoryMessages(message.getConversationType(), message.getTargetId(), "RC:ImgMsg", latestMessages.get(0).getMessageId(), count);
			if (imageMessages != null){
				if (latestMessages.get(0).getObjectName().equals("RC:ImgMsg")){
					// The anchor goes in at index 0, ahead of the older images.
					imageMessages.add(0, latestMessages.get(0));
				}
				for (int i = 0; i < imageMessages.size(); i++){
					ImageMessage itemContent = (ImageMessage) imageMessages.get(i).getContent();
					// Items without a remote URI are skipped in both branches; if the clicked
					// image has none, nothing matches and position keeps its previous value.
					if (content.getRemoteUri() != null && itemContent.getRemoteUri() != null) {
						if (content.getRemoteUri().equals(itemContent.getRemoteUri())) {
							// The clicked image's index is the count of URIs already collected;
							// e.g. path "a,b," splits into 2 entries, so position becomes 2, and
							// an empty path gives 0.
							position = path.length() == 0 ? 0 : path.split(",").length;
						}
						path = path + itemContent.getRemoteUri() + ",";
					}else{
						if (itemContent.getRemoteUri() != null) {
							path = path + itemContent.getRemoteUri() + ",";
						}
					}
				}
				if (path.length() > 0) {
					// Drops the trailing comma, e.g. "a,b," becomes "a,b".
					path = path.substring(0, path.length() - 1);
				}
			}
			// Fallback when the history query returns null: only the anchor, if it is an image,
			// goes into the list, so a match sets position to 0.
			if (imageMessages == null){
				List<Message> latestImageMessages = new ArrayList<Message>();
				if (latestMessages.get(0).getObjectName().equals("RC:ImgMsg")){
					latestImageMessages.add(0, latestMessages.get(0));
				}
				for (int i = 0; i < latestImageMessages.size(); i++){
					ImageMessage itemContent = (ImageMessage) latestImageMessages.get(i).getContent();
					if (content.getRemoteUri() != null && itemContent.getRemoteUri() != null) {
						if (content.getRemoteUri().equals(itemContent.getRemoteUri())) {
							position = i;
						}
						path = path + itemContent.getRemoteUri() + ",";
					}else{
						if (itemContent.getRemoteUri() != null) {
							path = path + itemContent.getRemoteUri() + ",";
						}
					}
				}
				if (path.length() > 0) {
					path = path.substring(0, path.length() - 1);
				}
			}

		}
	}

	@Override
	public void onStartLocation(Context context, LocationCallback callback)
	{
		// Stored through the singleton, which is this same object once init has run; NEW_TASK lets
		// the start work when the context is not an activity.
		RongIMSetters.getInstance().setmLastLocationCallback(callback);;
		Intent intent = new Intent(context, RongIMLocationSelectMapActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	//Conversation Fragment点击事件
	@Override
	public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo)
	{
		// Returning true tells the SDK the click is handled, so its own action is skipped; a null
		// userInfo returns false.
		boolean isClickHandled = false;
		if (userInfo != null)
		{
			String myId = UserManager.getCurrentUser().getId();
			String userId = userInfo.getUserId();
			boolean isSelf = TextUtils.equals(userId, myId);
			// The user's own portrait opens SelfDynamicListActivity and anyone else's opens
			// OtherHomePageActivity, both with the id under key_userId.
			Intent intent = new Intent(context, isSelf ? SelfDynamicListActivity.class : OtherHomePageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("key_userId", isSelf ? myId : userId);
			intent.putExtras(bundle);
			context.startActivity(intent);
			isClickHandled = true;
		}
		return isClickHandled;
	}

	@Override
	public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo)
	{

		// Returning false leaves the event to the SDK's default handling, as do the two methods
		// below.
		return false;
	}

	@Override
	public boolean onMessageLinkClick(Context context, String s)
	{
		return false;
	}

	@Override
	public boolean onMessageLongClick(Context context, View view, Message message)
	{
		return false;
	}

	@Override
	public boolean onMessageClick(Context context, View view, Message message)
	{
		// Content types are tested in order and the first match wins; anything unmatched returns
		// false.
		boolean isClickHandled = false;
		if (message.getContent() instanceof LocationMessage)
		{
			Intent intent = new Intent(context, RongIMLocationShowActivity.class);
			intent.putExtra("location", message.getContent());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			isClickHandled = true;
		}
		else if (message.getContent() instanceof PPProfileMessage)	//点击私聊名片
		{
			PPProfileMessage mPPProfileMsg = (PPProfileMessage) message.getContent();
			// Card data travels as JSON in the message content; an empty id leaves the click
			// unhandled, so the SDK's default applies.
			PPProfileEntity mPPProfileEntity = new Gson().fromJson(mPPProfileMsg.getContent(), PPProfileEntity.class);
			String userId = mPPProfileEntity.getId();
			if (!TextUtils.isEmpty(userId))
			{
				Intent intent = new Intent(context, OtherHomePageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("key_userId", userId);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				isClickHandled = true;
			}
		}
		else if (message.getContent() instanceof GroupProfileMessage)
		{
			GroupProfileMessage mGroupProfileMsg = (GroupProfileMessage) message.getContent();
			GroupProfileEntity mGroupProfile = new Gson().fromJson(mGroupProfileMsg.getContent(), GroupProfileEntity.class);
			String groupId = mGroupProfile.getId();
			if (!TextUtils.isEmpty(groupId))
			{
				Intent intent = new Intent(context, GroupInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("group_id", groupId);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				isClickHandled = true;
			}
		}
		else if (message.getContent() instanceof GroupInviteMessage)
		{
			GroupInviteMessage mGroupInviteMsg = (GroupInviteMessage) message.getContent();
			// Invites parse into the same GroupProfileEntity as group cards and differ only by the
			// invite flag passed on.
			GroupProfileEntity mGroupProfile = new Gson().fromJson(mGroupInviteMsg.getContent(), GroupProfileEntity.class);
			String groupId = mGroupProfile.getId();
			if (!TextUtils.isEmpty(groupId))
			{
				Intent intent = new Intent(context, GroupInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("group_id", groupId);
				bundle.putBoolean("invite", true);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				isClickHandled = true;
			}
		}
		else if (message.getObjectName().equals("RC:ImgMsg")){
			// Images are matched by object name, not content class; collectImagePaths must run
			// first because it fills position and path read just below.
			collectImagePaths(message);
			Intent intent = new Intent(context, PicturesViewerActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("initPosition", position);
			bundle.putString("IMAGES", path);
			bundle.putBoolean("is_communicate", true);
			intent.putExtras(bundle);
			context.startActivity(intent);
			// Cleared here because collectImagePaths only appends to path.
			path = "";
			isClickHandled = true;
		}
		else if (message.getContent() instanceof DynamicShareMessage)
		{
			// BooleanAdapter handles Boolean fields of the shared entity; the page opens later
			// through openDynamic's request, and this branch leaves isClickHandled false.
			Gson mGson = new GsonBuilder()
					.registerTypeAdapter(Boolean.class, new BooleanAdapter())
					.create();
			DynamicShareMessage mDSMsg = (DynamicShareMessage) message.getContent();
			DynamicEntity dynamicEntity = mGson.fromJson(mDSMsg.getContent(), DynamicEntity.class);
			openDynamic(dynamicEntity.getId(),context);
		}
		return isClickHandled;
	}

	@Override
	public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus)
	{
		// Statuses are compared by numeric value; only being logged in from another client
		// triggers the logout below.
		if (RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT.getValue() == connectionStatus.getValue()) {
			if (mContext != null) {
				ToastUtils.getInstance().show("您的账号已在其他地方登陆，您被迫下线！");
				ActivityStack.getInstance().finishAll();
				Intent intent = new Intent(mContext, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// SDK conversations are cleared and the connection closed before the local user
				// data is wiped.
				logout();
				UserManager.setLoggedIn(false);
				DataCleaner.clearUserData();
				ActivityStack.getInstance().finishAllExcept(MainHomeActivity.class);
				// The login page starts last, with NEW_TASK, from the context given to init.
				mContext.startActivity(intent);	//跳转到登录页
			}
		}
	}

	public void logout()
	{
		//清空群聊和私聊会话
		RongIM.getInstance().clearConversations(new RongIMClient.ResultCallback()
		{
			@Override
			public void onSuccess(Object o)
			{
			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode)
			{
			}
		}, Conversation.ConversationType.GROUP, Conversation.ConversationType.PRIVATE);
		RongIM.getInstance().logout();	//断开连接
	}

	/**
	 * Returns the callback from the latest onStartLocation, or null before any.
	 */
	public LocationCallback getmLastLocationCallback() {
		return mLastLocationCallback;
	}

	public void setmLastLocationCallback(LocationCallback mLastLocationCallback) {
		this.mLastLocationCallback = mLastLocationCallback;
	}

	/* 预初始化融云IM */
	public void preInitRongIM()
	{
		//注册自定义Message类型
		RongIM.registerMessageType(PPMessage.class);
		RongIM.registerMessageType(PPRunMessage.class);
		RongIM.registerMessageType(PPProfileMessage.class);	//私聊名片消息
		RongIM.registerMessageType(LiveLocationMessage.class);
		// Five types also get a template provider: live location, group, group card, group invite
		// and shared dynamic.
		RongIM.registerMessageTemplate(new LiveLocationMessageProvider());
		RongIM.registerMessageType(LivePathGpsMessage.class);    //跑步数据直播消息
		RongIM.registerMessageType(GiftMessage.class);
		RongIM.registerMessageType(GroupMessage.class);
		RongIM.registerMessageTemplate(new GroupMessageTemplate());
		RongIM.registerMessageType(GroupProfileMessage.class);	//群聊名片消息
		RongIM.registerMessageTemplate(new GroupProfileMessageProvider());
		RongIM.registerMessageType(GroupInviteMessage.class);	//群聊邀请消息
		RongIM.registerMessageTemplate(new GroupInviteMessageProvider());
		RongIM.registerMessageType(PPEventMessage.class);
		RongIM.registerMessageType(PPLivePushMessage.class);
		RongIM.registerMessageType(DynamicShareMessage.class);    //动态分享消息
		RongIM.registerMessageTemplate(new DynamicShareMessageProvider());
		RongIM.registerMessageType(WaterMarkMessage.class);
		RongIM.registerMessageType(ContactsMessage.class);
	}

}
