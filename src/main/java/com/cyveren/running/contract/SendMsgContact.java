package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.CheckMsgBean;
import com.cyveren.running.bean.SendMsgBean;
import com.cyveren.running.bean.UpdatePasswordBean;
import com.cyveren.running.bean.UpdatePhoneBean;
import com.cyveren.running.bean.UserRespBean;

import io.reactivex.Flowable;

public interface SendMsgContact {
    interface View extends BaseView {
        /**
         * Success callbacks in this contract receive the whole BaseObjectBean wrapper, not just
         * its payload.
         */
        void onSendMsgSuccess(BaseObjectBean<SendMsgBean> bean);

        void onSendMsgFailed(String message);

        void onCheckMsgSuccess(BaseObjectBean<CheckMsgBean> bean);

        void onCheckMsgFailed(String message);

        void onUpdatePasswordSuccess(BaseObjectBean<UpdatePasswordBean> bean);

        void onUpdatePasswordFailed(String message);

        void onUpdatePhoneSuccess(BaseObjectBean<UpdatePhoneBean> bean);

        void onUpdatePhoneFailed(String message);

        void onThirdBindSuccess(BaseObjectBean<UserRespBean> bean);

        void onThirdBindFailed(String message);
    }

    interface Model {
        Flowable<BaseObjectBean<SendMsgBean>> sendMsg(String mobile, String ecode);

        /**
         * ecode comes before mobile here, the reverse of sendMsg. All the parameters are Strings,
         * so a swap still compiles.
         */
        Flowable<BaseObjectBean<CheckMsgBean>> checkMsg(String ecode, String mobile, String vcode);

        Flowable<BaseObjectBean<UpdatePasswordBean>> updatePassword(String phoneCode, String password, String ecode, String mobile);

        Flowable<BaseObjectBean<UpdatePhoneBean>> updatePhone(String phoneCode, String mobile, String ecode);

        Flowable<BaseObjectBean<UserRespBean>> thirdBind(String openId, String nickname, String city, String headimg, String access_token, String province, String bingSource);
    }

    interface Presenter {
        void sendMsg(String mobile, String ecode);

        void checkMsg(String ecode, String mobile, String vcode);

        void updatePassword(String phoneCode, String password, String ecode, String mobile);

        void updatePhone(String phoneCode, String mobile, String ecode);

        /**
         * The argument order differs from Model.thirdBind, which has openId first, headimg fourth
         * and province sixth, while the last argument maps to bingSource. Forwarding by position
         * would silently put the Strings in the wrong fields.
         */
        void thirdBind(String headimg, String nickname, String city, String province, String access_token, String open_id, String badResource);
    }
}
