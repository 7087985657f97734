/*
 * Publishes a locally saved dynamic to the server in the background. start hands the entity to
 * this IntentService, and onHandleIntent passes it to dispatch on the worker thread, which picks
 * by type whether to upload images, upload a thumbnail and a video, or publish at once. Upload
 * results come back through handlers bound to the main looper, where the entity's thumbnail,
 * picture and versionFlag are filled in before pushDynamic sends the save request. Outcomes are
 * stored through UserManager on an io thread and then announced through DynamicPublishNotifier on
 * the main thread; the failure paths also call stopSelf.
 */
package com.cyveren.running.pushdynamic;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cyveren.running.common.http.HttpRequest;
import com.cyveren.running.common.upload.ImageUploader;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.constants.DynamicStatusSpec;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.pushdynamic.activity.DynamicPublishNotifier;
import com.cyveren.running.pushdynamic.entity.PushDynamicRequestEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PushZDynamicService extends IntentService {
    /**
     * Main-looper handler that dispatch and the image-upload callbacks post pushDynamic runnables
     * to, so the request starts on the main thread. No upload messages are sent to it, and
     * onDestroy clears whatever is still queued.
     */
    private UploadHandler uploadHandler = new UploadHandler();

    /**
     * Created in onCreate with this service, so it exists before onHandleIntent can reach
     * pushDynamic.
     */
    private RequestSender requestSender;

    public PushZDynamicService() {
        super("PushZDynamicService");
    }

    /**
     * Builds the upload list with firstUrl first, followed by each comma-separated entry of urls.
     * For example, "a.jpg" and "b.jpg,c.jpg" give [a.jpg, b.jpg, c.jpg], and empty inputs give an
     * empty list. String.split drops trailing empty entries, so "b.jpg," yields only b.jpg.
     */
    private List<String> splitPicUrls(String firstUrl, @NonNull String urls) {
        String[] array = new String[0];
        if (!TextUtils.isEmpty(urls))
            array = urls.split(",");
        List<String> retList = new ArrayList<>();
        if (!TextUtils.isEmpty(firstUrl))
            retList.add(firstUrl);
        for (String str : array) {
            retList.add(str);
        }
        return retList;
    }

    /**
     * Stores the entity under "key_model", the key onHandleIntent reads back with
     * getSerializableExtra. Each call queues one more intent for the single worker thread.
     */
    public static void start(Context context, DynamicEntity entity) {
        Intent intent = new Intent(context, PushZDynamicService.class);
        intent.putExtra("key_model", entity);
        context.startService(intent);
    }

    /**
     * Reports to the given handler with what 1 for success (obj holds the url) or 4 for failure. If
     * the flag already marks the video as uploaded, the existing url is passed through without
     * uploading.
     */
    private void uploadVideo(String url, String accountId, int versionFlag, UploadHandler uploadHandler) {
        if (DynamicStatusSpec.isVideoSuccess(versionFlag)) {
            Message message = uploadHandler.obtainMessage();
            message.what = 1;
            message.obj = url;
            message.sendToTarget();
        } else {
            ImageUploader.uploadVideo(
                    "dynamic/save/"
                    , accountId
                    , url
                    , new ImageUploader.UploadCallback() {
                        @Override
                        public void onFailure() {
                            Message message = uploadHandler.obtainMessage();
                            // A failure message carries no obj; handleMessage only counts it.
                            message.what = 4;
                            message.sendToTarget();
                        }

                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                        }

                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            Message message = uploadHandler.obtainMessage();
                            message.what = 1;
                            // The reported url is a fixed host prefix plus the object key the
                            // uploader used, not the local path it was given.
                            message.obj = "http://video-bucket.example/" + request.getObjectKey();
                            message.sendToTarget();
                        }
                    });
        }
    }

    /**
     * Uploads every path in urlList, then splits the result: the first uploaded key becomes the
     * thumbnail and the rest form the comma-separated picture list. If the flag already marks the
     * pictures done, it calls pushDynamic directly on the calling thread.
     */
    private void uploadPicsSplit(List<String> urlList, DynamicEntity entity) {
        if (DynamicStatusSpec.isPicSuccess(entity.getVersionFlag())) {
            pushDynamic(entity);
        } else {
            ImageUploader.uploadImages("dynamic/save/"
                    , entity.getAccountId()
                    , urlList
                    , new ImageUploader.ImageUploadCallback() {
                        @Override
                        public void onFailure() {
                            // On any image failure the flag is replaced outright by
                            // makeStatusSpec(2, 0). It is saved on an io thread before the
                            // notifier and stopSelf run on the main thread, so listeners are told
                            // only after the status is stored.
                            entity.setVersionFlag(DynamicStatusSpec.makeStatusSpec(2, 0));
                            Observable.just(entity)
                                    .subscribeOn(Schedulers.io())
                                    .map(new Func1<DynamicEntity, DynamicEntity>() {
                                             @Override
                                             public DynamicEntity call(DynamicEntity dynamicEntity) {
                                                 UserManager.saveDynamicStatus(dynamicEntity.getAccountId(),
                                                         dynamicEntity.getId(),
                                                         dynamicEntity.getVersionFlag());
                                                 return dynamicEntity;
                                             }
                                         }
                                    )
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<DynamicEntity>() {
                                                   @Override
                                                   public void call(DynamicEntity dynamicEntity) {
                                                       DynamicPublishNotifier.getInstance()
                                                               .notifyStatus(dynamicEntity.getId()
                                                                       , dynamicEntity.getVersionFlag());
                                                       stopSelf();
                                                   }
                                               }
                                    );

                        }

                        @Override
                        public void onSuccess(List<String> urlList) {
                            // A null or empty result returns without publishing, saving a status
                            // or stopping the service.
                            if (urlList == null || urlList.size() == 0)
                                return;
                            StringBuilder sb = new StringBuilder();
                            if (urlList.size() > 1) {
                                // The loop starts at index 1 because index 0 becomes the
                                // thumbnail. For example, keys [k0, k1, k2] give a thumbnail of
                                // host+k0 and a picture of "host+k1,host+k2".
                                for (int len = urlList.size(), i = 1; i < len; i++) {
                                    sb.append("http://image-bucket.example/" + urlList.get(i))
                                            .append(",");
                                }
                            }
                            // With a single key the builder stays empty and picture becomes the
                            // empty string; otherwise the substring cuts the trailing comma.
                            String urlResult = TextUtils.isEmpty(sb) ? "" :
                                    sb.toString().substring(0, sb.length() - 1);
                            entity.setThumbnail("http://image-bucket.example/" + urlList.get(0));
                            entity.setPicture(urlResult);
                            // The success flag is derived from the current flag, whereas the
                            // failure path builds a new one.
                            entity.setVersionFlag(DynamicStatusSpec.makeResPicSuccess(entity.getVersionFlag()));
                            // Posting to the main-looper handler makes pushDynamic start on the
                            // main thread, whatever thread the uploader calls back on.
                            uploadHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    pushDynamic(entity);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Routes by entity type. Types 1, 5 and 6 publish without uploads, type 2 uploads all images
     * and keeps the first in the picture list as well, type 3 uploads a thumbnail and a video, and
     * type 4 uploads images with the first split off as thumbnail. Any other type does nothing.
     */
    private void dispatch(DynamicEntity entity) {
        switch (entity.getType()) {
            case 1:
                uploadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        pushDynamic(entity);
                    }
                });
                break;
            case 2:
                uploadPicsAll(splitPicUrls(entity.getThumbnail(), entity.getPicture()), entity);
                break;
            case 3:
                // Each video dynamic joins its two uploads in a handler of its own, because
                // handleMessage writes the results into that handler's entity.
                UploadHandler videoHandler = new UploadHandler();
                // entity is set before either upload starts, since handleMessage writes into it as
                // soon as a result arrives.
                videoHandler.entity = entity;
                // Both uploads read the same starting flag; each result is then folded into the
                // entity's flag on the main thread, one message at a time.
                uploadPicture(entity.getThumbnail(), entity.getAccountId(), entity.getVersionFlag(), videoHandler);
                uploadVideo(entity.getPicture(), entity.getAccountId(), entity.getVersionFlag(), videoHandler);
                break;
            case 4:
                uploadPicsSplit(splitPicUrls(entity.getThumbnail(), entity.getPicture()), entity);
                break;
            case 5:
            case 6:
                uploadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        pushDynamic(entity);
                    }
                });
                break;
        }
    }

    /**
     * Reports to the given handler with what 2 for success (obj holds the url) or 3 for failure. An
     * already-uploaded thumbnail passes through without uploading.
     */
    private void uploadPicture(String thumbnailUrl, String accountId, int versionFlag, UploadHandler uploadHandler) {
        if (DynamicStatusSpec.isPicSuccess(versionFlag)) {
            Message message = uploadHandler.obtainMessage();
            message.what = 2;
            message.obj = thumbnailUrl;
            message.sendToTarget();
        } else {
            ImageUploader.upload("dynamic/save/"
                    , accountId
                    , thumbnailUrl
                    , new ImageUploader.UploadCallback() {
                        @Override
                        public void onFailure() {
                            Message message = uploadHandler.obtainMessage();
                            message.what = 3;
                            message.sendToTarget();
                        }

                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                        }

                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            Message message = uploadHandler.obtainMessage();
                            message.what = 2;
                            // The thumbnail url is the image host prefix plus the object key,
                            // built the same way as the video url.
                            message.obj = "http://image-bucket.example/" + request.getObjectKey();
                            message.sendToTarget();
                        }
                    });
        }
    }

    /**
     * Joins the two results of one video dynamic. handleMessage records each outcome in the entity
     * and counts it, and checkAndPublish acts only once both results have arrived. All handling
     * runs on the main looper, so messages are processed one after another.
     */
    public class UploadHandler extends Handler {
        protected String thumbnailUrl;
        protected String videoUrl;
        protected DynamicEntity entity;
        /**
         * finishedCount counts results of either kind, success or failure, and the decision is
         * made when it reaches 2.
         */
        protected int finishedCount = 0;
        protected boolean picUploaded = false;
        protected boolean videoUploaded = false;

        // dispatch also builds one on the worker thread for each video dynamic, so results are
        // handled on the main looper whichever thread builds it.
        public UploadHandler() {
            super(Looper.getMainLooper());
        }

        // Publishes once both the thumbnail and the video upload have finished; marks the entity failed otherwise.
        public synchronized void checkAndPublish() {
            finishedCount++;
            // For example, a thumbnail success (what 2) followed by a video failure (what 4) moves
            // the count to 1 and then 2 with videoUploaded false, so the failed status is saved
            // and notified. A further message would take the count to 3 and do nothing.
            if (finishedCount == 2) {
                if (videoUploaded && picUploaded) {
                    pushDynamic(entity);
                } else {
                    // The send status is set on the flag that handleMessage already updated, and
                    // that combined flag is what gets saved and notified.
                    entity.setVersionFlag(DynamicStatusSpec.makeSendStatus(entity.getVersionFlag(), DynamicStatusSpec.DY_SEND_FAILED));
                    Observable.just(entity)
                            .subscribeOn(Schedulers.io())
                            .map(new Func1<DynamicEntity, DynamicEntity>() {
                                     @Override
                                     public DynamicEntity call(DynamicEntity dynamicEntity) {
                                         UserManager.saveDynamicStatus(dynamicEntity.getAccountId(),
                                                 dynamicEntity.getId(),
                                                 dynamicEntity.getVersionFlag());
                                         return dynamicEntity;
                                     }
                                 }
                            )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<DynamicEntity>() {
                                           @Override
                                           public void call(DynamicEntity dynamicEntity) {
                                               DynamicPublishNotifier.getInstance().notifyStatus(dynamicEntity.getId(),
                                                       dynamicEntity.getVersionFlag());
                                               stopSelf();
                                           }
                                       }
                            );
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages with what 1 and 2 carry urls; 3 and 4 are failures that only count toward
            // the two results.
            switch (msg.what) {
                case 1:
                    videoUploaded = true;
                    videoUrl = (String) msg.obj;
                    // For a video dynamic the picture field holds the video, since dispatch passed
                    // getPicture to uploadVideo.
                    entity.setPicture(videoUrl);
                    entity.setVersionFlag(DynamicStatusSpec.makeResVideoSuccess(entity.getVersionFlag()));
                    checkAndPublish();
                    break;
                case 2:
                    picUploaded = true;
                    thumbnailUrl = (String) msg.obj;
                    entity.setThumbnail(thumbnailUrl);
                    entity.setVersionFlag(DynamicStatusSpec.makeResPicSuccess(entity.getVersionFlag()));
                    checkAndPublish();
                    break;
                case 3:
                    checkAndPublish();
                    break;
                case 4:
                    checkAndPublish();
                    break;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        requestSender = new RequestSender(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Discards any posted publish runnables.
        uploadHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Follows the same flow as uploadPicsSplit, except that the thumbnail is the first uploaded
     * image and the picture list holds every image, including that first one.
     */
    private void uploadPicsAll(List<String> urlList, DynamicEntity entity) {
        if (DynamicStatusSpec.isPicSuccess(entity.getVersionFlag())) {
            pushDynamic(entity);
        } else {
            ImageUploader.uploadImages("dynamic/save/"
                    , entity.getAccountId()
                    , urlList
                    , new ImageUploader.ImageUploadCallback() {
                        @Override
                        public void onFailure() {
                            // Failure is handled as in uploadPicsSplit: a new flag is saved on io,
                            // then the status is notified and the service stopped on the main
                            // thread.
                            entity.setVersionFlag(DynamicStatusSpec.makeStatusSpec(2, 0));
                            Observable.just(entity)
                                    .subscribeOn(Schedulers.io())
                                    .map(new Func1<DynamicEntity, DynamicEntity>() {
                                             @Override
                                             public DynamicEntity call(DynamicEntity dynamicEntity) {
                                                 UserManager.saveDynamicStatus(dynamicEntity.getAccountId(),
                                                         dynamicEntity.getId(),
                                                         dynamicEntity.getVersionFlag());
                                                 return dynamicEntity;
                                             }
                                         }
                                    )
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<DynamicEntity>() {
                                                   @Override
                                                   public void call(DynamicEntity dynamicEntity) {
                                                       DynamicPublishNotifier.getInstance()
                                                               .notifyStatus(dynamicEntity.getId()
                                                                       , dynamicEntity.getVersionFlag());
                                                       stopSelf();
                                                   }
                                               }
                                    );
                        }

                        @Override
                        public void onSuccess(List<String> urlList) {
                            StringBuilder sb = new StringBuilder();
                            if (urlList == null || urlList.size() == 0)
                                return;
                            int len = urlList.size();
                            String thumbnailUrl = "http://image-bucket.example/" + urlList.get(0);
                            // For example, keys [k0, k1] give a thumbnail of host+k0 and a picture
                            // of "host+k0,host+k1"; the substring below removes the trailing
                            // comma.
                            for (int i = 0; i < len; i++) {
                                sb.append("http://image-bucket.example/" + urlList.get(i))
                                        .append(",");
                            }
                            entity.setThumbnail(thumbnailUrl);
                            entity.setPicture(sb.toString().substring(0, sb.length() - 1));
                            entity.setVersionFlag(DynamicStatusSpec.makeResPicSuccess(entity.getVersionFlag()));
                            uploadHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    pushDynamic(entity);
                                }
                            });

                        }
                    });
        }
    }

    /**
     * Copies the entity's fields into the request body and posts it to the dynamic save endpoint,
     * with runId sent as the running id. id and accountId are read up front for use in the
     * callbacks.
     */
    public void pushDynamic(final DynamicEntity entity) {
        final String id = entity.getId();
        final String accountId = entity.getAccountId();
        PushDynamicRequestEntity requestEntity = new PushDynamicRequestEntity();
        requestEntity.setCity(entity.getCity());
        requestEntity.setShowType(entity.getShowType());
        requestEntity.setAddress(entity.getAddress());
        requestEntity.setThumbnail(entity.getThumbnail());
        requestEntity.setContent(entity.getContent());
        requestEntity.setType(entity.getType());
        requestEntity.setAccountId(entity.getAccountId());
        requestEntity.setPicture(entity.getPicture());
        requestEntity.setRunningId(entity.getRunId());
        requestEntity.setLiveId(entity.getLiveId());

        HttpRequest<PushDynamicRequestEntity> request = new HttpRequest<>(requestEntity);
        request.setUrl(URLConstants.BASE_URL + "/dynamic/save");

        requestSender.execute(request, new ResultCallback<KVEntry>() {
            @Override
            public void onSuccess(KVEntry result) {
                Observable.just(id)
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<String, String>() {
                            @Override
                            public String call(String s) {
                                // On success the stored local copy is removed on an io thread, and
                                // notifySuccess follows on the main thread after the removal.
                                UserManager.removeDynamic(id);
                                return s;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                DynamicPublishNotifier.getInstance().notifySuccess(id);
                            }
                        });
            }

            @Override
            public void onFailed(String errorMsg) {
                // The failure status is written into the entity before saving, so the saved flag
                // and the notified flag agree.
                entity.setVersionFlag(DynamicStatusSpec.makeSendStatus(entity.getVersionFlag(),
                        DynamicStatusSpec.DY_SEND_FAILED));
                Observable.just(id)
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<String, String>() {
                            @Override
                            public String call(String dynamicId) {
                                UserManager.saveDynamicStatus(accountId,
                                        id,
                                        entity.getVersionFlag());
                                return dynamicId;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                                       @Override
                                       public void call(String s) {
                                           DynamicPublishNotifier.getInstance().notifyStatus(id,
                                                   entity.getVersionFlag());
                                           stopSelf();
                                       }
                                   }
                        );
            }
        });
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is skipped. Otherwise dispatch runs on the IntentService worker thread and
        // returns once its uploads or posts are started, so results arrive later on the main
        // looper.
        if (intent != null) {
            DynamicEntity model = (DynamicEntity) intent.getSerializableExtra("key_model");
            dispatch(model);
        }
    }
}
