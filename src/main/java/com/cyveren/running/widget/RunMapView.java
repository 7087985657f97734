/*
 * Map view that counts down to an automatic recenter. A touch down or up resets the count to
 * RUN_ONREUME_CENTER_MAX, and a down also blocks counting until the matching up or cancel. Callers
 * step the count with minusResumeIndex, and when the count passes -1 the listener's
 * onToResumeCenter fires once.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.amap.api.maps.MapView;

public class RunMapView extends MapView {
    public static final int RUN_ONREUME_CENTER_MAX=8;

    /**
     * At -1 the next counted step fires the listener; -2 means it has fired, and steps do nothing
     * until a reset.
     */
    private int mResumeCenterIndex=-1;
    private boolean mResumeAutoable=true;

    public RunMapView(Context context) {
        super(context);
    }

    public RunMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mResumeAutoable=false;
                resetMaxResumeIndex();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mResumeAutoable=true;
                resetMaxResumeIndex();
                break;
        }
        return super.dispatchTouchEvent(event);
    }


    private OnInterfaceActionListener mInterfaceListener;

    public void setmInterfaceListener(OnInterfaceActionListener mInterfaceListener) {
        this.mInterfaceListener = mInterfaceListener;
    }

    /**
     * From 8, nine steps reach -1 and the tenth fires the listener, leaving -2. At -1 with no
     * listener set, nothing changes.
     */
    public void minusResumeIndex(){
        if(!mResumeAutoable){
            return;
        }
        if(mResumeCenterIndex>=0){
            mResumeCenterIndex--;
        }else if(mResumeCenterIndex==-1){
            if(mInterfaceListener!=null){
                mResumeCenterIndex--;
                mInterfaceListener.onToResumeCenter();
            }
        }
    }
    public synchronized void resetMaxResumeIndex(){
        mResumeCenterIndex=RUN_ONREUME_CENTER_MAX;
    }

    public synchronized int getmResumeCenterIndex() {
        return mResumeCenterIndex;
    }

    public interface OnInterfaceActionListener{
        void onToResumeCenter();
    }

}
