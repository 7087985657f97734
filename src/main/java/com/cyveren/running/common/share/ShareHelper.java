/*
 * The type code is turned into a ShareSDK platform name, the platform is fetched from ShareSDK,
 * and its share is started with the given params. The two-argument share is the same call with no
 * listener. Nothing happens, and no listener is told, when the code is unknown or ShareSDK returns
 * no platform.
 */
package com.cyveren.running.common.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares prepared ShareParams to one platform: 1 WeChat friends, 2 WeChat moments, 3 Sina Weibo,
 * 4 QQ. Other codes share nothing.
 */
public class ShareHelper {
    public static final int WECHAT = 1;
    public static final int WECHAT_MOMENTS = 2;
    public static final int SINA = 3;
    public static final int QQ_TYPE = 4;

    public static void share(int type, Platform.ShareParams params) {
        share(type, params, null);
    }

    /** Same as share(type, params), reporting the platform's answer to the listener. */
    public static void share(int type, Platform.ShareParams params, PlatformActionListener listener) {
        String name;
        switch (type) {
            case WECHAT:
                name = Wechat.NAME;
                break;
            case WECHAT_MOMENTS:
                name = WechatMoments.NAME;
                break;
            case SINA:
                name = SinaWeibo.NAME;
                break;
            case QQ_TYPE:
                name = QQ.NAME;
                break;
            default:
                // Any code outside 1–4, such as 0 or 5, returns here before any platform is
                // fetched.
                return;
        }
        Platform platform = ShareSDK.getPlatform(name);
        if (platform == null) {
            return;
        }
        // A null listener is not set, so whatever listener the platform object already holds stays
        // in place.
        if (listener != null) {
            platform.setPlatformActionListener(listener);
        }
        platform.share(params);
    }
}
