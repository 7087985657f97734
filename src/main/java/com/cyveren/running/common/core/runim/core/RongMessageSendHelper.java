/*
 * Static helpers that send a user card, a group card or a group invite. Each one turns the given
 * entity into JSON with Gson, wraps it in the matching custom message type and sends it through
 * RongIM with a push text built from the entity's nick. A null entity or a missing RongIM instance
 * sends nothing. Results are ignored, except for a toast after a successful invite.
 */
package com.cyveren.running.common.core.runim.core;

import com.google.gson.Gson;
import com.cyveren.running.R;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.group.entity.GroupProfileEntity;

import io.rong.imkit.GroupInviteMessage;
import io.rong.imkit.GroupProfileMessage;
import io.rong.imkit.PPProfileEntity;
import io.rong.imkit.PPProfileMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * @类描述：该类包含发送名片等各种自定义信息辅助类
 */
public final class RongMessageSendHelper
{

	/**
	 * Receivers parse this JSON back into PPProfileEntity in RongIMSetters.onMessageClick and read
	 * its id to open the user's page.
	 */
	public final static void sendPrivateProfile(String targetId, Conversation.ConversationType conversationType, PPProfileEntity profileEntity)
	{
		if (profileEntity != null)
		{
			PPProfileMessage ppProfileMessage = PPProfileMessage.obtain(new Gson().toJson(profileEntity));
			Message profileMessage = Message.obtain(targetId, conversationType, ppProfileMessage);
			if (RongIM.getInstance() != null)
			{
				// The second argument is the push text, e.g. nick Ann gives "Ann的名片"; the null is
				// the push data.
				RongIM.getInstance().sendMessage(profileMessage, profileEntity.getNick() + "的名片", null, new IRongCallback.ISendMediaMessageCallback()
				{
					@Override
					public void onProgress(Message message, int i)
					{
					}

					@Override
					public void onSuccess(Message message)
					{
					}

					@Override
					public void onError(Message message, RongIMClient.ErrorCode errorCode)
					{
					}

					@Override
					public void onCanceled(Message message)
					{
					}

					@Override
					public void onAttached(Message message)
					{
					}
				});
			}
		}
	}

	/**
	 * The card carries a GroupProfileEntity, which onMessageClick parses to get the group id.
	 */
	public final static void sendGroupProfile(String targetId, Conversation.ConversationType conversationType, GroupProfileEntity profileEntity)
	{
		if (profileEntity != null)
		{
			GroupProfileMessage groupProfileMessage = GroupProfileMessage.obtain(new Gson().toJson(profileEntity));
			Message groupProfileMsg = Message.obtain(targetId, conversationType, groupProfileMessage);
			if (RongIM.getInstance() != null)
			{
				// The push text is the group nick followed by the my_qunname string resource.
				RongIM.getInstance().sendMessage(groupProfileMsg, profileEntity.getNick() + RunningApplication.getInstance().getString(R.string.my_qunname), null, new IRongCallback.ISendMediaMessageCallback()
				{
					@Override
					public void onProgress(Message message, int i)
					{
					}

					@Override
					public void onSuccess(Message message)
					{
					}

					@Override
					public void onError(Message message, RongIMClient.ErrorCode errorCode)
					{
					}

					@Override
					public void onCanceled(Message message)
					{
					}

					@Override
					public void onAttached(Message message)
					{
					}
				});
			}
		}
	}

	/**
	 * The same entity as the group card is used, so onMessageClick parses both alike and opens
	 * group info with the invite flag set.
	 */
	public final static void sendInviteJoinGroup(String targetId, Conversation.ConversationType conversationType, GroupProfileEntity profileEntity)
	{
		if (profileEntity != null)
		{
			GroupInviteMessage groupInviteMessage = GroupInviteMessage.obtain(new Gson().toJson(profileEntity));
			Message groupInviteMsg = Message.obtain(targetId, conversationType, groupInviteMessage);
			if (RongIM.getInstance() != null)
			{
				RongIM.getInstance().sendMessage(groupInviteMsg, "邀请您加入" + profileEntity.getNick(), null, new IRongCallback.ISendMediaMessageCallback()
				{
					@Override
					public void onProgress(Message message, int i)
					{
					}

					@Override
					public void onSuccess(Message message)
					{
						// Only the invite helper reacts to a result; failures and cancels stay
						// silent.
						ToastUtils.getInstance().show("邀请成功");
					}

					@Override
					public void onError(Message message, RongIMClient.ErrorCode errorCode)
					{
					}

					@Override
					public void onCanceled(Message message)
					{
					}

					@Override
					public void onAttached(Message message)
					{
					}
				});
			}
		}
	}
}
