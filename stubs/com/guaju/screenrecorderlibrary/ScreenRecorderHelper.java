// Stand-in for the guaju screen recorder (com.guaju.screenrecorderlibrary.ScreenRecorderHelper): asks
// the user for screen capture, then records the screen with MediaProjection into an MP4 in the app's
// Movies folder until stopRecord.
package com.guaju.screenrecorderlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;

public class ScreenRecorderHelper {
    private static final String TAG = "ScreenRecorderHelper";
    private static final int REQUEST_CODE_CAPTURE = 1001;
    private static ScreenRecorderHelper sInstance;

    public interface RecordListener {
        /** Recording has begun. */
        void startRecord();
    }

    public interface OnRecordStatusChangeListener {
        void onChangeSuccess();

        void onChangeFailed();
    }

    private RecordListener mRecordListener;
    private MediaProjectionManager mProjectionManager;
    private MediaProjection mProjection;
    private VirtualDisplay mVirtualDisplay;
    private MediaRecorder mRecorder;
    private int mWidth;
    private int mHeight;
    private int mDensity;
    private File mOutputFile;

    private ScreenRecorderHelper() {
    }

    public static synchronized ScreenRecorderHelper getInstance(Activity activity, RecordListener listener) {
        if (sInstance == null) {
            sInstance = new ScreenRecorderHelper();
        }
        sInstance.mRecordListener = listener;
        return sInstance;
    }

    /** Reads the screen size and gets the projection service. */
    public void initRecordService(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Encoders want even sizes.
        mWidth = metrics.widthPixels & ~1;
        mHeight = metrics.heightPixels & ~1;
        mDensity = metrics.densityDpi;
        mProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    /** Asks the user for screen capture; the answer comes to onActivityResult. */
    public void startRecord(Activity activity) {
        if (mProjectionManager == null) {
            initRecordService(activity);
        }
        if (mProjectionManager != null) {
            activity.startActivityForResult(mProjectionManager.createScreenCaptureIntent(), REQUEST_CODE_CAPTURE);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnRecordStatusChangeListener listener) {
        if (requestCode != REQUEST_CODE_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || mProjectionManager == null) {
            listener.onChangeFailed();
            return;
        }
        try {
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            if (dir == null) {
                dir = activity.getFilesDir();
            }
            mOutputFile = new File(dir, "record_" + System.currentTimeMillis() + ".mp4");
            mRecorder = new MediaRecorder();
            mRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setOutputFile(mOutputFile.getAbsolutePath());
            mRecorder.setVideoSize(mWidth, mHeight);
            mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mRecorder.setVideoEncodingBitRate(5 * mWidth * mHeight);
            mRecorder.setVideoFrameRate(30);
            mRecorder.prepare();
            mProjection = mProjectionManager.getMediaProjection(resultCode, data);
            mVirtualDisplay = mProjection.createVirtualDisplay("ScreenRecorder", mWidth, mHeight, mDensity,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mRecorder.getSurface(), null, null);
            mRecorder.start();
        } catch (Exception e) {
            Log.w(TAG, "screen recording could not start", e);
            release();
            listener.onChangeFailed();
            return;
        }
        listener.onChangeSuccess();
        if (mRecordListener != null) {
            mRecordListener.startRecord();
        }
    }

    /** Stops and saves the recording; fails when none is running. */
    public void stopRecord(OnRecordStatusChangeListener listener) {
        if (mRecorder == null) {
            listener.onChangeFailed();
            return;
        }
        boolean saved;
        try {
            mRecorder.stop();
            saved = true;
        } catch (RuntimeException e) {
            // Nothing was recorded.
            saved = false;
        }
        release();
        if (saved) {
            listener.onChangeSuccess();
        } else {
            listener.onChangeFailed();
        }
    }

    public void unbind(Activity activity) {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException ignored) {
                // Nothing was recorded.
            }
        }
        release();
        mRecordListener = null;
    }

    private void release() {
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        if (mProjection != null) {
            mProjection.stop();
            mProjection = null;
        }
    }
}
