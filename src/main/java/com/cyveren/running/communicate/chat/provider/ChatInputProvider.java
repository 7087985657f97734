/*
 * On a tap, looks up the signed-in user's stored profile, wraps its id, avatar and nick in a
 * PPProfileEntity, turns that into a JSON string with Gson and sends it as a PPProfileMessage to
 * the conversation the input panel belongs to.
 */
package com.cyveren.running.communicate.chat.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.UserManager;
import com.google.gson.Gson;

import io.rong.imkit.PPProfileEntity;
import io.rong.imkit.PPProfileMessage;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * "Business card" entry of the chat input panel: sends the signed-in user's profile card (id,
 * avatar, nick from the stored profile) to the current conversation.
 */
public class ChatInputProvider extends InputProvider.ExtendProvider {

    public ChatInputProvider(RongContext context) {
        super(context);
    }

    @Override
    public Drawable obtainPluginDrawable(Context context) {
        // A platform icon; the null theme argument resolves it without a theme.
        return context.getResources().getDrawable(android.R.drawable.ic_menu_myplaces, null);
    }

    @Override
    public CharSequence obtainPluginTitle(Context context) {
        return "名片";
    }

    @Override
    public void onPluginClick(View view) {
        Conversation conversation = getCurrentConversation();
        UserInfoEntity current = UserManager.getCurrentUser();
        // Reads the profile stored for the signed-in id rather than using the in-memory user; with
        // no signed-in user this stays null.
        UserInfoEntity user = current == null ? null : UserInfoDao.getUserInfo(current.getId());
        // Without a current conversation or a stored profile the tap does nothing.
        if (conversation == null || user == null) {
            return;
        }
        PPProfileEntity profile = new PPProfileEntity(user.getId(), user.getImage(), user.getNick());
        PPProfileMessage content = PPProfileMessage.obtain(new Gson().toJson(profile));
        // Passes "[名片]" as the push content and null push data and callback, so the send result is
        // not observed here.
        RongIM.getInstance().sendMessage(Message.obtain(conversation.getTargetId(),
                conversation.getConversationType(), content), "[名片]", null, null);
    }
}
