// Stand-in for MobTech ShareSDK's cn.sharesdk.framework.ShareSDK (plain stand-in, no share server): hands out the
// platforms by name.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    private static Context context;

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The platform of that name (one instance each), null for an unknown name. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else if (WechatFavorite.NAME.equals(name)) {
                platform = new WechatFavorite();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }
}
