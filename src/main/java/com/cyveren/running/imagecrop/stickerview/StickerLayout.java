/*
 * Draws the stickers in the StickerManager in list order and sends touch gestures to the one under
 * the first finger. ACTION_DOWN picks the held sticker with getSticker. Later moves drag it by the
 * change from lastX/lastY when one finger is down. With two fingers they scale it by the ratio of
 * finger distances and turn it by the change in their angle, both about the sticker's centre. Each
 * event of a held gesture is then passed to the sticker's own onTouch, and held is cleared on up
 * or cancel.
 */
package com.cyveren.running.imagecrop.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker layer over a picture. A new sticker is placed in the middle; one finger drags the
 * sticker under it, two fingers resize and turn it.
 */
public class StickerLayout extends View {

    /** The stickers of a layer, the last added on top. */
    public static class StickerManager {
        private final List<Sticker> stickers = new ArrayList<>();

        /** The top sticker under the layer point (x, y), or null. */
        public Sticker getSticker(float x, float y) {
            // Walks from the end, so where stickers overlap the one drawn last wins; with
            // overlapping stickers at index 0 and 1, index 1 is returned.
            for (int i = stickers.size() - 1; i >= 0; i--) {
                if (stickers.get(i).contains(x, y)) {
                    return stickers.get(i);
                }
            }
            return null;
        }
    }

    private final StickerManager stickerManager = new StickerManager();
    /**
     * FILTER_BITMAP_FLAG smooths the bitmap when its matrix scales or turns it.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP/CANCEL; while null, moves change nothing.
     */
    private Sticker held;
    private float lastX;
    private float lastY;
    /**
     * Two-finger baseline, replaced after each move, so every step scales and turns by the change
     * since the previous event only.
     */
    private float lastDistance;
    private float lastAngle;

    public StickerLayout(Context context) {
        super(context);
    }

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerManager getStickerManager() {
        return stickerManager;
    }

    public void addSticker(Sticker sticker) {
        // Moves the sticker's centre to the view's centre: a 100×60 bitmap starts centred at
        // (50,30), and in a 400×300 view it shifts by (150,120) to (200,150); before layout the
        // size is 0, so the centre goes to (0,0).
        sticker.translate(getWidth() / 2f - sticker.getPointX(), getHeight() / 2f - sticker.getPointY());
        stickerManager.stickers.add(sticker);
        invalidate();
    }

    public void removeSticker(Sticker sticker) {
        // A sticker removed while held (dropped on the bin) stays held until the finger lifts, so it
        // still hears onRelease.
        stickerManager.stickers.remove(sticker);
        invalidate();
    }

    public void removeAllSticker() {
        stickerManager.stickers.clear();
        // Unlike removeSticker, clearing held here means the cleared sticker gets no further
        // events, not even onRelease.
        held = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickerManager.stickers) {
            sticker.onDraw(canvas, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                held = stickerManager.getSticker(event.getX(), event.getY());
                if (held == null) {
                    // Returning false on ACTION_DOWN declines the gesture, so this view gets none
                    // of its later events.
                    return false;
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The baseline is taken only when the second finger lands; a third finger does not
                // reset it.
                if (held != null && event.getPointerCount() == 2) {
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (held == null) {
                    break;
                }
                // Only pointers 0 and 1 count here, and the sticker is not dragged while two or
                // more are down.
                if (event.getPointerCount() >= 2) {
                    float distance = distance(event);
                    float angle = angle(event);
                    // A zero baseline (both fingers on one spot) skips scaling to avoid dividing
                    // by zero; rotation still applies.
                    if (lastDistance > 0) {
                        // Fingers moving from 100 px to 120 px apart give a scale of 1.2 on both
                        // axes.
                        float scale = distance / lastDistance;
                        held.scale(scale, scale);
                    }
                    // An angle going from 30° to 45° turns the sticker 15°, clockwise on screen
                    // since y grows downward.
                    held.rotate(angle - lastAngle);
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    held.translate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen keeps dragging from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // Lifting index 0 reads index 1 and the reverse, so the next one-finger move
                // starts from the remaining finger without a jump.
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Read into a local so the call below uses the sticker held now, even if listener code it
        // reaches changes held.
        Sticker sticker = held;
        if (sticker != null) {
            sticker.onTouch(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Cleared only after onTouch, so the sticker still receives the ACTION_UP that
            // triggers onRelease.
            held = null;
        }
        return true;
    }

    /**
     * Straight-line distance between pointers 0 and 1; needs at least two pointers.
     */
    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.hypot(dx, dy);
    }

    /**
     * Direction in degrees of the line from pointer 0 to pointer 1, from atan2, so within -180 to
     * 180.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
