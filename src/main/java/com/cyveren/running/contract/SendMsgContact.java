/*
 * Contract for flows built on SMS codes: sending a code along with a captcha verification string,
 * checking it, and using phone, key and code to update the password, change the phone number, or
 * bind a third-party account. Each Presenter method has the same arguments as its Model method.
 * Each has a success/failure pair on View, and success receives the whole BaseObjectBean wrapper
 * rather than the inner bean.
 */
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
        /**
         * Only this call takes the captcha verification; every other call carries a key and code
         * instead.
         */
        Flowable<BaseObjectBean<SendMsgBean>> sendMsg(String phone, String captchaVerification);

        /**
         * All the parameters are Strings, so a swap still compiles.
         */
        Flowable<BaseObjectBean<CheckMsgBean>> checkMsg(String phone, String key, String code);

        /**
         * The phone, key and code triple comes first, in the same order as checkMsg, followed by
         * the new password.
         */
        Flowable<BaseObjectBean<UpdatePasswordBean>> updatePassword(String phone, String key, String code, String password);

        Flowable<BaseObjectBean<UpdatePhoneBean>> updatePhone(String phone, String key, String code);

        /**
         * Seven String arguments: the third-party fields first, then the same phone, key and code
         * triple as the other calls.
         */
        Flowable<BaseObjectBean<UserRespBean>> thirdBind(String thirdcode, String type, String nick, String headImg, String phone, String key, String code);
    }

    interface Presenter {
        void sendMsg(String phone, String captchaVerification);

        void checkMsg(String phone, String key, String code);

        void updatePassword(String phone, String key, String code, String password);

        void updatePhone(String phone, String key, String code);

        /**
         * Must keep the exact argument order of Model.thirdBind, since all seven are Strings and a
         * mix-up would still compile.
         */
        void thirdBind(String thirdcode, String type, String nick, String headImg, String phone, String key, String code);
    }
}
