/*
 * Declares the model, view and presenter roles for appealing a run with text and uploaded images.
 * The model tracks local image paths and the URLs they were uploaded to. The view is told when the
 * URL list changes and when the appeal was submitted.
 */
package com.cyveren.running.runrecord.mvp;

import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;
import rx.Observer;

public interface RunAppealContract {
	public interface Model extends BaseModel {
		ArrayList<String> getImagePaths();
		
		String getImageUrlsString();

		Observable<BaseResponse> submitAppeal(String runId, String content,
				String imageUrls);

		/**
		 * Results come back through the observer as a map from local path to uploaded URL.
		 */
		void uploadImages(ArrayList<String> path, Observer<Map<String, String>> subscriber);

		void removeImage(String path);
	}

	public interface View extends BaseView {
		void onImagesUpdateSuccess(ArrayList<String> imageUrls);
		void onSubmitSuccess();
	}

	public abstract class Presenter extends BasePresenter<View, Model> {

	}
}
