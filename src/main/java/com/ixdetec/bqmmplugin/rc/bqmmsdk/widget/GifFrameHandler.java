package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * GifMovieView's handler on the main thread: a GIF that MovieLoadTask read arrives here and is set
 * on the view.
 */
class GifFrameHandler extends Handler {
    static final int MOVIE_LOADED = 1;
    private final GifMovieView view;

    GifFrameHandler(GifMovieView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MOVIE_LOADED && msg.obj instanceof byte[]) {
            view.setResource((byte[]) msg.obj);
        }
    }
}
