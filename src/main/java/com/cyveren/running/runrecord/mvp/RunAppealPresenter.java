/*
 * Validates and submits a run appeal, and drives image uploads, turning the model's path-to-URL
 * map into an ordered URL list for the view. submitAppeal rejects empty or too-short text with a
 * toast before calling the model. uploadImages trims a fifth path and uploads through the model.
 * On success it maps each path to its URL in an Rx step and hands the list to the view. mView is
 * null-checked before each callback.
 */
package com.cyveren.running.runrecord.mvp;

import android.text.TextUtils;

import com.cyveren.running.common.utils.TextLengthUtils;
import com.openeyes.base.utils.ToastUtils;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSchedulers;
import com.openeyes.base.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

public class RunAppealPresenter extends RunAppealContract.Presenter {

	public ArrayList<String> getImagePaths() {
		return mModel.getImagePaths();
	}

	public void removeImage(String path){
		mModel.removeImage(path);
	}
	
	public void submitAppeal(String runId, String content,String imageUrls) {
		if (TextUtils.isEmpty(content)){
			ToastUtils.show("输入文字不能为空！");
			return;
		} else {
			// wide characters count double
			int count = TextLengthUtils.countWideChars(content);
			// Wide characters count as two units. Example: "abc" plus 5 wide characters gives 5*2
			// + 3 = 13, so the 40-unit minimum means about 20 wide or 40 narrow characters.
			int length = count * 2 + (content.length() - count);
			if (length < 40){
				ToastUtils.show("输入的文字不能少于20个字");
				return;
			}
		}
		
		mRxManager.add(mModel.submitAppeal(runId, content, imageUrls)
				.subscribe(new RxSubscriber<BaseResponse>(mContext, true){

					@Override
					protected void onFailure(String msg) {
					}

					@Override
					protected void onSuccess(BaseResponse t) {
						// Success requires response code 1; any other code shows a toast instead
						// of notifying the view.
						if (t.code == 1 && RunAppealPresenter.this.mView != null){
							RunAppealPresenter.this.mView.onSubmitSuccess();
						} else {
							ToastUtils.show("");
						}
					}
					
				}));
	}
	
	public void uploadImages(final ArrayList<String> paths) {
		if (paths != null){
			// Only a list of exactly five is trimmed, by dropping its last entry. This modifies
			// the caller's own list.
			if (paths.size() == 5){
				paths.remove(4);
				ToastUtils.show("最多只能添加四张！！！");
			}
			RxSubscriber<Map<String, String>> subscriber = new RxSubscriber<Map<String,String>>(mContext, true) {

				@Override
				protected void onFailure(String msg) {
				}

				@Override
				protected void onSuccess(Map<String, String> t) {
					// Builds the URL list in the same order as paths, and a path missing from the
					// map adds null.
					Observable.fromCallable(new Callable<ArrayList<String>>(){
						@Override
						public ArrayList<String> call() throws Exception {
							ArrayList<String> urls = new ArrayList<String>();
							if (t != null && paths != null){
								for (String item : paths){
									urls.add(t.get(item));
								}
							}
							return urls;
						}
						
					}).compose(RxSchedulers.applySchedulers())
					.subscribe(new rx.functions.Action1(){

						@Override
						public void call(Object imageUrls) {
							
							if (RunAppealPresenter.this.mView != null){
								RunAppealPresenter.this.mView.onImagesUpdateSuccess((ArrayList<String>) imageUrls);
							}
							
						}
						
					});
				}
				
			};
			// Loading is shown before the model call because the model may answer synchronously
			// when every image is already cached.
			subscriber.showLoading();
			mModel.uploadImages(paths, subscriber);
		}
		
	}

	public String getImageUrlsString() {
		return mModel.getImageUrlsString();
	}
}
