package com.yancy.imageselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * Camera preview of the watermark camera (part of the vendored ImageSelector fork). The camera is
 * opened when the view is created, so getmCamera() tells at once whether one is available; it is
 * released when the surface is destroyed and opened again when the surface is created anew. The
 * preview runs while the surface exists. takePicture() sends the shot, turned upright, to the
 * handler as message 1 with the Bitmap as obj.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    /** Message sent to the handler with the taken picture. */
    public static final int MSG_PICTURE_TAKEN = 1;

    /**
     * How the preview fills the view: NoBlank crops the preview so that no blank bars show,
     * FitToParent shows all of it.
     */
    public enum LayoutMode {
        FitToParent,
        NoBlank
    }

    private final int mCameraId;
    private final LayoutMode mLayoutMode;
    private Camera mCamera;
    private Handler mHandler;
    private boolean mPreviewing;
    private String mFlashMode;

    public CameraPreview(Context context, int cameraId, LayoutMode layoutMode) {
        super(context);
        mCameraId = cameraId;
        mLayoutMode = layoutMode;
        try {
            mCamera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            mCamera = null;
        }
        getHolder().addCallback(this);
    }

    public void setmHandler(Handler handler) {
        mHandler = handler;
    }

    public Camera getmCamera() {
        return mCamera;
    }

    public int getmCameraId() {
        return mCameraId;
    }

    /** Takes a picture; the upright Bitmap goes to the handler as MSG_PICTURE_TAKEN. */
    public void takePicture() {
        if (mCamera == null || !mPreviewing) {
            return;
        }
        mPreviewing = false;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    bitmap = upright(bitmap);
                }
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(MSG_PICTURE_TAKEN, bitmap);
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /** true: the flash fires when the light is low; false: it never fires. */
    public void setFlashModel(boolean auto) {
        setFlashMode(auto ? Camera.Parameters.FLASH_MODE_AUTO : Camera.Parameters.FLASH_MODE_OFF);
    }

    public void openFlashLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        mFlashMode = mode;
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> supported = parameters.getSupportedFlashModes();
            if (supported != null && supported.contains(mode)) {
                parameters.setFlashMode(mode);
                mCamera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            // A camera without flash control keeps its settings.
        }
    }

    /** The sensor's picture turned to the portrait screen, mirrored for a front camera. */
    private Bitmap upright(Bitmap bitmap) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(mCameraId, info);
        } catch (RuntimeException e) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(info.orientation);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            matrix.postScale(-1, 1);
        }
        if (matrix.isIdentity()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCamera == null) {
            try {
                mCamera = Camera.open(mCameraId);
            } catch (RuntimeException e) {
                return;
            }
            if (mFlashMode != null) {
                setFlashMode(mFlashMode);
            }
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.setDisplayOrientation(90);
            mCamera.startPreview();
            mPreviewing = true;
        } catch (IOException | RuntimeException e) {
            mPreviewing = false;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCamera != null && !mPreviewing) {
            try {
                mCamera.startPreview();
                mPreviewing = true;
            } catch (RuntimeException e) {
                mPreviewing = false;
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            if (mPreviewing) {
                mCamera.stopPreview();
                mPreviewing = false;
            }
            mCamera.release();
            mCamera = null;
        }
    }
}
