/*
 * Text view that paints a filled circle behind its text. The circle's diameter is the shorter
 * side, and the circle is centered along the longer side. Its color comes from the view's
 * styleable attribute or a fixed default, and the paint is built once in the constructor and
 * reused on every draw.
 */
package com.cyveren.running.run.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyveren.running.R;

public class CircleBgTextView extends TextView {
  private static final int defaultColor = Color.parseColor("#2dc9d7");

  private Paint paint;

  public CircleBgTextView(Context context) {
    this(context, null);
  }

  public CircleBgTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircleBgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleBgTextView);
    // Index 0 is the first attribute of the CircleBgTextView styleable. When the layout does not
    // set it, defaultColor is used.
    int bgColor = typedArray.getColor(0, defaultColor);
    // The color has already been read into a local, so the typed array can be released here.
    typedArray.recycle();

    paint = new Paint();
    paint.setColor(bgColor);
    paint.setAntiAlias(true);
  }

  @Override protected void onDraw(final Canvas canvas) {

    int measuredWidth = getWidth();
    int measuredHeight = getHeight();
    int diameter = Math.min(measuredHeight, measuredWidth);
    int diameterRadius = diameter/2;

    // For width 200 and height 100, the diameter is 100, the radius 50 and the margin 100 - 50 =
    // 50, so the oval spans x 50..150 and y 0..100, which is a circle.
    if (measuredWidth > measuredHeight) {
      int horizontMargin = measuredWidth / 2 - diameterRadius;
      canvas.drawOval(new RectF(horizontMargin, 0, measuredWidth - horizontMargin, measuredHeight), paint);
    } else {
      int verticalMargin = measuredHeight / 2 - diameterRadius;
      canvas.drawOval(new RectF(0, verticalMargin, measuredWidth, measuredHeight - verticalMargin), paint);
    }
    // Calling super last draws the text on top of the circle rather than under it.
    super.onDraw(canvas);
  }
}
