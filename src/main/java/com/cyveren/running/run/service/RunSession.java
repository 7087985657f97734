package com.cyveren.running.run.service;

import android.os.Handler;
import android.os.SystemClock;

/**
 * The clock of one run in the recording service. Once started it ticks every second on the
 * service's handler and adds a second to the cost time while the run is not paused. It also keeps
 * the idle count (fixes without movement, for auto-pause) and whether a fix arrived during a
 * manual pause.
 */
public class RunSession {
    private static final long TICK_MS = 1000L;

    public interface TickListener {
        /** Called every second while the session runs, with the cost time in seconds. */
        void onTick(int costTime, boolean paused);
    }

    private final Handler handler;
    private TickListener tickListener;
    private int costTime;
    private boolean paused;
    private boolean started;
    private int idleCount;
    private boolean locationWhilePaused;
    private long lastTickAt;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            if (!paused && now - lastTickAt >= TICK_MS / 2) {
                costTime++;
            }
            lastTickAt = now;
            if (tickListener != null) {
                tickListener.onTick(costTime, paused);
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public RunSession(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
    }

    /** Seconds already run before this session, for a run that is continued. */
    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    public int getCostTime() {
        return costTime;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        lastTickAt = SystemClock.elapsedRealtime();
        handler.postDelayed(ticker, TICK_MS);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(ticker);
    }

    /** The run was paused: the clock stops counting once setPaused(true) is set. */
    public void pause() {
        idleCount = 0;
    }

    public void resume() {
        idleCount = 0;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public int getIdleCount() {
        return idleCount;
    }

    public void setIdleCount(int idleCount) {
        this.idleCount = idleCount;
    }

    /** A fix arrived while the run was paused by hand. */
    public void markLocationWhilePaused(boolean moved) {
        this.locationWhilePaused = moved;
    }

    /**
     * Whether a fix arrived during the last manual pause (the runner may have moved on without
     * it being recorded); asking clears it.
     */
    public boolean takeLocationWhilePaused() {
        boolean moved = locationWhilePaused;
        locationWhilePaused = false;
        return moved;
    }
}
