// Stand-in for JMessage (JiGuang IM) Android SDK's ContentType (plain stand-in, no JiGuang server).
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, custom
}
