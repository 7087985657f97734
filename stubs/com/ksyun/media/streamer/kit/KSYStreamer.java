// Stand-in for KSYun streamer's com.ksyun.media.streamer.kit.KSYStreamer (camera + RTMP push). There is no camera or
// encoder: the streamer keeps its settings and state. Starting the camera preview reports "camera ready" (info 1000)
// to the info listener; startStream() with a URL set starts "recording" and reports "stream opened" (info 0);
// without a URL it reports an error. stopStream() ends recording.
package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.util.gles.GLRender;

public class KSYStreamer {
    public static final int KSY_STREAMER_OPEN_STREAM_SUCCESS = 0;
    public static final int KSY_STREAMER_CAMERA_INIT_DONE = 1000;
    public static final int KSY_STREAMER_ERROR_CONNECT_FAILED = -1006;

    public interface OnInfoListener {
        void onInfo(int what, int msg1, int msg2);
    }

    public interface OnErrorListener {
        void onError(int what, int msg1, int msg2);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GLRender glRender = new GLRender();
    private final ImgTexFilterMgt filterMgt = new ImgTexFilterMgt();
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private String url;
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean previewing;
    private boolean recording;
    private boolean audioOnly;
    private boolean paused;
    private boolean released;

    private int previewWidth;
    private int previewHeight;
    private int targetWidth;
    private int targetHeight;
    private float previewFps;
    private float targetFps;
    private int initVideoKBitrate;
    private int maxVideoKBitrate;
    private int minVideoKBitrate;
    private int audioSampleRate;
    private int audioKBitrate;
    private int encodeMethod;
    private int rotateDegrees;
    private boolean streamStatModule;

    /**
     * The context is ignored, and no camera or encoder is opened, unlike KSYun's streamer.
     */
    public KSYStreamer(Context context) {
    }

    public void setDisplayPreview(View view) {
        glRender.setView(view);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The resolution, frame rate, bitrate, audio and encoding settings below are only kept;
     * nothing is captured or encoded with them.
     */
    public void setPreviewResolution(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void setTargetResolution(int width, int height) {
        targetWidth = width;
        targetHeight = height;
    }

    public void setCameraFacing(int facing) {
        cameraFacing = facing;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    public void setPreviewFps(float fps) {
        previewFps = fps;
    }

    public void setTargetFps(float fps) {
        targetFps = fps;
    }

    public void setVideoKBitrate(int init, int max, int min) {
        initVideoKBitrate = init;
        maxVideoKBitrate = max;
        minVideoKBitrate = min;
    }

    public void setAudioSampleRate(int rate) {
        audioSampleRate = rate;
    }

    public void setAudioKBitrate(int kbps) {
        audioKBitrate = kbps;
    }

    public void setEncodeMethod(int method) {
        encodeMethod = method;
    }

    public void setRotateDegrees(int degrees) {
        rotateDegrees = degrees;
    }

    public void setEnableStreamStatModule(boolean enable) {
        streamStatModule = enable;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void startCameraPreview() {
        if (released || previewing) return;
        previewing = true;
        postInfo(KSY_STREAMER_CAMERA_INIT_DONE);
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /**
     * Only the kept facing value flips; no camera is reopened.
     */
    public void switchCamera() {
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /**
     * No connection to the URL is made: any non-empty URL counts as opened.
     */
    public boolean startStream() {
        if (released || recording) return false;
        if (url == null || url.isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onErrorListener != null) onErrorListener.onError(KSY_STREAMER_ERROR_CONNECT_FAILED, 0, 0);
                }
            });
            return false;
        }
        recording = true;
        postInfo(KSY_STREAMER_OPEN_STREAM_SUCCESS);
        return true;
    }

    public boolean stopStream() {
        if (!recording) return false;
        recording = false;
        return true;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    /**
     * These only set a flag; preview and stream states stay as they are.
     */
    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    public ImgTexFilterMgt getImgTexFilterMgt() {
        return filterMgt;
    }

    public GLRender getGLRender() {
        return glRender;
    }

    public void release() {
        released = true;
        recording = false;
        previewing = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void postInfo(final int what) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && onInfoListener != null) onInfoListener.onInfo(what, 0, 0);
            }
        });
    }
}
