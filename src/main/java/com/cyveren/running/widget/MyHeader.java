/*
 * A pull-to-refresh header for SmartRefreshLayout, showing a frame-animated icon beside a status
 * text in a centered horizontal LinearLayout. The refresh layout drives it: onStateChanged sets
 * the text for each state, onStartAnimator starts the icon animation, and onFinish stops it, shows
 * the result and sets the delay before the header retracts. Drag progress is not used.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.utils.DensityUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

public class MyHeader extends LinearLayout implements RefreshHeader {
    /**
     * 指示器
     */
    private ProgressDrawable mProgressDrawable;
    private TextView mHeaderText;
    private ImageView mProgressView;
    Animation rotate;
    AnimationDrawable animationDrawable;

    public MyHeader(Context context) {
        super(context);
        initView(context);
    }

    public MyHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        mHeaderText = new TextView(context);
        mProgressView = new ImageView(context);
        mProgressView.setBackgroundResource(R.drawable.refresh_head);
        // The refresh_head drawable must be an animation list, or this cast throws
        // ClassCastException.
        animationDrawable = (AnimationDrawable) mProgressView.getBackground();
        // The icon is 20dp wide and 23dp high.
        int iconWidth = DensityUtils.dip2px(context, 20);
        int iconHeight = DensityUtils.dip2px(context, 23);
        addView(mProgressView, iconWidth, iconHeight);
        addView(mHeaderText);
        // The header is at least 60dp tall, even if the icon and text need less.
        setMinimumHeight(DensityUtils.dip2px(context, 60));
    }

    /**
     * The header keeps no kernel or height, so the initial sizing callback has nothing to store.
     */
    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        // This starts the frame animation from the background obtained in initView; onFinish stops
        // it.
        animationDrawable.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean isSuccess) {
        animationDrawable.stop();
        if (isSuccess) {
            mHeaderText.setText("刷新完成");
        } else {
            mHeaderText.setText("刷新失败");
        }
        // The layout waits the returned 500 ms before the header springs back, so the success or
        // failure text stays visible.
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // None and PullDownToRefresh share one prompt; states not listed keep whatever text was
        // last set.
        switch (newState) {
            case None:
                mHeaderText.setText("下拉开始刷新");
                break;
            case PullDownToRefresh:
                mHeaderText.setText("下拉开始刷新");
                break;
            case Refreshing:
                mHeaderText.setText("正在刷新");
                break;
            case ReleaseToRefresh:
                mHeaderText.setText("释放立即刷新");
                // Reaching ReleaseToRefresh calls autoRefresh at once, so the refresh starts as
                // soon as the pull passes the threshold, without waiting for the finger to lift.
                refreshLayout.autoRefresh();
                break;
        }
    }

    @NonNull
    @Override
    public View getView() {
        // The header draws itself, so the layout is handed this view.
        return MyHeader.this;//真实的视图就是自己，不能返回null
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move together with the content as it is pulled.
        return SpinnerStyle.Translate;//指定为平移
    }

}
