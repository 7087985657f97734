// Stand-in for Leonids (com.plattysoft.leonids.ParticleSystem): emits image particles from the centre
// of a view at a given rate; each flies off at a random speed and angle in range, accelerates, spins,
// has a random scale and disappears when its time to live is over. Drawn over the activity's content.
package com.plattysoft.leonids;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ParticleSystem {
    private final Activity mActivity;
    private final int mMaxParticles;
    private final Bitmap mBitmap;
    private final long mTimeToLive;
    private final Random mRandom = new Random();
    private final List<Particle> mParticles = new ArrayList<>();

    private float mSpeedMin;
    private float mSpeedMax;
    private int mAngleMin;
    private int mAngleMax;
    private float mRotationSpeed;
    private float mAcceleration;
    private int mAccelerationAngle;
    private float mScaleMin = 1f;
    private float mScaleMax = 1f;

    private ParticleField mField;
    private float mEmitX;
    private float mEmitY;
    private int mParticlesPerSecond;
    private long mLastEmit;
    private float mPending;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
        mActivity = activity;
        mMaxParticles = maxParticles;
        mBitmap = BitmapFactory.decodeResource(activity.getResources(), drawableRedId);
        mTimeToLive = timeToLive;
    }

    /** Speed in px per ms, angles in degrees (0 is to the right, 90 is down). */
    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        mSpeedMin = speedMin;
        mSpeedMax = speedMax;
        mAngleMin = minAngle;
        mAngleMax = maxAngle;
        return this;
    }

    /** Degrees per second. */
    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        mRotationSpeed = rotationSpeed;
        return this;
    }

    /** px per ms squared, in the direction of the angle. */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        mAcceleration = acceleration;
        mAccelerationAngle = angle;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        mScaleMin = minScale;
        mScaleMax = maxScale;
        return this;
    }

    /** Keeps emitting particlesPerSecond particles from the centre of the emitter view. */
    public void emit(View emitter, int particlesPerSecond) {
        int[] location = new int[2];
        emitter.getLocationInWindow(location);
        ViewGroup parent = (ViewGroup) mActivity.getWindow().getDecorView();
        int[] parentLocation = new int[2];
        parent.getLocationInWindow(parentLocation);
        mEmitX = location[0] - parentLocation[0] + emitter.getWidth() / 2f;
        mEmitY = location[1] - parentLocation[1] + emitter.getHeight() / 2f;
        mParticlesPerSecond = particlesPerSecond;
        mLastEmit = SystemClock.uptimeMillis();
        if (mField == null) {
            mField = new ParticleField(mActivity);
            parent.addView(mField, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mField.postInvalidateOnAnimation();
    }

    /** Stops emitting and removes the particles, with the view they are drawn in. */
    public void cancel() {
        mParticlesPerSecond = 0;
        mParticles.clear();
        if (mField != null && mField.getParent() != null) {
            ((ViewGroup) mField.getParent()).removeView(mField);
        }
        mField = null;
    }

    private void step(long now) {
        if (mParticlesPerSecond > 0) {
            mPending += (now - mLastEmit) * mParticlesPerSecond / 1000f;
            while (mPending >= 1 && mParticles.size() < mMaxParticles) {
                mParticles.add(newParticle(now));
                mPending -= 1;
            }
            if (mParticles.size() >= mMaxParticles) {
                mPending = 0;
            }
        }
        mLastEmit = now;
        Iterator<Particle> it = mParticles.iterator();
        while (it.hasNext()) {
            if (now - it.next().born > mTimeToLive) {
                it.remove();
            }
        }
    }

    private Particle newParticle(long now) {
        Particle p = new Particle();
        p.born = now;
        float speed = mSpeedMin + mRandom.nextFloat() * (mSpeedMax - mSpeedMin);
        double angle = Math.toRadians(mAngleMin + (mAngleMax > mAngleMin ? mRandom.nextInt(mAngleMax - mAngleMin + 1) : 0));
        p.vx = (float) (speed * Math.cos(angle));
        p.vy = (float) (speed * Math.sin(angle));
        p.scale = mScaleMin + mRandom.nextFloat() * (mScaleMax - mScaleMin);
        // Each particle starts at a random rotation from 0 to 359 degrees, unlike Leonids, whose
        // particles start unrotated unless an initial rotation range is set.
        p.rotation = mRandom.nextInt(360);
        return p;
    }

    private static class Particle {
        long born;
        float vx;
        float vy;
        float scale;
        float rotation;
    }

    private class ParticleField extends View {
        private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Matrix mMatrix = new Matrix();

        ParticleField(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            long now = SystemClock.uptimeMillis();
            step(now);
            if (mBitmap == null) {
                return;
            }
            double accAngle = Math.toRadians(mAccelerationAngle);
            float ax = (float) (mAcceleration * Math.cos(accAngle));
            float ay = (float) (mAcceleration * Math.sin(accAngle));
            for (Particle p : mParticles) {
                float t = now - p.born;
                float x = mEmitX + p.vx * t + ax * t * t / 2;
                float y = mEmitY + p.vy * t + ay * t * t / 2;
                mMatrix.reset();
                mMatrix.postTranslate(-mBitmap.getWidth() / 2f, -mBitmap.getHeight() / 2f);
                mMatrix.postScale(p.scale, p.scale);
                mMatrix.postRotate(p.rotation + mRotationSpeed * t / 1000f);
                mMatrix.postTranslate(x, y);
                canvas.drawBitmap(mBitmap, mMatrix, mPaint);
            }
            if (mParticlesPerSecond > 0 || !mParticles.isEmpty()) {
                postInvalidateOnAnimation();
            }
        }
    }
}
