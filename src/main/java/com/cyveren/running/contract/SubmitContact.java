/*
 * Contract for submitting advice, run feedback and reports, and for uploading an image. The three
 * text submissions each return a String payload and report to the View with a message. uploadFile
 * is a Retrofit Call rather than a Flowable, and its success hands the View an image path.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.UploadFileBean;

import io.reactivex.Flowable;

import retrofit2.Call;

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
        Flowable<BaseObjectBean<String>> advice(String picture, String content, String category);

        /**
         * picture comes first here, as in advice, while reportInfo takes it third, after cuid and
         * content.
         */
        Flowable<BaseObjectBean<String>> feedback(String picture, String content, String runningId);

        /**
         * type and reportType are the only int arguments in this contract; the other four are
         * Strings.
         */
        Flowable<BaseObjectBean<String>> reportInfo(String cuid, String content, String picture, int type, int reportType, String param);

        Call<BaseObjectBean<UploadFileBean>> uploadFile(String filePath);
    }

    interface Presenter {
        void advice(String picture, String content, String category);

        void feedback(String picture, String content, String runningId);

        void reportInfo(String cuid, String content, String picture, int type, int reportType, String param);
        void uploadFile(String filePath);
    }
}
