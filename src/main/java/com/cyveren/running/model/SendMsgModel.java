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
    @Override
    public Flowable<BaseObjectBean<SendMsgBean>> sendMsg(String phone, String msgType ) {
        return RetrofitClient.getInstance()
                .getApi()
                .sendMsg(phone,"跑跑网",msgType);
    }

    @Override
    public Flowable<BaseObjectBean<CheckMsgBean>> checkMsg(String phone,String msgCode , String msgType) {
        return RetrofitClient.getInstance()
                .getApi()
                .checkMsg(phone,msgCode,msgType);
    }

    /**
     * Seven Strings are forwarded by position; a swapped pair, such as city and province, compiles
     * silently.
     */
    @Override
    public Flowable<BaseObjectBean<UserRespBean>> thirdBind(String openId, String thinHead, String nickName, String userPhone, String gender,String city,String province) {
        return RetrofitClient.getInstance()
                .getApi()
                .thirdBind(openId,thinHead,nickName,userPhone,gender,city,province);
    }

    /**
     * The old password comes last here, after the two new ones; keep that order when calling.
     */
    @Override
    public Flowable<BaseObjectBean<UpdatePasswordBean>> updatePassword(String msgCode, String firstPassword, String secondPassword,String oldPassword) {
        return RetrofitClient.getInstance()
                .getApi()
                .updatePassword(msgCode,firstPassword,secondPassword,oldPassword);
    }

    @Override
    public Flowable<BaseObjectBean<UpdatePhoneBean>> updatePhone(String msgCode , String phone, String newPhone) {
        return RetrofitClient.getInstance()
                .getApi()
                .updatePhone(msgCode,phone,newPhone);
    }
}
