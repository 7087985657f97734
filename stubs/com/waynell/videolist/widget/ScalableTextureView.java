// Stand-in for VideoListPlayer's ScalableTextureView: a TextureView that scales the video's frame to
// its own size by the chosen ScaleType.
package com.waynell.videolist.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

public class ScalableTextureView extends TextureView {

    /**
     * This stub offers only CENTER_CROP, so every transform is a centred crop, while the library's
     * view has more scale types.
     */
    public enum ScaleType {
        CENTER_CROP
    }

    private ScaleType mScaleType = ScaleType.CENTER_CROP;
    private int mContentWidth;
    private int mContentHeight;

    public ScalableTextureView(Context context) {
        super(context);
    }

    public ScalableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
        updateTextureViewSize();
    }

    protected void setContentSize(int width, int height) {
        mContentWidth = width;
        mContentHeight = height;
        updateTextureViewSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTextureViewSize();
    }

    /** The texture is stretched to the view; this matrix restores the aspect ratio and crops. */
    private void updateTextureViewSize() {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (mContentWidth == 0 || mContentHeight == 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        Matrix matrix = new Matrix();
        if (mScaleType == ScaleType.CENTER_CROP) {
            float scale = Math.max(viewWidth / mContentWidth, viewHeight / mContentHeight);
            float scaleX = mContentWidth * scale / viewWidth;
            float scaleY = mContentHeight * scale / viewHeight;
            matrix.setScale(scaleX, scaleY, viewWidth / 2, viewHeight / 2);
        }
        setTransform(matrix);
        invalidate();
    }
}
