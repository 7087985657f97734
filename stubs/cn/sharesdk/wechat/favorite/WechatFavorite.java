// Stand-in for MobTech ShareSDK's cn.sharesdk.wechat.favorite.WechatFavorite (plain stand-in, no share server).
package cn.sharesdk.wechat.favorite;

import cn.sharesdk.framework.Platform;

public class WechatFavorite extends Platform {
    public static final String NAME = "WechatFavorite";

    public WechatFavorite() {
        super(NAME);
    }
}
