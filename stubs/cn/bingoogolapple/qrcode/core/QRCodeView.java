// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple:bga-qrcodecore, its members not served under the
// names the app calls): a FrameLayout that shows the back camera's preview and, while spotting, hands each
// preview frame to decodeFrame (written by the subclass, e.g. ZXingView) off the main thread; the first text
// found goes to the delegate on the main thread and spotting stops. A camera that cannot be opened is reported
// to the delegate as onScanQRCodeOpenCameraError.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import cn.bingoogolapple.qrcode.zing.ScanRectHelper;

public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final SurfaceView mPreview;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Delegate mDelegate;
    private Camera mCamera;
    private boolean mSurfaceReady;
    private boolean mPreviewing;
    private volatile boolean mSpotting;
    private volatile boolean mDecoding;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPreview = new SurfaceView(context);
        mPreview.getHolder().addCallback(this);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Decodes one preview frame (NV21, width x height); returns the text found or null. */
    public abstract String decodeFrame(byte[] data, int width, int height);

    /** Opens the back camera and shows its preview. */
    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        startPreview();
    }

    public void stopCamera() {
        stopSpot();
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            if (mPreviewing) {
                mCamera.stopPreview();
                mPreviewing = false;
            }
            mCamera.release();
            mCamera = null;
        }
    }

    /** Starts handing preview frames to decodeFrame. */
    public void startSpot() {
        mSpotting = true;
        if (mCamera != null) {
            mCamera.setPreviewCallback(this);
        }
    }

    public void stopSpot() {
        mSpotting = false;
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
        }
    }

    /** Limits decoding to the scan box in the middle of the view and starts spotting. */
    public void startSpotAndShowRect() {
        showScanRect();
        startSpot();
    }

    /**
     * This draws nothing on screen and only narrows the decoded part of each frame through
     * ScanRectHelper, unlike BGAQRCode, whose showScanRect makes its scan box view visible over
     * the preview.
     */
    public void showScanRect() {
        int side = Math.min(getWidth(), getHeight()) * 3 / 5;
        if (side <= 0) {
            ScanRectHelper.setScanBox(null, 0);
            return;
        }
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        ScanRectHelper.setScanBox(new Rect(left, top, left + side, top + side), getHeight());
    }

    public void onDestroy() {
        stopCamera();
        ScanRectHelper.setScanBox(null, 0);
        mDelegate = null;
    }

    private void startPreview() {
        if (mCamera == null || !mSurfaceReady || mPreviewing) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mPreview.getHolder());
            mCamera.setDisplayOrientation(90);
            if (mSpotting) {
                mCamera.setPreviewCallback(this);
            }
            mCamera.startPreview();
            mPreviewing = true;
        } catch (Exception e) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        if (mCamera != null && mPreviewing) {
            mCamera.stopPreview();
            mPreviewing = false;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (!mSpotting || mDecoding || data == null) {
            return;
        }
        Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        final int width = size.width;
        final int height = size.height;
        mDecoding = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result;
                try {
                    result = decodeFrame(data, width, height);
                } finally {
                    mDecoding = false;
                }
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mSpotting && mDelegate != null) {
                            mSpotting = false;
                            if (mCamera != null) {
                                mCamera.setPreviewCallback(null);
                            }
                            mDelegate.onScanQRCodeSuccess(result);
                        }
                    }
                });
            }
        }, "QRCodeView-decode").start();
    }
}
