// Stand-in for JMessage (JiGuang IM) Android SDK's MessageDirect (plain stand-in, no JiGuang server).
package cn.jpush.im.android.api.enums;

public enum MessageDirect {
    send, receive
}
