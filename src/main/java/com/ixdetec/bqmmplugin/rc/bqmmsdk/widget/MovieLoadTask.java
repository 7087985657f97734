package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a GIF file for GifMovieView off the main thread and hands its bytes to the view's handler,
 * which shows them. A file that can't be read shows nothing new.
 */
class MovieLoadTask implements Runnable {
    private final GifMovieView view;
    private final String path;

    MovieLoadTask(GifMovieView view, String path) {
        this.view = view;
        this.path = path;
    }

    @Override
    public void run() {
        byte[] bytes;
        try (InputStream in = new FileInputStream(path)) {
            bytes = GifMovieView.readStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (bytes != null && bytes.length > 0) {
            view.handler.obtainMessage(GifFrameHandler.MOVIE_LOADED, bytes).sendToTarget();
        }
    }
}
