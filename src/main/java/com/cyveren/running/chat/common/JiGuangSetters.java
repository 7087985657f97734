/*
 * Sets up the chat side of the app and gives it static helpers built on the JMessage IM client. A
 * one-time initializer starts the storage, image, map, location and IM libraries, configures the
 * image picker and logs in the user the app already knows. The helpers enter chat rooms and
 * one-to-one conversations and send text or Gson-serialized custom messages to them. init must run
 * once with a Context before anything reads context, locationService or the cached preferences.
 * Shared state lives in public static fields (selection lists, @-mention maps, directory paths),
 * so every caller reads and writes the same instances.
 */
package com.cyveren.running.chat.common;

import android.content.Context;
import android.content.Intent;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.cyveren.running.activity.RoomChatActivity;
import com.cyveren.running.bean.TeamRoomInfo;
import com.cyveren.running.chat.activity.ChatActivity;
import com.cyveren.running.chat.database.UserEntry;
import com.cyveren.running.chat.entity.NotificationClickEventReceiver;
import com.cyveren.running.chat.location.service.LocationService;
import com.cyveren.running.chat.pickerimage.utils.StorageUtil;
import com.cyveren.running.chat.pickerimage.utils.imagepicker.GlideImageLoader;
import com.cyveren.running.chat.pickerimage.utils.imagepicker.ImagePicker;
import com.cyveren.running.chat.pickerimage.utils.imagepicker.view.CropImageView;
import com.cyveren.running.chat.utils.SharePreferenceManager;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.ChatRoomCustomMessage;
import com.cyveren.running.net.ApiCallBack;
import com.cyveren.running.net.impl.TeamRunApi;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JiGuangSetters {

	/**
	 * Singleton set by init; only its construction matters, since every other member is static.
	 */
	private static JiGuangSetters setters;

	/**
	 * Preferences file name handed to SharePreferenceManager.init in initPre.
	 */
	private static final String JCHAT_CONFIGS = "JChat_configs";

	/**
	 * Created in initPre, so it stays null until init has run.
	 */
	public static LocationService locationService;

	/**
	 * Plain HashMaps keyed by a long id and shared across the app; callers read and mutate them
	 * directly.
	 */
	public static Map<Long,Boolean> isAtMe = new HashMap<>();
	public static Map<Long,Boolean> isAtall = new HashMap<>();
	public static List<Message> forwardMsg = new ArrayList<>();
	public static long registerOrLogin = 1;
	/**
	 * Target app key for enterSingleTalk and sendCustomSingleTalk. loginJiguang does not read it:
	 * it stores UserEntry under the key reported by the logged-in user's info.
	 */
	public static String appKey = "YOUR_JPUSH_APP_KEY";

	public static final int TAKE_PHOTO_MESSAGE = 0x0002;
	public static final int TAKE_LOCATION = 0x0003;
	public static final int IMAGE_MESSAGE = 0x0001;
	public static final int FILE_MESSAGE = 0x0004;
	public static final int TACK_VIDEO = 0x0005;
	public static final int TACK_VOICE = 0x0006;
	public static final int BUSINESS_CARD = 0x0007;

	/**
	 * PICTURE_DIR can be replaced by setPicturePath, and THUMP_PICTURE_DIR stays null until
	 * initPre fills it in.
	 */
	public static String PICTURE_DIR = "sdcard/paopao/pictures/";
	public static String THUMP_PICTURE_DIR;
	public static String FILE_DIR = "sdcard/paopao/recvFiles/";
	public static String VIDEO_DIR = "sdcard/paopao/sendFiles/";

	public static List<GroupInfo> mGroupInfoList = new ArrayList<GroupInfo>();
	public static List<UserInfo> mFriendInfoList = new ArrayList<UserInfo>();
	public static List<UserInfo> mSearchGroup = new ArrayList<>();
	public static List<UserInfo> mSearchAtMember = new ArrayList<>();
	public static List<Message> ids = new ArrayList<Message>();
	public static List<UserInfo> alreadyRead = new ArrayList<UserInfo>();
	public static List<UserInfo> unRead = new ArrayList<UserInfo>();
	public static List<String> forAddFriend = new ArrayList<String>();
	public static List<String> forAddIntoGroup = new ArrayList<String>();

	public static Conversation delConversation;
	public static String groupAvatarPath;

	// picker image start
	public static final int REQUEST_CODE_BROWSER_PICTURE = 12;
	public static final int REQUEST_CODE_CHAT_DETAIL = 14;
	public static final int RESULT_CODE_BROWSER_PICTURE = 13;
	public static final int RESULT_CODE_CHAT_DETAIL = 15;
	public static final int REQUEST_CODE_FRIEND_INFO = 16;
	public static final int RESULT_CODE_FRIEND_INFO = 17;
	public static final int RESULT_CODE_ME_INFO = 20;
	public static final int REQUEST_CODE_AT_MEMBER = 30;
	public static final int RESULT_CODE_AT_MEMBER = 31;
	public static final int RESULT_CODE_AT_ALL = 32;
	public static final int SEARCH_AT_MEMBER_CODE = 33;
	public static final String SEARCH_AT_MEMBER_USERNAME = "search_at_member_username";
	public static final String SEARCH_AT_MEMBER_NAME = "search_at_member_name";
	public static final String SEARCH_AT_APPKEY = "search_at_appkey";
	public static final int REQUEST_CODE_FRIEND_LIST = 17;
	public static final int REQUEST_CODE_ALL_MEMBER = 21;
	public static final int RESULT_CODE_ALL_MEMBER = 22;
	public static final int RESULT_CODE_SELECT_FRIEND = 23;
	public static final int REQUEST_CODE_CROP_PICTURE = 18;
	public static final int RESULT_CODE_EDIT_NOTENAME = 29;
	public static final int REQUEST_CODE_SELECT_PICTURE = 0x0006;
	public static final int RESULT_CODE_SELECT_PICTURE = 0x0008;
	public static final int REQUEST_CODE_TAKE_PHOTO = 0x0004;
	public static final int REQUEST_CODE_SEND_LOCATION = 24;
	public static final int RESULT_CODE_SEND_LOCATION = 25;
	public static final int REQUEST_CODE_SEND_FILE = 26;
	public static final int RESULT_CODE_SEND_FILE = 27;
	public static final int RESULT_BUTTON = 0x0002;
	public static final int REQUEST_CODE_SELECT_ALBUM = 0x000a;
	public static final int RESULT_CODE_SELECT_ALBUM = 0x000b;
	/**
	 * Read once by initImagePicker as the selection limit, so it must be assigned before init
	 * runs; otherwise the picker gets the default 0.
	 */
	public static int maxImgCount;
	public static final String CONV_TYPE = "conversationType";
	public static final String TARGET_ID = "targetId";
	public static final String TARGET_APP_KEY = "targetAppKey";
	public static final String GROUP_ID = "groupId";
	public static final String DRAFT = "draft";
	public static final String ROOM_ID = "roomId";
	public static final String NAME = "name";
	public static final String NOTENAME = "notename";
	public static final String ATALL = "atall";
	public static final String ATUSER = "atuser";
	public static final String GROUP_NAME = "groupName";
	public static final String MEMBERS_COUNT = "membersCount";
	public static final String CONV_TITLE = "conv_title";
	public static final String MSG_JSON = "msg_json";
	public static final String POSITION = "position";
	public static final String MSG_LIST_JSON = "msg_list_json";
	public static final String MsgIDs = "msgIDs";
	public static final String DELETE_MODE = "deleteMode";

	public static ArrayList<String> selectedUser;
	/**
	 * Holds the Context from the first init call; later init calls never replace it.
	 */
	public static Context context;
	public static final int ON_GROUP_EVENT = 3004;

	//选择器年限
	public static final int START_YEAR = 1900;
	public static final int END_YEAR = 2050;


	/**
	 * The static context has to be assigned before initPre, because initPre reads that field for
	 * every library setup.
	 */
	private JiGuangSetters(Context context) {
		this.context = context;
		initPre();
	}

	/**
	 * Double-checked creation: only the first call builds the instance and runs initPre; later
	 * calls return without doing anything, even with another Context.
	 */
	public static void init(Context context) {
		if (setters == null) {
			synchronized (JiGuangSetters.class) {
				if (setters == null) {
					setters = new JiGuangSetters(context);
				}
			}
		}
	}

	public void initPre() {

		// Thumbnail directory under the app's private files directory, i.e. the files path
		// followed by "/paopao".
		THUMP_PICTURE_DIR = context.getFilesDir().getAbsolutePath()+"/paopao";

		StorageUtil.init(context, null);
		Fresco.initialize(context);
		SDKInitializer.initialize(context);

		locationService = new LocationService(context);
		//初始化极光IM
		JMessageClient.init(context, true);
		JMessageClient.setDebugMode(true);
		// SharePreferenceManager is initialised before the loginJiguang call below, whose success
		// path writes the cached password and avatar path.
		SharePreferenceManager.init(context, JCHAT_CONFIGS);
		JMessageClient.setNotificationFlag(7);
		new NotificationClickEventReceiver(context);

		initImagePicker();
		// Logs in automatically only when the app already has stored user data, and uses that
		// user's id as the IM user name.
		if (AppData.getInstance().getUserData() != null) {
			loginJiguang(AppData.getInstance().getUserData().getId(), "YOUR_JIGUANG_PASSWORD");
		}
	}


	/**
	 * 登录极光IM，成功后缓存密码、头像路径并保存当前用户
	 */
	public static void loginJiguang(final String name, final String psw) {
		// The login is asynchronous; on any non-zero status nothing is cached and no UserEntry is
		// saved.
		JMessageClient.login(name, psw, new BasicCallback() {
			@Override
			public void gotResult(int status, String desc) {
				if (status == 0) {
					SharePreferenceManager.setCachedPsw(psw);
					UserInfo myInfo = JMessageClient.getMyInfo();
					File avatarFile = myInfo.getAvatarFile();
					if (avatarFile != null) {
						SharePreferenceManager.setCachedAvatarPath(avatarFile.getAbsolutePath());
					} else {
						// Storing null when the user has no avatar file replaces any path cached
						// earlier instead of leaving it behind.
						SharePreferenceManager.setCachedAvatarPath(null);
					}
					String username = myInfo.getUserName();
					// The key reported by the logged-in user's info, not the static appKey.
					String userAppKey = myInfo.getAppKey();
					// UserEntry is looked up by user name plus app key and is created and saved
					// only when missing, so repeated logins keep one entry per pair.
					UserEntry user = UserEntry.getUser(username, userAppKey);
					if (null == user) {
						user = new UserEntry(username, userAppKey);
						user.save();
					}
				}
			}
		});
	}

	private void initImagePicker() {
		ImagePicker imagePicker = ImagePicker.getInstance();
		imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
		imagePicker.setShowCamera(true);                      //显示拍照按钮
		imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
		imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
		// maxImgCount is copied as an int when this runs, so later assignments to the field don't
		// reach the picker.
		imagePicker.setSelectLimit(maxImgCount);              //选中数量
		imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
		imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
		imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
		imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
		imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
	}

	/**
	 * The key is stored and PICTURE_DIR rebuilt only when the given key differs from the cached
	 * one. For example, "abc" gives "sdcard/JChatDemo/pictures/abc/". With an unchanged key,
	 * PICTURE_DIR keeps whatever value it already has.
	 */
	public static void setPicturePath(String appKey) {
		String pre = "JChatDemo";
		if (!SharePreferenceManager.getCachedAppKey().equals(appKey)) {
			SharePreferenceManager.setCachedAppKey(appKey);
			PICTURE_DIR = "sdcard/" + pre + "/pictures/" + appKey + "/";
		}
	}

	/**
	 * 获取当前登录用户 UserEntry
	 *
	 * @return 当前登录用户的 UserEntry 实例。
	 */
	public static UserEntry getUserEntry() {
		// Looks up the same user name and app key pair that loginJiguang saves under, so the
		// result is null if no entry was saved for the current IM user.
		return UserEntry.getUser(JMessageClient.getMyInfo().getUserName(),
				JMessageClient.getMyInfo().getAppKey());
	}

	public static void enterRoomConversation(final Context context,
											 final TeamRoomInfo roomInfo) {
		// Joins the team on the server by city and room id, then opens RoomChatActivity with the
		// room info the server returns. On failure it only shows the message as a toast.
		new TeamRunApi().joinTeam(roomInfo.getCity(), roomInfo.getId(), new ApiCallBack() {

			@Override
			public void callSuccess(Object data) {
				TeamRoomInfo temp= (TeamRoomInfo) data;
				AppData.getInstance().getUserData();
				// Copies to the room the colour of the member whose account id matches the
				// logged-in user. If several members match, the last one wins; if none matches,
				// the room keeps the colour the server sent.
				for(int j=0;j<temp.getMembers().size();j++){
					//匹配自己的颜色
					if(temp.getMembers().get(j).getAccountId().equals(AppData.getInstance().getUserData().getId())){
						temp.setColor(temp.getMembers().get(j).getColor());
					}
				}
				// A blank colour falls back to "#ffffff". A non-blank colour without '#' gets one
				// prefixed, so "ff0000" becomes "#ff0000", while "#ff0000" is kept as it is.
				if(StringUtils.isBlank(temp.getColor())){
					temp.setColor("#ffffff");
				}else if(!temp.getColor().contains("#")){
					temp.setColor("#"+temp.getColor());
				}
				// The room info travels under the extra key "roomInfo", after its colour has been
				// normalised above.
				Intent intent = new Intent(context, RoomChatActivity.class);
				if(temp!=null){
					intent.putExtra("roomInfo", temp);
				}
					context.startActivity(intent);
			}

			@Override
			public void callFailed(String msg) {
				ToastUtils.show(context,msg);
			}
		});
	}

	public static void enterSingleTalk(Context context, String userName) {
		Intent intent = new Intent(context, ChatActivity.class);
		// Uses the static appKey. If no conversation comes back, nothing is launched.
		Conversation conversation = Conversation
				.createSingleConversation(userName, appKey);
		if (conversation != null) {
			// These literal keys have the same values as TARGET_ID, TARGET_APP_KEY and CONV_TITLE.
			intent.putExtra("targetId", userName);
			intent.putExtra("targetAppKey", appKey);
			intent.putExtra("conv_title", conversation.getTitle());
			// The unread count is cleared before the chat screen opens.
			conversation.resetUnreadCount();
			intent.putExtra("fromGroup", false);
			context.startActivity(intent);
		}
	}


	/**
	 * 用于发送聊天室消息
	 */
	public static Message sendRoomMessage(long roomId, String msgStr) {
		// An existing chat room conversation is reused, and one is created only when none exists.
		Conversation conversation = JMessageClient.getChatRoomConversation(roomId);
		if (conversation == null) {
			conversation = Conversation.createChatRoomConversation(roomId);
		}
		//构造发送的消息
		Message message = conversation.createSendTextMessage(msgStr);
		//发送消息
		message.setOnSendCompleteCallback(new BasicCallback() {
			/**
			 * @param responseCode 0 消息发送成功
			 * @param responseMessage
			 */
			public void gotResult(int responseCode, String responseMessage) {
				if (responseCode == 0) {
					LogUtils.d("sendRoomMessage :消息发送成功--", responseMessage);
				} else {
					LogUtils.d("sendRoomMessage :消息发送失败--", responseMessage);
				}
			}
		});
		// The message is returned right after sendMessage is called. The completion result only
		// goes to the log, so the returned message may still be sending.
		JMessageClient.sendMessage(message);
		return message;
	}

	/**
	 * 用于发送聊天室自定义消息
	 */
	public static Message sendRoomCustomMessage(long roomId, ChatRoomCustomMessage msgStr) {
		Conversation conversation = JMessageClient.getChatRoomConversation(roomId);
		if (conversation == null) {
			conversation = Conversation.createChatRoomConversation(roomId);
		}
		//构造发送的消息
		Map<String, String> map = new HashMap<String, String>();
		// The payload is msgStr serialized by Gson and stored under the key "data", the same map
		// shape sendCustomSingleTalk builds.
		map.put("data", new Gson().toJson(msgStr));
		//创建一个自定义消息实例message
		Message message= conversation.createSendCustomMessage(map);
		// When no message can be created, nothing is sent and null is returned to the caller.
		if (message!=null){
		//发送消息
		message.setOnSendCompleteCallback(new BasicCallback() {
			/**
			 * @param responseCode 0 消息发送成功
			 * @param responseMessage
			 */
			public void gotResult(int responseCode, String responseMessage) {
				if (responseCode == 0) {
					// The log lines reuse the sendRoomMessage tag, so both send paths show up
					// under the same label.
					LogUtils.d("sendRoomMessage :消息发送成功--", responseMessage);
				} else {
					LogUtils.d("sendRoomMessage :消息发送失败--", responseMessage);
				}
			}
		});
		//发送消息
		JMessageClient.sendMessage(message);
		}
		return message;
	}

	/**
	 * 离开聊天室
	 */
	public static void exitRoomChat(long roomId) {
		// The leave result is only logged; the caller gets no success or failure signal.
		ChatRoomManager.leaveChatRoom(roomId, new BasicCallback() {
			@Override
			public void gotResult(int responseCode, String responseMessage) {
				LogUtils.d("ChatRoomMessageEvent:", " s:" + responseMessage + " i:" + responseCode);
			}
		});
	}

	/**
	 * 离开聊天室
	 */
	public static void finishRoomChat(long roomId) {
		// Same leave call and logging as exitRoomChat.
		ChatRoomManager.leaveChatRoom(roomId, new BasicCallback() {
			@Override
			public void gotResult(int responseCode, String responseMessage) {
				LogUtils.d("ChatRoomMessageEvent:", " s:" + responseMessage + " i:" + responseCode);
			}
		});
	}
	/**
	 * 用于发送自定义消息
	 * @param userName
	 * @param msgStr
	 */
	public static void sendCustomSingleTalk(String userName, ChatRoomCustomMessage msgStr) {
		// Uses the static appKey, and nothing is sent when no conversation comes back. No
		// completion callback is set and the message isn't returned, so the caller cannot see the
		// outcome.
		Conversation conversation = Conversation
				.createSingleConversation(userName, appKey);
		if (conversation != null) {
			//构造发送的消息
			Map<String, String> map = new HashMap<String, String>();
			// The payload is serialized once for the log and again for the map; both produce the
			// same JSON for the same object.
			LogUtils.d("sendCustomSingleTalk:", new Gson().toJson(msgStr));
			map.put("data", new Gson().toJson(msgStr));
			//创建一个自定义消息实例message
			Message message= conversation.createSendCustomMessage(map);
			//发送消息
			JMessageClient.sendMessage(message);
		}
	}

}
