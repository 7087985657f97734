// Stand-in for JMessage (JiGuang IM) Android SDK's ConversationType (plain stand-in, no JiGuang server).
package cn.jpush.im.android.api.enums;

public enum ConversationType {
    single, group, chatroom
}
