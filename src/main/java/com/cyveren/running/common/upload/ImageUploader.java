/*
 * Single uploads go through put, which builds a PutObjectRequest with a generated key and forwards
 * progress and completion to the caller's UploadCallback. The batch path chains uploadNext calls
 * and starts each next upload only inside the previous one's success callback, so files go up one
 * at a time and their keys gather in order. The OSS client is read from RunningApplication.oss at
 * each step, and a missing client fails the call at once, on the caller's thread.
 */
package com.cyveren.running.common.upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cyveren.running.common.core.OssConfig;
import com.cyveren.running.common.core.RunningApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads images (and videos) to the OSS buckets through the application's OSS client. Each object key is
 * the given prefix (e.g. "group/save/") plus the user id, the upload time and the file's
 * extension. Callbacks arrive on the upload thread.
 */
public class ImageUploader {

    /** Uploads one image; the request given to onSuccess holds the object key. */
    public static void upload(String keyPrefix, String userId, String path, UploadCallback callback) {
        put(OssConfig.OSS_IMG_BUCKET, keyPrefix, userId, path, callback);
    }

    /** Uploads one video to the video bucket; the request given to onSuccess holds the key. */
    public static void uploadVideo(String keyPrefix, String userId, String path, UploadCallback callback) {
        put(OssConfig.OSS_VIDEO_BUCKET, keyPrefix, userId, path, callback);
    }

    private static void put(String bucket, String keyPrefix, String userId, String path, final UploadCallback callback) {
        // A null client or path fails synchronously on the calling thread, unlike the other
        // outcomes.
        OSSClient client = RunningApplication.oss;
        if (client == null || path == null) {
            callback.onFailure();
            return;
        }
        // Single uploads always put index 0 in the key.
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey(keyPrefix, userId, path, 0), path);
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                callback.onProgress(request, currentSize, totalSize);
            }
        });
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                callback.onSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The client and service exceptions are dropped, because onFailure takes no
                // arguments; callers learn only that the upload failed.
                callback.onFailure();
            }
        });
    }

    /**
     * Uploads the images one after another; onSuccess gets their object keys in order, onFailure
     * is called at the first failed upload.
     */
    public static void uploadImages(String keyPrefix, String userId, List<String> paths, ImageUploadCallback callback) {
        // A null list is treated as empty, which reports success at once with an empty key list.
        uploadNext(keyPrefix, userId, paths == null ? new ArrayList<String>() : paths, 0, new ArrayList<String>(), callback);
    }

    private static void uploadNext(final String keyPrefix, final String userId, final List<String> paths, final int index,
                                   final List<String> keys, final ImageUploadCallback callback) {
        // Past the last path, the collected keys are handed over. For an empty list this happens
        // on the caller's thread.
        if (index >= paths.size()) {
            callback.onSuccess(keys);
            return;
        }
        OSSClient client = RunningApplication.oss;
        // Checked again for each file, so a client that is null mid-batch fails the batch after
        // the earlier uploads have already been stored.
        if (client == null) {
            callback.onFailure();
            return;
        }
        // The index keeps the keys of one batch distinct even when the clock has not moved between
        // files. For example, prefix group/save/, user 42 and /sd/a.jpg at index 1 give
        // group/save/42_<millis>_1.jpg.
        final String key = objectKey(keyPrefix, userId, paths.get(index), index);
        PutObjectRequest request = new PutObjectRequest(OssConfig.OSS_IMG_BUCKET, key, paths.get(index));
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Keys are added only after success, so a failed batch never delivers a partial
                // list.
                keys.add(key);
                uploadNext(keyPrefix, userId, paths, index + 1, keys, callback);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The batch stops here: later paths are not uploaded, and earlier objects stay in
                // the bucket.
                callback.onFailure();
            }
        });
    }

    private static String objectKey(String keyPrefix, String userId, String path, int index) {
        String extension = "";
        int dot = path.lastIndexOf('.');
        // The dot must come after the last slash, so a dot in a folder name gives no extension:
        // /sd/my.dir/photo yields an empty extension, and /sd/photo.png yields .png.
        if (dot >= 0 && dot > path.lastIndexOf('/')) {
            extension = path.substring(dot);
        }
        // A null prefix becomes empty text, while a null userId appears as the text null.
        return (keyPrefix == null ? "" : keyPrefix) + userId + "_" + System.currentTimeMillis() + "_" + index + extension;
    }

    public interface UploadCallback {
        void onProgress(PutObjectRequest request, long currentSize, long totalSize);

        void onSuccess(PutObjectRequest request, PutObjectResult result);

        void onFailure();
    }

    public interface ImageUploadCallback {
        void onSuccess(List<String> keys);

        void onFailure();
    }
}
