package com.cyveren.running.imagecrop.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * One sticker on a picture: its bitmap (from stickerFile) placed by a matrix. pointX/pointY is the
 * sticker's centre in the layer, scaleX/scaleY and degrees how it was resized and turned. While the
 * sticker is held, its CatchPointTouch hears onSelect/onRelease and its CatchPointXY each finger
 * position.
 */
public class Sticker implements ISupportOperation {

    /** Told when the sticker is taken hold of and let go. */
    public interface CatchPointTouch {
        void onSelect();

        void onRelease();
    }

    /** Told where the finger is while the sticker is held (layer coordinates). */
    public interface CatchPointXY {
        void onPointMove(float x, float y);
    }

    private final String stickerFile;
    private final Bitmap bitmap;
    private final CatchPointTouch catchPointTouch;
    private final CatchPointXY catchPointXY;
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private float pointX;
    private float pointY;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float degrees;

    public Sticker(Context context, String stickerFile, Bitmap bitmap, CatchPointTouch catchPointTouch, CatchPointXY catchPointXY) {
        this.stickerFile = stickerFile;
        this.bitmap = bitmap;
        this.catchPointTouch = catchPointTouch;
        this.catchPointXY = catchPointXY;
        pointX = bitmap.getWidth() / 2f;
        pointY = bitmap.getHeight() / 2f;
    }

    /** Whether the layer point (x, y) falls on the sticker. */
    public boolean contains(float x, float y) {
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= bitmap.getWidth() && point[1] >= 0 && point[1] <= bitmap.getHeight();
    }

    @Override
    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        pointX += dx;
        pointY += dy;
    }

    @Override
    public void scale(float sx, float sy) {
        matrix.postScale(sx, sy, pointX, pointY);
        scaleX *= sx;
        scaleY *= sy;
    }

    @Override
    public void rotate(float degree) {
        matrix.postRotate(degree, pointX, pointY);
        degrees = (degrees + degree) % 360;
    }

    @Override
    public void onDraw(Canvas canvas, Paint mPaint) {
        canvas.drawBitmap(bitmap, matrix, mPaint);
    }

    @Override
    public void onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (catchPointTouch != null) {
                    catchPointTouch.onSelect();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (catchPointXY != null) {
                    catchPointXY.onPointMove(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (catchPointTouch != null) {
                    catchPointTouch.onRelease();
                }
                break;
            default:
                break;
        }
    }

    public String getStickerFile() {
        return stickerFile;
    }

    public float getPointX() {
        return pointX;
    }

    public float getPointY() {
        return pointY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getDegrees() {
        return degrees;
    }
}
