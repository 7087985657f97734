package com.cyveren.running.imagecrop.stickerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * 操作支持数据获取接口
 *
 */
public interface ISupportOperation {
	/**
	 * 进行平移操作时回调
	 * <p>
	 * @param dx 平移的距离
	 * @param dy 平移的距离
	 */
	void translate(float dx, float dy);

	/**
	 *  进行缩放操作时回调
	 * @param sx 在屏幕x轴上的缩放比
	 * @param sy 在屏幕y轴上的缩放比
	 */
	void scale(float sx, float sy);

	/**
	 *  进行旋转操作时回调
	 * @param degree 旋转的角度
	 */
	void rotate(float degree);

	/**
	 *  进行绘制时回调
	 * @param canvas Canvas
	 * @param mPaint Paint
	 */
	void onDraw(Canvas canvas, Paint mPaint);

	/**
	 * 进行触摸操作时回调
	 */
	void onTouch(MotionEvent event);

}
