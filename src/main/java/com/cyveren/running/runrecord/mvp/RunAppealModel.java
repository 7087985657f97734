/*
 * Keeps the appeal's selected image paths and a cache from local path to uploaded URL, uploads
 * only paths not yet cached, and submits the appeal with the logged-in user's id. uploadImages
 * replaces the path list and, when done, emits the whole cache to the observer. getImageUrlsString
 * then joins the cached URLs in path-list order. removeImage finds its entry by URL value, so
 * callers pass a URL, not a path.
 */
package com.cyveren.running.runrecord.mvp;

import android.text.TextUtils;

import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.common.upload.ImageUploader;
import com.cyveren.running.common.core.RunningApplication;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Observer;

public class RunAppealModel implements RunAppealContract.Model {
	/**
	 * Keys are local file paths and values are full image URLs. Entries persist across calls, so
	 * later uploads skip files that were already sent.
	 */
	private Map<String,String> uploadedUrls = new HashMap<String,String>();
	private ArrayList<String> imagePaths = new ArrayList<String>();
	
	public ArrayList<String> getImagePaths(){
		return imagePaths;
	}

	@Override
	public Observable<BaseResponse> submitAppeal(String runId, String content,
			String imageUrls) {
		String uid = RunningApplication.getInstance().getLoginUserId();
		return ApiClient.getInstance().submitRunAppeal(uid, runId, content, imageUrls)
				.compose(RxSchedulers.applySchedulers());
	}

	@Override
	public void removeImage(String path) {
		// Finds the local path whose URL equals the argument, removes that cache entry, and then
		// removes the same path from the list. The break right after removal stops iteration over
		// the map once it has been modified.
		if (!TextUtils.isEmpty(path)){
			String removePath = "";
			if (uploadedUrls != null){
				Set<Map.Entry<String,String>> sets = uploadedUrls.entrySet();
				for (Map.Entry<String,String> item : sets){
					if (TextUtils.equals(item.getValue(), path)){
						removePath = item.getKey();
						uploadedUrls.remove(removePath);
						break;
					}
				}
			}
			imagePaths.remove(removePath);
		}
	}

	@Override
	public void uploadImages(ArrayList<String> path, Observer<Map<String, String>> subscriber) {
		final ArrayList<String> toUpload = new ArrayList<String>();
		ArrayList<String> uploaded = new ArrayList<String>();
		
		// The caller's list becomes the model's list by reference, so later changes the caller
		// makes to it are seen here too.
		imagePaths = path;
		for (String item : imagePaths){
			if (!uploadedUrls.containsKey(item)){
				toUpload.add(item);
			} else {
				uploaded.add(item);
			}
		}

		final String uid = RunningApplication.getInstance().getLoginUserId();
		// When every path is already cached, the observer is answered synchronously with the
		// existing cache and no upload takes place.
		if (toUpload.size() == 0){
			subscriber.onNext(uploadedUrls);
			subscriber.onCompleted();
		} else {
			ImageUploader.uploadImages("base/appeal",uid, toUpload, new ImageUploader.ImageUploadCallback(){

				@Override
				public void onSuccess(List<String> urls) {
					// URLs are paired with paths by index only when the counts match. Otherwise
					// nothing is cached, but the observer still receives onNext and completion.
					// Example: toUpload [a, b] with urls [x, y] maps a to the fixed host prefix
					// plus x, and b to the prefix plus y.
					if (urls != null && toUpload != null && urls.size() == toUpload.size()){
						for (int i = 0 ; i < toUpload.size() ; i++){
							uploadedUrls.put(toUpload.get(i), "http://images.example/"+urls.get(i));
						}
					}
					subscriber.onNext(uploadedUrls);
					subscriber.onCompleted();
				}

				@Override
				public void onFailure() {
					subscriber.onError(new Throwable(""));
				}
				
			});
		}
	}

	@Override
	public String getImageUrlsString() {
		StringBuffer sb = new StringBuffer("");
		Set<Map.Entry<String,String>> sets = uploadedUrls.entrySet();
		// Example: paths [a, b, c] with only a and c cached give "urlA,urlC". The counter i, not
		// the loop position, decides whether a comma comes first, so skipped paths add no empty
		// slots.
		if (uploadedUrls != null && imagePaths != null && imagePaths.size() !=0){
			int i = 0;
			for (String item : imagePaths){
				if (!uploadedUrls.containsKey(item)){
					continue;
				}
				if (i == 0){
					sb.append(uploadedUrls.get(item));
				} else {
					sb.append(",").append(uploadedUrls.get(item));
				}
				i++;
			}
			return sb.toString();
		}
		return "";
	}

}
