// Stand-in for MobTech ShareSDK's cn.sharesdk.wechat.moments.WechatMoments (plain stand-in, no share server).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
