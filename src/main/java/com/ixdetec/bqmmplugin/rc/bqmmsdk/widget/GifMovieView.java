/*
 * Plays a GIF as an android.graphics.Movie inside an ImageView. A movie can come from a raw
 * resource (through layout attributes or setMovieResource), a file path, a URL, an asset, a byte
 * array, or a task run on a shared thread pool. Any load that fails or yields zero height leaves
 * movie null, and the view then draws as a plain ImageView. onMeasure shrinks the movie to fit the
 * constraints and records the scale and scaled size, and onLayout centers it. onDraw picks a frame
 * from the time elapsed since startTime, adjusted by a speed factor, and schedules the next frame
 * while the view is visible and not paused.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.DisplayUtil;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GifMovieView extends ImageView {
    int resourceId = -1;
    private Movie movie;
    /**
     * Shared by every instance; used only by setResourceByNative.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();
    private int movieTime = 0;
    /**
     * Volatile so a pause set from another thread is seen by the drawing thread.
     */
    volatile boolean paused = false;
    private long startTime;
    private boolean visible = true;
    private float scale;
    private int movieWidth, movieHeight;
    private float offsetX;
    private float offsetY;

    public GifMovieView(Context context) {
        this(context, null);
    }

    public GifMovieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifMovieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setViewAttributes(attrs);
    }

    /**
     * The canvas is scaled first, so the pixel offsets are divided by scale to land in the same
     * place on screen. For example, offsetX 20 at scale 0.5 draws at 40 in scaled space, which is
     * 20 px on screen.
     */
    private void drawFrame(Canvas canvas) {
        movie.setTime(movieTime);
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.scale(scale, scale);
        movie.draw(canvas, offsetX / scale, offsetY / scale);
        canvas.restore();
    }

    @SuppressLint("NewApi")
    private void invalidateView() {
        // When not visible no new frame is requested, which halts the redraw loop until a
        // visibility callback calls this again.
        if (visible) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    /**
     * Reads until read returns 0 or less, and returns null on any failure. The stream is left open
     * for the caller to close.
     */
    static final byte[] readStream(InputStream is) {
        byte[] res = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int i;
        try {
            while ((i = is.read(buffer)) > 0) {
                byteArrayOutputStream.write(buffer, 0, i);
            }
            res = byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @SuppressLint("NewApi")
    private void setViewAttributes(AttributeSet attrs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // From API 11 on, forces a software layer so the Movie draws through a software
            // canvas.
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // AttributeListener may set resourceId; while it stays -1, no movie is loaded here.
        ResourceHelper.readAttributes(attrs, "GifMoviewView", new AttributeListener(this), "gif", "paused");
        if (this.resourceId != -1) {
            Movie movie;
            try {
                InputStream rawStream = this.getResources().openRawResource(resourceId);
                try {
                    movie = Movie.decodeStream(rawStream);
                } finally {
                    rawStream.close();
                }
            } catch (Exception e) {
                movie = null;
            }
            if (movie != null) {
                // A decode with zero height counts as a failure, so the view falls back to
                // ImageView drawing.
                if (movie.height() == 0) {
                    movie = null;
                }
            }
            this.movie = movie;
        }
    }

    private void updateMovieTime() {
        int duration = movie.duration();
        // A movie with no duration always shows frame 0.
        if (duration == 0) {
            movieTime = 0;
        } else {
            float r = speedFactor(duration);
            // Calculate current movie time
            long now = android.os.SystemClock.uptimeMillis();
            // The first frame fixes startTime, so playback starts from frame 0.
            if (startTime == 0) {
                startTime = now;
            }
            // For example, with a duration of 400 the factor is 0.4, so 2000 ms elapsed gives 800
            // % 400 = frame 0; with a duration of 80 the factor is 0.15, so 1000 ms gives 150 % 80
            // = frame 70.
            movieTime = (int) (r * (now - startTime) % duration);
        }
    }

    /** The speed a clip of this duration plays at, as told in updateMovieTime. */
    private static float speedFactor(int duration) {
        float r = 1.0f;
        // For example, 96 gives 0.15; 90 gives 0.4, since it is under 100 but not a multiple of
        // 16; and 500 gives 1.
        if (duration < 100 && duration % 16 == 0) {
            r *= 0.15f;
        } else if (duration < 450) {
            r *= 0.4f;
        }
        return r;
    }

    public void showLoadingGif() {
        setmovieResourceByAssertFile("bqmm_shortcutemoji_loading.gif");
    }

    public Movie getMovie() {
        return movie;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Movie movie = this.movie;
        if (movie == null) {
            super.onDraw(canvas);
        } else {
            // When paused, the stored frame is redrawn without advancing time or scheduling
            // another frame.
            if (!paused) {
                updateMovieTime();
                this.drawFrame(canvas);
                invalidateView();
            } else {
                this.drawFrame(canvas);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centers the scaled movie; a negative offset means the movie is larger than the view.
        offsetX = (getWidth() - this.movieWidth) / 2f;
        offsetY = (getHeight() - this.movieHeight) / 2f;
        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        Movie movie = this.movie;
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = this.movie.height();

            float scx = 1f;
            // The scale only ever shrinks. For example, a 200×100 movie with a width limit of 100
            // and an unspecified height gives scx 2, scy 1 and scale 0.5, so the view measures
            // 100×50.
            if (widthMode != MeasureSpec.UNSPECIFIED) {
                int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
                if (movieWidth > maximumWidth) {
                    scx = (float) movieWidth / (float) maximumWidth;
                }
            }

            float scy = 1f;
            if (heightMode != MeasureSpec.UNSPECIFIED) {
                int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
                if (movieHeight > maximumHeight) {
                    scy = (float) movieHeight / (float) maximumHeight;
                }
            }

            scale = 1f / Math.max(scx, scy);
            this.movieWidth = (int) (movieWidth * scale);
            this.movieHeight = (int) (movieHeight * scale);
        } else {
            // With no movie, AT_MOST and EXACTLY both count as fixed. Both fixed gives the limits;
            // neither gives 50dp square; only one gives a square of that side.
            boolean isfixedWidth = (widthMode != MeasureSpec.UNSPECIFIED);
            int maxw = MeasureSpec.getSize(widthMeasureSpec);
            boolean isfixedHeight = (heightMode != MeasureSpec.UNSPECIFIED);
            int maxh = MeasureSpec.getSize(heightMeasureSpec);
            if(isfixedWidth && isfixedHeight){
                movieWidth = maxw;
                movieHeight = maxh;
            }else if((!isfixedWidth) && (!isfixedHeight)){
                movieHeight = DisplayUtil.dpToPx(50);
                movieWidth = DisplayUtil.dpToPx(50);
            }else if (isfixedWidth) {
                this.movieHeight = maxw;
                this.movieWidth = maxw;
            } else{
                this.movieHeight = maxh;
                this.movieWidth = maxh;
            }
        }
        // Outside the branch these names refer to the fields, so both branches feed the measured
        // size.
        this.setMeasuredDimension(movieWidth, movieHeight);
    }

    @SuppressLint("NewApi")
    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // A screen that is off marks the view not visible, which stops frame requests.
        visible = screenState == SCREEN_STATE_ON;
        invalidateView();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == VISIBLE;
        invalidateView();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE;
        invalidateView();
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        // Remeasures so the new movie's size is taken into account.
        requestLayout();
    }

    public void setMovieResource(int resId) {
        this.resourceId = resId;
        Movie movie;
        try {
            InputStream rawStream = this.getResources().openRawResource(resourceId);
            try {
                movie = Movie.decodeStream(rawStream);
            } finally {
                rawStream.close();
            }
        } catch (Exception e) {
            movie = null;
        }
        if (movie != null) {
            if (movie.height() == 0) {
                movie = null;
            }
        }
        this.movie = movie;
        requestLayout();
    }

    public void setMovieResourceByUri(String path) {
        File file = new File(path);
        // The buffer is sized to the whole file, and the file is read fully before decoding.
        byte[] gifRes = new byte[(int) file.length()];
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(path, "r");
            try {
                randomAccessFile.readFully(gifRes);
            } finally {
                randomAccessFile.close();
            }
            movie = android.graphics.Movie.decodeByteArray(gifRes, 0, gifRes.length);
        } catch (IOException e) {
            e.printStackTrace();
            movie = null;
        }
        // A missing movie, or one with a height of 0 or less, or of 1000 or more, is rejected and
        // replaced by the load-failure drawable.
        if (movie == null || movie.height() <= 0 || movie.height() >= 1000) {
            movie = null;
            setImageResource(ResourceHelper.getIdentifier("drawable", "bqmm_emoji_loadfail"));
        }
        requestLayout();
    }

    public void setMovieResourceByUrl(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Movie movie = this.movie;
        try {
            URL movieUrl = new URL(url);
            InputStream inputStream = movieUrl.openStream();
            try {
                movie = Movie.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
            requestLayout();
        } catch (MalformedURLException e) {
            // keep the current movie
        } catch (Exception e) {
            // Any other failure clears the movie.
            movie = null;
        }
        if (movie != null) {
            if (movie.height() == 0) {
                movie = null;
            }
        }
        this.movie = movie;
    }

    public void setmovieResourceByAssertFile(String assetspath){
        AssetManager assetManager = this.getContext().getResources().getAssets();
        Movie movie;
        try {
            InputStream inputStream = assetManager.open(assetspath);
            try {
                movie = Movie.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            movie = null;
        }
        if (movie != null) {
            if (movie.height() == 0) {
                movie = null;
            }
        }
        this.movie = movie;
        requestLayout();
    }

    /**
     * Set the current movie time to the given time in milliseconds and invalidate this view so it is redrawn.
     *
     * @param movieTime current movie time in milliseconds
     */
    public void setMovieTime(int movieTime) {
        // While playing, onDraw recomputes movieTime from the clock, so the value set here lasts
        // only while paused.
        this.movieTime = movieTime;
        invalidate();
    }

    /**
     * Set whether to pause the animation.
     * <p/>
     * You'll want to call this from your Activity or Fragment's onPause() or onResume() method to avoid invisibly running animations while an Activity or Fragment is in the background.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            // Backdates startTime by the current movie time divided by updateMovieTime's speed
            // factor, so playback resumes on the same frame.
            float r = movie == null ? 1.0f : speedFactor(movie.duration());
            // For example, with movieTime 200 and a duration of 400, the factor is 0.4, so
            // startTime moves 500 ms back and the next update gives 0.4 × 500 = 200.
            startTime = android.os.SystemClock.uptimeMillis() - (long) (movieTime / r);
        }
        invalidate();
    }

    public void setResource(byte[] resource) {
        Logger.log("setResource");
        Movie movie;
        try {
            // A null array fails inside the try and leaves movie null.
            movie = android.graphics.Movie.decodeByteArray(resource, 0, resource.length);
        } catch (Exception e) {
            movie = null;
        }
        if (movie != null) {
            if (movie.height() == 0) {
                movie = null;
            }
        }
        this.movie = movie;
        requestLayout();
    }

    public void setResourceByNative(String path) {
        // Runs MovieLoadTask for the path on the shared pool, so the calling thread does not wait
        // for it.
        executor.execute(new MovieLoadTask(this, path));
    }

    final Handler handler = new GifFrameHandler(this);

}
