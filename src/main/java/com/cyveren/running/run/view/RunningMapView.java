/*
 * Map view that counts down to an automatic recenter on the current position. Callers tick the
 * countdown repeatedly and receive onToResumeCenter through the listener. Touching the map pauses
 * ticking, and lifting the finger restarts the count at 8. After a reset, the listener fires once
 * and then stays quiet until the next reset.
 */
package com.cyveren.running.run.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.amap.api.maps.MapView;

public class RunningMapView extends MapView {

	private int resumeCenterIndex = -1; //自动跳转回当前位置的计数器
	private OnResumeCenterListener listener ;
	private boolean autoResumeEnabled = true; //自动跳回当前位置

	public RunningMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RunningMapView(Context context) {
		super(context);
	}

	/**
	 * 自动跳转回当前位置的倒计时
	 */
	public void tickResumeCountdown(){
		if(!autoResumeEnabled){
			return;
		}
		// Trace after a reset to 8: nine ticks take the count down to -1, the tenth fires the
		// listener and sets it to -2, and later ticks do nothing. The starting value of -1 makes
		// the first tick fire right away once a listener is set.
		if(resumeCenterIndex >= 0){
			resumeCenterIndex --;
		}else if(resumeCenterIndex == -1 && listener != null){
			resumeCenterIndex --;
			listener.onToResumeCenter();
		}
	}

	/**
	 * 重新计数
	 */
	synchronized public void resetResumeCountdown(){
		resumeCenterIndex = 8;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The count is reset on down and again on up, so the countdown measures time from release,
		// not from first contact.
		switch (ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				//触摸地图时暂停自动复位
				autoResumeEnabled = false;
				resetResumeCountdown();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				autoResumeEnabled = true;
				resetResumeCountdown();
				break;
		}
		// The event is always passed on so the map still pans and zooms.
		return super.dispatchTouchEvent(ev);
	}

	synchronized public int getmResumeCenterIndex() {
		return resumeCenterIndex;
	}

	public void setmInterfaceListener(OnResumeCenterListener interfaceListener) {
		this.listener = interfaceListener;
	}

	public interface OnResumeCenterListener{
		void onToResumeCenter();
	}
}
