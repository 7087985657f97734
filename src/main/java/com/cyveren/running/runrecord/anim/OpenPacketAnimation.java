package com.cyveren.running.runrecord.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * The red packet's open button turning once about its vertical axis (a full 360 degree flip round
 * its centre), as the packet is being opened. Repeat it with setRepeatCount for more turns.
 */
public class OpenPacketAnimation extends Animation {
    private static final long DURATION = 500;

    private final Camera mCamera = new Camera();
    private float mCenterX;
    private float mCenterY;

    public OpenPacketAnimation() {
        setDuration(DURATION);
        setInterpolator(new LinearInterpolator());
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCenterX = width / 2f;
        mCenterY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // e.g. half way through a turn the button stands at 180 degrees, seen from behind
        float degrees = 360f * interpolatedTime;
        Matrix matrix = t.getMatrix();
        mCamera.save();
        mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
