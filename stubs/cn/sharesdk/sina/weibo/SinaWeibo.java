// Stand-in for MobTech ShareSDK's cn.sharesdk.sina.weibo.SinaWeibo (plain stand-in, no share server).
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }
}
