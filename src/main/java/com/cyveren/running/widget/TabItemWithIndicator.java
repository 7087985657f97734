/*
 * A radio button that, when marked through setIsSelected, draws a filled bar along its bottom edge
 * between the paddings and switches its text color. The mark lives in its own isSelected flag, not
 * in the button's checked state, so the owner must call setIsSelected to change it.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.cyveren.running.R;
import com.cyveren.running.utils.DensityUtils;

public class TabItemWithIndicator extends AppCompatRadioButton {

    private int indicatorWidth; //指示位置长度
    private int selectedLineColor;//指示位置的颜色
    private boolean isSelected; //是否被选中
    private Paint paint;//画笔

    public TabItemWithIndicator(Context context) {
        this(context, null);
    }

    public TabItemWithIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabItemWithIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        // Attributes are read by index in the TabItemWithIndicator styleable: index 2 for the bar
        // thickness, 0 for the marked text color and 1 for the initial mark.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabItemWithIndicator);


        //获取各种属性

        indicatorWidth = array.getDimensionPixelSize(2, DensityUtils.dip2px(context, 3));
        selectedLineColor = array.getColor(0, Color.parseColor("#E5E5E5"));
        isSelected = array.getBoolean(1, false);
        array.recycle();

        //画笔初始化

        paint = new Paint();

        //设置画笔颜色

        paint.setColor(Color.parseColor("#EEBB1B"));

        paint.setStrokeWidth(indicatorWidth + 2);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isSelected) {
            int paddingLight = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int width = getWidth();
            int height = getHeight();

            // The bar is indicatorWidth + 2 pixels tall. With indicatorWidth 6 and a height of 40
            // it covers y 32 to 40, drawn in the paint's fixed color, not in selectedLineColor.
            canvas.drawRect(paddingLight, height - indicatorWidth - 2, width - paddingRight, height, paint);
        }
    }


    /**
     * 提供的设置是否被选中的函数
     *
     * @param isSelected
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;

        //设置文字颜色

        setTextColor(isSelected ? selectedLineColor : Color.parseColor("#999AA0"));
        setTextSize(16);

        invalidate();
    }
}
