/*
 * Draws a white filled arch across the full width of the view, from the bottom-left corner up
 * toward the top center and down to the bottom-right corner. All three constructors set up the
 * same paint, so the view looks the same whether it is built in code or inflated from XML.
 */
package com.cyveren.running.run.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 运动页底部贝塞尔曲线的view
 */
public class ArcBgView extends View {
  private Paint paint;

  public ArcBgView(Context context) {
    super(context);
    initPaint(context);
  }

  public ArcBgView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaint(context);
  }

  public ArcBgView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaint(context);
  }

  private void initPaint(Context context) {
    paint = new Paint();
    paint.setColor(Color.WHITE);
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Path path = new Path();
    int width = getWidth();
    int height = getHeight();
    path.reset();
    path.moveTo(0, height);
    // The first control point equals the start point, so the arch leans and never reaches the top
    // edge. With width 400 and height 100, the curve's midpoint parameter lands at (125, 62.5).
    path.cubicTo(0, height, width / 2, 0, width, height);
    path.moveTo(width, height);
    path.close();

    // The fill style treats the open curve as closed along the bottom edge, so the area under the
    // arch is painted.
    canvas.drawPath(path, paint);
  }
}
