/*
 * Turns a completed third-party authorization into an app login. onComplete closes the SecVerify
 * authorization page and reads the user id, icon and name from the platform's stored data. It
 * picks the login type from the platform class and sends all four values to the thirdLogin API on
 * an io-to-main scheduler. The response either sends the user to phone binding, saves the login
 * and opens the home screen, or shows the server message. Errors and cancellations are only
 * logged.
 */
package com.cyveren.running.common;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.UserRespBean;
import com.cyveren.running.core.AppData;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.net.RxScheduler;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.ToastUtils;
import com.mob.secverify.SecVerify;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class PaopaoPlatformActionListener implements PlatformActionListener {

    private Context context ;
    /**
     * Written in onComplete and read again in the async response. A platform other than the three
     * checked leaves the value it held before, which is empty at first.
     */
    private String mThirdLoginType=""; // 第三方登陆类型

    public static final String WECHAT_TYPE = "wechat";
    public static final String SINA_BLOG_TYPE = "weibo";
    public static final String QQ_TYPE = "qq";
    public static final String MARATHON_TYPE = "marathon";



    public PaopaoPlatformActionListener(Context context){
        this.context = context ;
    }

    @Override
    public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
        SecVerify.finishOAuthPage();
        PlatformDb db = platform.getDb(); //获取数据库中的数据
        final String userId = db.getUserId(); //userID
        final String userAvata  = db.getUserIcon();//头像
        final String userName = db.getUserName();//昵称

        if (platform instanceof Wechat)
        {
            mThirdLoginType = WECHAT_TYPE;
        }else if (platform instanceof SinaWeibo)
        {
            mThirdLoginType = SINA_BLOG_TYPE;

        }else if (platform instanceof QQ)
        {
            mThirdLoginType = QQ_TYPE;

        }

       RetrofitClient.getInstance().getApi()
               .thirdLogin(userId,mThirdLoginType,userName,userAvata)
               .compose(RxScheduler.<BaseObjectBean<UserRespBean>>Flo_io_main())
               .subscribe(new Consumer<BaseObjectBean<UserRespBean>>() {
                   @Override
                   public void accept(BaseObjectBean<UserRespBean> bean) throws Exception {
                       if(bean.getCode() == 1){
                           // Code 1 with neither a user nor a token leads to phone binding. If the
                           // account is already bound, the method just returns.
                           if(bean.getData().getUser()==null&&bean.getData().getTokenInfo()==null){
                               if(!bean.getData().isBinding()) {//未绑定手机时跳转绑定手机界面
                                   ViewJump.toBindPhoneActivity(context, userId, userName, userAvata, mThirdLoginType);
                               }
                               return;
                           }
                           AppData.getInstance().saveDataWhenLogin(bean.getData());

                           // The cast needs the listener to have been built with an Activity. Any
                           // other Context throws ClassCastException here.
                           ViewJump.toHomeActivity((Activity) context);
                       }else {
                           ToastUtils.show(context,bean.getMessage());
                       }
                   }
               }, new Consumer<Throwable>() {
                   @Override
                   public void accept(Throwable throwable) throws Exception {
                       LogUtils.d("PlatformAction:thirdLogin error " + throwable);
                       // Any error from the request pipeline is logged and then shows the same
                       // fixed message.
                       ToastUtils.show(context, "网络异常");
                   }
               });




    }


    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Only the platform action code is logged. No message is shown, and the authorization page
        // is closed only in onComplete.
        LogUtils.d("PlatformAction:onError" + i);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        LogUtils.d("PlatformAction:onCancel" + i);
    }
}
