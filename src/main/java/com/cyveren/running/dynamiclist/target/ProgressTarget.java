/*
 * Passes every Target call on to the wrapped target and adds progress-bar handling around the load
 * callbacks. The model url must be set before the load starts. onLoadStarted registers this object
 * with VideoListGlideModule under that url, and the fetcher then reports bytes read to onProgress.
 * When the load is ready, fails or is cleared, this object is unregistered and the bar is hidden.
 */
package com.cyveren.running.dynamiclist.target;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.cyveren.running.dynamiclist.widget.CircularProgressBar;

import java.io.File;

/**
 * Wraps the target a video download goes to and shows its progress in the row's progress bar: the
 * bar appears when the download starts, follows the bytes read for the model url, and goes away
 * when the file is ready, fails or is cleared.
 */
public class ProgressTarget implements Target<File>, VideoListGlideModule.ProgressListener {
    private final Target<File> target;
    private final CircularProgressBar progressBar;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String model;

    public ProgressTarget(Target<File> target, CircularProgressBar progressBar) {
        this.target = target;
        this.progressBar = progressBar;
    }

    /** The url whose download this target shows; the previous one is no longer followed. */
    public void setModel(String model) {
        // Unregistering the old url first keeps a recycled row from receiving progress of the
        // video it showed before.
        VideoListGlideModule.forget(this.model);
        this.model = model;
    }

    @Override
    public void onProgress(String url, final long bytesRead, final long total) {
        // Progress comes from the thread that reads the download stream, so the bar is updated on
        // the main thread. With 512000 of 2048000 bytes read the bar shows 0.25. An unknown size
        // (total -1) leaves the bar unchanged, and the min caps it at 1 if more bytes arrive than
        // were announced.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null && total > 0) {
                    progressBar.setProgress(Math.min(1f, bytesRead / (float) total));
                }
            }
        });
    }

    private void showProgress(boolean show) {
        if (progressBar != null) {
            // Resetting to 0 keeps a reused bar from briefly showing the previous video's
            // fraction.
            progressBar.setProgress(0f);
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // expect ignores a null model, so no progress arrives unless setModel was called before
        // the load.
        VideoListGlideModule.expect(model, this);
        showProgress(true);
        target.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        VideoListGlideModule.forget(model);
        showProgress(false);
        target.onLoadFailed(e, errorDrawable);
    }

    @Override
    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
        VideoListGlideModule.forget(model);
        showProgress(false);
        target.onResourceReady(resource, glideAnimation);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        VideoListGlideModule.forget(model);
        showProgress(false);
        target.onLoadCleared(placeholder);
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        target.getSize(cb);
    }

    @Override
    public void setRequest(Request request) {
        target.setRequest(request);
    }

    @Override
    public Request getRequest() {
        return target.getRequest();
    }

    @Override
    public void onStart() {
        target.onStart();
    }

    @Override
    public void onStop() {
        target.onStop();
    }

    @Override
    public void onDestroy() {
        target.onDestroy();
    }
}
