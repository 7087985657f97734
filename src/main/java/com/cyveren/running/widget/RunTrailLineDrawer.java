/*
 * Builds a colored polyline from points fed in one at a time and draws a growing fraction of it.
 * putData turns each new point into a record holding a path, a LinearGradient and the length of
 * the newest leg, and sums those lengths. onDrawPath draws whole records up to percent of that
 * sum, cuts the record where that point falls, and saves the end coordinates for getEndCirclePos.
 */
package com.cyveren.running.widget;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Shader;

import com.cyveren.running.run.RunPathRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹绘制驱动者
 */

public class RunTrailLineDrawer {


    /**
     * Color and position of the previous point; the lastlast fields hold the point before that.
     */
    private int lastColor;
    private Point lastPoint;
    private int lastlastColor;
    private Point lastlastPoint;
    private float pathLength;
    /**
     * Number of points received, which decides whether a point starts the line, makes the first
     * leg or makes a two-leg record.
     */
    private int sourceNum=0;
    //总路程
    private float mSumLength;
    //当前显示出来的路程
    private float currentLength;
    //当前的结束路程
    private float currentEndLength;
    private float offsetStartLength;
    private float offsetEndLength;
    private PathMeasure mDrawPathMeasuer;
    private float[] mOffsetEndPos;

    private List<RunPathRecord> mDrawData=new ArrayList<>();
    private PathMeasure mPathMeasure;


    //运动起点位置(X,Y)
    private float[] mStartPos=new float[2];
    private Path offsetDestPath;

    public RunTrailLineDrawer() {
        offsetDestPath=new Path();
    }

    /**
     * 逐段加点
     * @param p
     */
    public void putData(Point p,int color){
        if(sourceNum==0){
            lastColor=color;
            lastPoint=p;
            sourceNum++;
            mStartPos[0]=p.x;
            mStartPos[1]=p.y;
        }else if(sourceNum==1){
            Path path =new Path();
            path.moveTo(lastPoint.x,lastPoint.y);
            path.lineTo(p.x,p.y);
            LinearGradient shader=new LinearGradient(lastPoint.x,lastPoint.y,p.x,p.y,new int[]{lastColor,color},null, Shader.TileMode.CLAMP);
            RunPathRecord pathRecord=new RunPathRecord();
            if(mPathMeasure==null){
                mPathMeasure =new PathMeasure(path,false);
            }else {
                mPathMeasure.setPath(path,false);
            }
            pathLength= mPathMeasure.getLength();
            mSumLength+=pathLength;
            pathRecord.setLength(pathLength);
            pathRecord.setPath(path);
            pathRecord.setShader(shader);
            pathRecord.setEndColor(color);
            mDrawData.add(pathRecord);
            sourceNum++;
            lastlastColor=lastColor;
            lastlastPoint=lastPoint;
            lastColor=color;
            lastPoint=p;

        }else {
            RunPathRecord pathRecord=new RunPathRecord();
            Path path =new Path();
            path.moveTo(lastPoint.x,lastPoint.y);
            path.lineTo(p.x,p.y);
            if(mPathMeasure==null){
                mPathMeasure =new PathMeasure(path,false);
            }else {
                mPathMeasure.setPath(path,false);
            }
            pathLength= mPathMeasure.getLength();
            mSumLength+=pathLength;
            pathRecord.setLength(pathLength);
            path.reset();
            path.moveTo(lastlastPoint.x,lastlastPoint.y);
            path.lineTo(lastPoint.x,lastPoint.y);
            path.lineTo(p.x,p.y);
            pathRecord.setPath(path);
            // With null positions the three colors are spread evenly, so the middle color sits at
            // the midpoint of the line from lastlast to p.
            LinearGradient shader=new LinearGradient(lastlastPoint.x,lastlastPoint.y,p.x,p.y,new int[]{lastlastColor,lastColor,color},null, Shader.TileMode.CLAMP);
            pathRecord.setShader(shader);
            pathRecord.setEndColor(color);
            mDrawData.add(pathRecord);
            sourceNum++;
            lastlastColor=lastColor;
            lastlastPoint=lastPoint;
            lastColor=color;
            lastPoint=p;

        }
    }


    /**
     * 根据比例绘制
     */
    public synchronized void onDrawPath(Canvas canvas,Paint paint, float percent) {
        if(mDrawData==null){
            return;
        }
        currentLength=0;
        currentEndLength=percent*mSumLength;
        offsetDestPath.reset();
        for(int i=0;i<mDrawData.size();i++) {
            currentLength+=mDrawData.get(i).getLength();
            //肯定每个段只绘制一段
            if(currentLength>currentEndLength||i==mDrawData.size()-1) {
                // The last record is always cut, even at percent 1, where its end offset equals
                // its full path length.
                if(i==0) {
                    offsetStartLength=0;
                    offsetEndLength=currentEndLength;
                }else {
                    // Skips the repeated previous leg, whose length is the previous record's
                    // stored length. The end is that length plus how far the target lies past the
                    // earlier records. With legs 30, 40 and 50 and percent 0.5, the target is 60:
                    // record 0 is drawn whole, and record 1 is cut from 30 to 30 + (60 - 30) = 60.
                    offsetStartLength=mDrawData.get(i-1).getLength();
                    offsetEndLength=currentEndLength-(currentLength-offsetStartLength)+mDrawData.get(i).getLength();

                }
                if(mDrawPathMeasuer==null){
                    mDrawPathMeasuer=new PathMeasure();
                }
                if(mOffsetEndPos==null){
                    mOffsetEndPos=new float[2];
                }
                mDrawPathMeasuer.setPath(mDrawData.get(i).getPath(),false);
                mDrawPathMeasuer.getSegment(offsetStartLength,offsetEndLength,offsetDestPath,true);
                // The end position changes only when a record is cut. At percent 1 the last record
                // is cut at its end, and it stays null while there is no record.
                mDrawPathMeasuer.getPosTan(offsetEndLength,mOffsetEndPos,null);
                paint.setColor(mDrawData.get(i).getEndColor());
                paint.setShader(mDrawData.get(i).getShader());
                canvas.drawPath(offsetDestPath,paint);
                break;
            }
            paint.setColor(mDrawData.get(i).getEndColor());
            paint.setShader(mDrawData.get(i).getShader());
            // A record before the cut point is drawn whole with its own gradient, overlapping leg
            // included.
            canvas.drawPath(mDrawData.get(i).getPath(),paint);
        }

    }

    /**
     * Returns the drawer's own array, rewritten on each cut; it is null until the first draw that
     * reaches a record.
     */
    public float[] getEndCirclePos(){
        return mOffsetEndPos;
    }

    /**
     * Also the drawer's own array. It holds zeros before any point, and the first point's
     * coordinates after that.
     */
    public float[] getStartPos(){
        return mStartPos;
    }


}
