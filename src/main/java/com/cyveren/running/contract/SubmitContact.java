package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.UploadFileBean;

import io.reactivex.Flowable;

import retrofit2.Call;

/**
 * Upload failure carries a message here, unlike in ResultContact.
 */
public interface SubmitContact {
    interface View extends BaseView {
        void onAdviceSuccess(String message);

        void onAdviceFailed(String message);

        void onFeedbackSuccess(String message);

        void onFeedbackFailed(String message);

        void onReportSuccess(String message);

        void onReportFailed(String message);

        void onUploadImageSuccess(String imagePath);

        void onUploadImageFailed(String msg);
    }

    interface Model {
        Flowable<BaseObjectBean<String>> advice(String content, String other, String coverImage);

        Flowable<BaseObjectBean<String>> feedback(String content, String other, String coverImage);

        Flowable<BaseObjectBean<String>> reportInfo(String contactName, String contactNum, String other, int bugType, int bugDegree, String coverImage);

        /**
         * Returns a Retrofit Call rather than a stream, so the request is sent only when the
         * presenter executes or enqueues it.
         */
        Call<BaseObjectBean<UploadFileBean>> uploadFile(String filePath);
    }

    interface Presenter {
        void advice(String content, String other, String coverImage);

        void feedback(String content, String other, String coverImage);

        /**
         * Positions match Model.reportInfo, where these first three parameters are named
         * contactName, contactNum and other.
         */
        void reportInfo(String userName, String phoneNum, String description, int bugType, int bugDegree, String coverImage);
        void uploadFile(String filePath);
    }
}
