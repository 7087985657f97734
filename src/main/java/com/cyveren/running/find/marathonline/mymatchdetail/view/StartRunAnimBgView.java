/*
 * Fills the view with eleven slanted parallelogram bands in one solid color. onSizeChanged records
 * the size, derives band and gap thickness from the height, rebuilds the paths and redraws, while
 * onDraw only fills the stored paths. Until a size is known the path list is empty and nothing is
 * drawn.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StartRunAnimBgView extends View {


    private Paint paint;
    private int unitSize = 27;
    private int gapSize = 13;

    private int viewWidth;
    private int viewHeight;


    private List<Path> paths = new ArrayList<>();

    public StartRunAnimBgView(Context context) {
        super(context);
        initPaint();
    }

    public StartRunAnimBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public StartRunAnimBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    //根据View的长宽生成平行四边形的path数组
    private void buildPaths(){
        paths.clear();
        for(int i=0;i<11;i++){
            Path path = new Path();
            // Each band is unitSize tall at both edges, with its left end stacked up from the
            // bottom and its right end stacked down from the top. For example, with height 660,
            // unitSize is 10 and gapSize is 20: band 0 spans y 350–360 on the left and 0–10 on the
            // right.
            path.moveTo(0,viewHeight-(11-i)*unitSize-(11-i-1)*gapSize);
            path.lineTo(viewWidth,(unitSize+gapSize)*i);
            path.lineTo(viewWidth,unitSize*(1+i)+gapSize*i);
            path.lineTo(0,viewHeight-(gapSize+unitSize)*(11-i-1));
            path.close();
            paths.add(path);
        }
    }

    public void initPaint(){
        paint =new Paint();
        paint.setColor(Color.parseColor("#2dc9d7"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // In the constructors viewHeight is still 0, so both sizes are 0 there. onSizeChanged
        // calls this again with the real height.
        unitSize = (int) (viewHeight*1.0f/66);
        gapSize = unitSize*2;
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(paths==null||paths.size()==0){
            return;
        }

        for(Path path : paths){
            canvas.drawPath(path,paint);
        }

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        initPaint();
        buildPaths();
        invalidate();
    }

}
