package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import android.util.AttributeSet;

/**
 * Takes GifMovieView's attributes from its layout: "gif", the raw resource it plays, and "paused".
 */
class AttributeListener implements ResourceHelper.AttributeCallback {
    private final GifMovieView view;

    AttributeListener(GifMovieView view) {
        this.view = view;
    }

    @Override
    public void onAttribute(String name, AttributeSet attrs, int index) {
        if ("gif".equals(name)) {
            view.resourceId = attrs.getAttributeResourceValue(index, -1);
        } else if ("paused".equals(name)) {
            view.paused = attrs.getAttributeBooleanValue(index, false);
        }
    }
}
