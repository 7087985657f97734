/*
 * Opens the camera on this view's surface, picks a video size, reports a matching layout size and
 * starts the camera preview, then tears it all down when the surface goes away. Surface creation
 * calls onRecordFinish, which reopens the camera, stores the chosen size in previewWidth and
 * previewHeight, tells the SizeChangeListener the scaled layout size, and then applies the
 * parameters and starts the preview. stopRecording, releaseRecorder and releaseCamera are the
 * teardown steps, and stopAndRelease runs them in that order. RecordTimerTask reads and writes
 * timeCount, maxDuration and recordFinishListener directly, so these fields are package-private.
 */
package com.cyveren.running.pushdynamic.widget;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.pushdynamic.CameraHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;

/**
 *录制视频的控件
 */
public class MovieRecorderView extends SurfaceView implements MediaRecorder.OnErrorListener {

	/**
	 * These are defaults until onRecordFinish overwrites both with the chosen video size;
	 * notifySizeChanged and applyCameraParameters read them.
	 */
	private int previewWidth=320;     //预览界面宽度
    private int previewHeight=240;    //预览界面高度
    private Timer timer;
    /**
     * Elapsed recording time in ms, advanced by 100 on each RecordTimerTask run and returned by
     * getTimeCount.
     */
    long timeCount;
    private Camera camera;
    RecordFinishListener recordFinishListener;
	private SizeChangeListener sizeChangeListener;
	private MediaRecorder recorder;//录制视频的类

	private SurfaceHolder surfaceHolder; //显示视频预览界面的容器
	// 视频录制总长度
    long maxDuration = 10000;
    // 视频录制的本地文件
	private  File videoFile = null;  

	int cameraCount;
	/**
	 * The index passed to CameraHelper.openCamera; 0 selects the first camera.
	 */
	private int cameraId = 0;
	/**
	 * Gates the surface callbacks: while true, surface creation opens the camera and surface
	 * destruction releases it. It is set to true again after every successful open.
	 */
	private boolean autoRecord = true;
	public MovieRecorderView(Context context) {
		this(context, null);
	}
	public MovieRecorderView(Context context, AttributeSet attributeset) {
		this(context, attributeset, 0);
	}

	public MovieRecorderView(Context context, AttributeSet attributeset, int i) {
		super(context, attributeset, i);
	    cameraCount = Camera.getNumberOfCameras();
	    surfaceHolder = getHolder();
		surfaceHolder.addCallback(new SurfaceCallback());
		surfaceHolder.setType(3);
	}

	/**
	 * Keeps the preview aspect ratio at full screen width by computing height = previewHeight *
	 * screenWidth / previewWidth, multiplying before dividing so integer division loses less; e.g.
	 * 240 * 1080 / 320 = 810.
	 */
	private void notifySizeChanged() {
		int screenWidth = ScreenUtils.getScreenWidth(getContext());
		int layoutHeight=previewHeight*screenWidth/previewWidth;
        if(sizeChangeListener!=null){
            sizeChangeListener.onSizeChanged(screenWidth,layoutHeight) ;
        }
	}

	private void applyCameraParameters() {
        if(camera!=null){
			Camera.Parameters params = camera.getParameters();
			// 设置相机聚焦模式
			params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			// The later setFocusMode call replaces the earlier one in params, so continuous-video
			// focus is the mode that setParameters sends.
			params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
			// 设置预览照片的大小
			params.setPreviewSize(previewWidth, previewHeight);
			// setParameters throws a RuntimeException if the device rejects a value, and
			// onRecordFinish calls this method after its try block.
			camera.setParameters(params);
        }
	}

	private class SurfaceCallback implements SurfaceHolder.Callback {

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			if (autoRecord) {
                try {
                    onRecordFinish();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// Only the camera is released here; the recorder is released through stopAndRelease.
			if (autoRecord) {
                releaseCamera();
            }
		}
	}

	/**
	 * 释放照相
	 */
	private void releaseCamera(){
		// Does nothing when no camera is open, so repeated calls are harmless.
		if(camera != null){
			camera.setPreviewCallback(null);
			camera.stopPreview();
			// Relocks the camera to this process before releasing it, which pairs with the unlock
			// done after startPreview.
			camera.lock();
			camera.release();
			camera = null;
		}

	}

	/**
	 * 释放MediaRecorder
	 */
	private void releaseRecorder() {
		if (recorder != null) {
			recorder.setOnErrorListener(null);
			try {
				recorder.release();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The field is cleared even when release throws, so later calls see no recorder.
		recorder=null;
	}


	/**
	 * 打开相机并开始预览
	 */
	public void onRecordFinish() throws IOException {
		// Any open camera is released first, so each call starts from a fresh open.
		if (camera!=null) {
			releaseCamera();
		}
		 try {
			if (null == camera) {
				camera = CameraHelper.openCamera(cameraId);
			}
			// Falls back to the default Camera.open() when the helper returns null.
			if (null == camera) {
				camera = Camera.open();
			}
			Camera.Parameters parameters = camera.getParameters();
			List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
			List<Camera.Size> supportedVideoSizes = parameters.getSupportedVideoSizes();
			// The screen width is passed for both target dimensions.
			Camera.Size optimalVideoSize = CameraHelper.getOptimalVideoSize(supportedVideoSizes,
					sizes, ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenWidth(getContext()));
			previewWidth = optimalVideoSize.width;
			previewHeight = optimalVideoSize.height;
			notifySizeChanged();
		 } catch (Exception e) {
			e.printStackTrace();
			 releaseCamera();
			// Any failure while opening the camera or choosing a size releases the camera and is
			// rethrown as an IOException wrapping the cause.
			throw new IOException(e);
		}
        if (camera!=null) {
            applyCameraParameters();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            // Unlocking after the preview starts lets a MediaRecorder in this process take the
            // camera; releaseCamera locks it again.
            camera.unlock();
			autoRecord = true;
        }
	}

	public void stopAndRelease() {
		stopRecording();
		releaseRecorder();
		releaseCamera();
	}

	/**
	 * 停止录制视频方法
	 */
	public void stopRecording() {
		if (null!=timer) {
			timer.cancel();
		}
		if (recorder != null) {
			recorder.setOnErrorListener(null);
			recorder.setPreviewDisplay(null);
			try {
				// MediaRecorder.stop throws when it is called in the wrong state or when no data
				// was recorded; all such errors are only printed.
				recorder.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public long getTimeCount() {
		return timeCount;
	}

	/**
	 * 返回视频录制的本地文件
	 */
	public File getmVecordFile() {
		return videoFile;
	}

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        // Logs what and extra joined with no separator, e.g. 1 and 100 appear as "1100".
        Log.e("VideoErro", "" + what + extra);
        try {
            if (mr!=null) {
                // Exceptions from either call are printed and swallowed, so nothing propagates out
                // of the error callback.
                mr.reset();
                mr.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets a progress call on every timer run and a finish call when timeCount reaches
     * maxDuration; both run on the Timer's thread.
     */
    public static interface RecordFinishListener{
		public void onRecordFinish();
		public void onRecordProgress(long timeCount);
	}
	public void setmOnRecordFinishListener(RecordFinishListener recordFinishListener) {
		this.recordFinishListener = recordFinishListener;
	}
    /**
     * Receives the screen width and the height that keeps the chosen preview ratio.
     */
    public static interface SizeChangeListener{
        public void onSizeChanged(int width,int height);
    }

    public void setmOnViewSizeChangeListener(SizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
	}
}
