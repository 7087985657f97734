/*
 * Wraps the text-message verification requests: sending a code and checking it. The phone, key and
 * code values are also sent to bind a third-party login, change a password or change the phone
 * number. Each call goes straight to the shared Retrofit API and returns its Flowable.
 */
package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.CheckMsgBean;
import com.cyveren.running.bean.SendMsgBean;
import com.cyveren.running.bean.UpdatePasswordBean;
import com.cyveren.running.bean.UpdatePhoneBean;
import com.cyveren.running.bean.UserRespBean;
import com.cyveren.running.contract.SendMsgContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

public class SendMsgModel implements SendMsgContact.Model {
    /**
     * Inserts a fixed string literal as the middle argument, so callers supply only the phone
     * number and captchaVerification.
     */
    @Override
    public Flowable<BaseObjectBean<SendMsgBean>> sendMsg(String phone, String captchaVerification ) {
        return RetrofitClient.getInstance()
                .getApi()
                .sendMsg(phone,"跑跑网",captchaVerification);
    }

    @Override
    public Flowable<BaseObjectBean<CheckMsgBean>> checkMsg(String phone,String key , String code) {
        return RetrofitClient.getInstance()
                .getApi()
                .checkMsg(phone,key,code);
    }

    /**
     * Forwards seven strings in order: the third-party fields thirdcode, type, nick and headImg
     * come first, then phone, key and code.
     */
    @Override
    public Flowable<BaseObjectBean<UserRespBean>> thirdBind(String thirdcode, String type, String nick, String headImg, String phone,String key,String code) {
        return RetrofitClient.getInstance()
                .getApi()
                .thirdBind(thirdcode,type,nick,headImg,phone,key,code);
    }

    @Override
    public Flowable<BaseObjectBean<UpdatePasswordBean>> updatePassword(String phone, String key, String code,String password) {
        return RetrofitClient.getInstance()
                .getApi()
                .updatePassword(phone,key,code,password);
    }

    /**
     * Unlike updatePassword, no new secret is sent; phone, key and code make up the whole request.
     */
    @Override
    public Flowable<BaseObjectBean<UpdatePhoneBean>> updatePhone(String phone , String key, String code) {
        return RetrofitClient.getInstance()
                .getApi()
                .updatePhone(phone,key,code);
    }
}
