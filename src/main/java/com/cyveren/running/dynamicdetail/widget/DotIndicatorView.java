/*
 * Draws a row of equal circles centred in the view and paints the circle at selectedIndex in the
 * selected colour and the rest in the normal colour. The constructor reads colours, count, radius
 * and spacing from styled attributes and builds one Paint per colour. updatePosition and
 * setItemsNumber change the state and call invalidate to redraw.
 */
package com.cyveren.running.dynamicdetail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cyveren.running.R;

public class DotIndicatorView extends View {

    private int viewWidth;
    private int viewHeight;

    //颜色
    private int normalColor = Color.BLACK;
    private int selectedColor = Color.RED;


    // 轮播点数量
    private int itemsNumber = 3;
    // 轮播点半径
    private int dotRadius = 8;
    // 轮播点之间间隔
    private int dotSpacing = 8;

    private int selectedIndex = 0;

    private float positionOffset = 0;

    private Paint normalPaint;
    private Paint selectedPaint;

    public DotIndicatorView(Context context) {
        this(context, null);
    }

    public DotIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The attributes below are read by index in the DotIndicatorView styleable array, so the
        // indexes depend on the order in which the attributes are declared there.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DotIndicatorView, defStyleAttr, 0);

        normalColor = typedArray.getColor(1, Color.BLACK);
        selectedColor = typedArray.getColor(2, Color.RED);
        itemsNumber = typedArray.getInt(0, 3);
        // The default 8 for radius and spacing is taken as raw pixels, not dp.
        dotRadius = typedArray.getDimensionPixelSize(3, 8);
        dotSpacing = typedArray.getDimensionPixelSize(4, 8);

        typedArray.recycle();


        normalPaint = new Paint();
        normalPaint.setColor(normalColor);
        normalPaint.setAntiAlias(true);

        selectedPaint = new Paint();
        selectedPaint.setColor(selectedColor);
        selectedPaint.setAntiAlias(true);
    }

    /**
     * A selectedPosition outside 0 to itemsNumber-1 leaves every dot in the normal colour.
     */
    public void updatePosition(int selectedPosition, float positionOffset) {

        this.selectedIndex = selectedPosition;
        this.positionOffset = positionOffset;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The row's width is every diameter plus every gap. With width 100, 3 dots, radius 8 and
        // spacing 8, the row is 48 + 16 = 64 wide and startX = (100 - 64) / 2 = 18. Centres fall
        // at 26, 50 and 74, so the row runs from 18 to 82.
        float startX = (viewWidth - (itemsNumber - 1) * dotSpacing - 2 * itemsNumber * dotRadius) / 2.0F;
        // getHeight() / 2 is integer division, so an odd height rounds the centre down by half a
        // pixel.
        float cy = getHeight() / 2;


        for (int i = 0; i < itemsNumber; i++) {
            float cx = startX + dotRadius + 2 * i * dotRadius + i * dotSpacing;

            if (selectedIndex == i) {

                canvas.drawCircle(cx, cy, dotRadius, selectedPaint);
            } else {

                canvas.drawCircle(cx, cy, dotRadius, normalPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // viewWidth is only set here, so it stays 0 until the first layout pass.
        viewWidth = w;
        viewHeight = h;
    }

    public void setItemsNumber(int itemsNumber) {
        this.itemsNumber = itemsNumber;
        invalidate();
    }


}
