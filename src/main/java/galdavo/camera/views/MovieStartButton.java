/*
 * Draws a ring around the button that shows recording progress. A full ring is drawn in the
 * background colour, then a clockwise arc from the top in the progress colour. The arc's sweep is
 * the summed duration of the MediaObject's parts, scaled against a 10 000 ms full circle. While
 * the view is attached, a handler loop redraws it every 300 ms.
 */
package galdavo.camera.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Button;

import galdavo.camera.model.MediaObject;

public class MovieStartButton extends Button {
    /**
     * Milliseconds that one full 360° sweep stands for.
     */
    private long duration = 10000;
    private long nowMillis = 0;
    private int backgroundColor = Color.parseColor("#ffffff");
    private int progressColor = Color.parseColor("#2dc9d7");
    private int strokeWidth = 0;
    private Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            // What 0 reschedules itself every 300 ms; what 1 redraws once and then hands over to
            // that loop after 50 ms.
            switch (msg.what){
                case 0:
                    invalidate();
                    sendEmptyMessageDelayed(0, 300);
                    break;
                case 1:
                    invalidate();
                    sendEmptyMessageDelayed(0, 50);
                    break;
            }
            super.dispatchMessage(msg);
        }
    };
    private MediaObject mediaObject;
    private Paint paint = new Paint();

    public MovieStartButton(Context context) {
        this(context, null);
    }

    public MovieStartButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieStartButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converted here because pixel density is only known from the Context.
        strokeWidth = dpToPx(context, 2);
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 2 dp at density 2.75 gives 5.5 +
        // 0.5 = 6.
        return (int) ((dp * density) + 0.5f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the redraw loop.
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop by dropping the pending what-0 message.
        handler.removeMessages(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed from the media parts on every draw. With no MediaObject, or a null part list,
        // the progress stays at 0.
        nowMillis = 0;
        if (mediaObject != null && mediaObject.getMedaParts() != null) {
            int duration;
            for (MediaObject.MediaPart part : mediaObject.getMedaParts()) {
                duration = part.getDuration();
                nowMillis += duration;
            }
        }
        // Example: parts of 2500 and 2500 ms give 5000 × 360 / 10000 = 180°, a half ring.
        float angle = nowMillis * 360 / (duration * 1.0f);
        // Insetting by the stroke width keeps the stroked arc inside the view's bounds.
        final RectF rectF = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        paint.setColor(backgroundColor);
        canvas.drawArc(rectF, 0, 360, false, paint);
        paint.setColor(progressColor);
        // −90° starts the arc at twelve o'clock; a positive sweep runs clockwise.
        canvas.drawArc(rectF, -90, angle, false, paint);
    }

    public void setmMediaObject(MediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public void setmNowMillions(long millis) {
        // This value only lasts until the next onDraw, which zeroes nowMillis and sums the media
        // parts again.
        this.nowMillis = millis;
        invalidate();
    }
}
