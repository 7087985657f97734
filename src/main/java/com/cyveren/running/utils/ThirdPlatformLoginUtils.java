/*
 * Starts a third-party login through ShareSDK, choosing WeChat, QQ or Sina Weibo from a type code.
 * It then authorizes and requests the user's info, with results going to the listener it was
 * given.
 */
package com.cyveren.running.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ThirdPlatformLoginUtils {

    public static final int WECHAT_TYPE = 1;
    public static final int QQ_TYPE = 2;
    public static final int SINA_BLOG = 3;

    /** 第三方登陆
     * @param type
     * @param listener
     */
    public static void login(Context context, int type, PlatformActionListener listener) {
        Platform plat = null;
        // An unknown type leaves plat null, so nothing happens and the listener is never called.
        switch (type) {
            case WECHAT_TYPE:
                plat = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case QQ_TYPE:
                plat = ShareSDK.getPlatform(QQ.NAME);
                break;
            case SINA_BLOG:
                plat = ShareSDK.getPlatform(SinaWeibo.NAME);
                break;
            default:
                break;
        }
        if (plat != null) {
            plat.SSOSetting(false);
            plat.setPlatformActionListener(listener);
            plat.authorize();
            plat.showUser(null);
        }
    }
}
