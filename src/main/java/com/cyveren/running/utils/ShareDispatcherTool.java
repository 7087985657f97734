/*
 * Sends content to a chosen social platform through ShareSDK. Each public share call switches on
 * the share type and hands off to a private method per platform. That method copies the needed
 * fields from the caller's ShareParams into a fresh ShareParams, looks up the platform by name,
 * attaches the listener if one was given, and starts the share. The two-argument form supplies a
 * listener that only logs the outcome; the three-argument form takes the caller's listener and
 * handles four of the six types.
 */
package com.cyveren.running.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/**
 * 第三方分享分发器
 *
 */
public class ShareDispatcherTool {

    /**
     * A new logging listener is built on every call, so the caller gets no result back. Each log
     * line carries the integer ShareSDK passes in, or the error's message.
     */
    public static void share(ShareType type, Platform.ShareParams shareParams) {
        PlatformActionListener listener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.d("ShareDispatcherTool: onComplete ", i + "");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.d("ShareDispatcherTool: onError ", throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.d("ShareDispatcherTool: onCancel ", i + "");
            }
        };

        // Types without a case fall to default, where nothing is shared and no listener is called.
        switch (type) {
            case WXMINIPROGRAM:
                shareMiniProgram(shareParams, listener);
                break;
            case WechatFavorite:
                //微信收藏
                shareWechatFavorite(shareParams, listener);
                break;
            case WECHAT_MOMMENTS:
                //微信朋友圈
                shareWechatMoments(shareParams, listener);
                break;
            case WECHAT:
                //好友
                shareWechat(shareParams, listener);
                break;
            case SINA:
                //微博
                shareSina(shareParams, listener);
                break;
            case QQ:
                //QQ
                shareQQ(shareParams, listener);
                break;
            default:
                break;
        }
    }

    /**
     * Only WECHAT_MOMMENTS, WECHAT, SINA and QQ are dispatched here. WechatFavorite and
     * WXMINIPROGRAM reach default and nothing is shared. With a null listener, no listener is set
     * on the platform.
     */
    public static void share(ShareType type, Platform.ShareParams shareParams, PlatformActionListener listener) {

        switch (type) {
            case WECHAT_MOMMENTS:
                //微信朋友圈
                shareWechatMoments(shareParams, listener);
                break;
            case WECHAT:
                //好友
                shareWechat(shareParams, listener);
                break;
            case SINA:
                //微博
                shareSina(shareParams, listener);
                break;
            case QQ:
                //QQ
                shareQQ(shareParams, listener);
                break;
            default:
                break;
        }
    }


    /**
     * Friend share on the Wechat platform. Share type, title, text, image URL and URL are copied
     * as they are. The local image path is copied only when it is not blank, so a blank path is
     * never set on the outgoing params.
     */
    private static void shareWechat(Platform.ShareParams shareParams, PlatformActionListener listener) {
        Platform.ShareParams wechatShareParams = new Platform.ShareParams();
        wechatShareParams.setShareType(shareParams.getShareType());
        wechatShareParams.setTitle(shareParams.getTitle());
        wechatShareParams.setText(shareParams.getText());
        wechatShareParams.setImageUrl(shareParams.getImageUrl());
        wechatShareParams.setUrl(shareParams.getUrl());
        if (!StringUtils.isBlank(shareParams.getImagePath())) {
            wechatShareParams.setImagePath(shareParams.getImagePath());
        }

        Platform platform = ShareSDK.getPlatform(Wechat.NAME);

        if (listener != null) {
            platform.setPlatformActionListener(listener);
        }
        // 执行图文分享
        platform.share(wechatShareParams);
    }


    /**
     * Mini program cards go through the same Wechat platform as friend shares. Besides the common
     * fields, this copies the mini program user name and path and always turns the share ticket
     * flag on. No image path is copied.
     */
    private static void shareMiniProgram(Platform.ShareParams shareParams, PlatformActionListener listener) {
        Platform.ShareParams wechatShareParams = new Platform.ShareParams();
        wechatShareParams.setShareType(shareParams.getShareType());
        wechatShareParams.setTitle(shareParams.getTitle());
        wechatShareParams.setText(shareParams.getText());
        wechatShareParams.setImageUrl(shareParams.getImageUrl());
        wechatShareParams.setUrl(shareParams.getUrl());
        //设置小程序分享项
        wechatShareParams.setWxUserName(shareParams.getWxUserName());
        wechatShareParams.setWxPath(shareParams.getWxPath());
        wechatShareParams.setWxWithShareTicket(true);

        Platform platform = ShareSDK.getPlatform(Wechat.NAME);

        if (listener != null) {
            platform.setPlatformActionListener(listener);
        }
        // 执行图文分享
        platform.share(wechatShareParams);
    }

    /**
     * Copies the same fields as shareWechat, including the not-blank image path rule, but sends
     * the share to the moments platform.
     */
    private static void shareWechatMoments(Platform.ShareParams shareParams, PlatformActionListener listener) {
        Platform.ShareParams wechatMomentsShareParams = new Platform.ShareParams();
        wechatMomentsShareParams.setShareType(shareParams.getShareType());

        wechatMomentsShareParams.setTitle(shareParams.getTitle());
        wechatMomentsShareParams.setText(shareParams.getText());
        wechatMomentsShareParams.setImageUrl(shareParams.getImageUrl());
        wechatMomentsShareParams.setUrl(shareParams.getUrl());
        if (!StringUtils.isBlank(shareParams.getImagePath())) {
            wechatMomentsShareParams.setImagePath(shareParams.getImagePath());
        }
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        if (listener != null) {
            platform.setPlatformActionListener(listener);
        }
        platform.share(wechatMomentsShareParams);
    }

    /**
     * Copies the common fields without any image path and sends the share to the favourites
     * platform.
     */
    private static void shareWechatFavorite(Platform.ShareParams shareParams, PlatformActionListener listener) {

        Platform.ShareParams WechatFavoriteShareParams = new Platform.ShareParams();
        //数据
        WechatFavoriteShareParams.setShareType(shareParams.getShareType());

        WechatFavoriteShareParams.setTitle(shareParams.getTitle());
        WechatFavoriteShareParams.setText(shareParams.getText());
        WechatFavoriteShareParams.setImageUrl(shareParams.getImageUrl());
        WechatFavoriteShareParams.setUrl(shareParams.getUrl());
        WechatFavoriteShareParams.setShareType(shareParams.getShareType());
        Platform platform = ShareSDK.getPlatform(WechatFavorite.NAME);

        if (listener != null) {
            platform.setPlatformActionListener(listener);
        }
        platform.share(WechatFavoriteShareParams);
    }


    /**
     * The share type ends up as the caller's, because the second call sets it again.
     */
    private static void shareSina(Platform.ShareParams shareParams, PlatformActionListener listener) {
        Platform.ShareParams sinaWeboShareParams = new Platform.ShareParams();

        sinaWeboShareParams.setShareType(2);
        sinaWeboShareParams.setShareType(shareParams.getShareType());
        sinaWeboShareParams.setTitle(shareParams.getTitle());

        // When the caller's text is blank, the title is used as the text, so a post with only a
        // title still carries text.
        if (StringUtils.isBlank(shareParams.getText())) {
            sinaWeboShareParams.setText(shareParams.getTitle());
        } else {
            sinaWeboShareParams.setText(shareParams.getText());
        }
        sinaWeboShareParams.setUrl(shareParams.getUrl());
        sinaWeboShareParams.setImageUrl(shareParams.getImageUrl());
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (listener != null) {
            platform.setPlatformActionListener(listener);
        }
        platform.share(sinaWeboShareParams);
    }


    /**
     * QQ receives the caller's URL as its title URL, not as a plain URL.
     */
    private static void shareQQ(Platform.ShareParams shareParams, PlatformActionListener listener) {
        Platform.ShareParams qqShareParams = new Platform.ShareParams();
        qqShareParams.setShareType(shareParams.getShareType());
        qqShareParams.setTitle(shareParams.getTitle());
        qqShareParams.setText(shareParams.getText());
        qqShareParams.setImageUrl(shareParams.getImageUrl());
        qqShareParams.setTitleUrl(shareParams.getUrl());

        // Unlike the Wechat methods, the image path is copied even when it is blank or null.
        qqShareParams.setImagePath(shareParams.getImagePath());

        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        if (listener != null) {
            platform.setPlatformActionListener(listener);
        }
        platform.share(qqShareParams);
    }

    public enum ShareType {
        QQ, WECHAT, WECHAT_MOMMENTS, SINA, WechatFavorite, WXMINIPROGRAM;
    }
}
