package com.cyveren.running.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its callback weakly, so pending messages and runnables don't
 * keep a closed screen alive. Once the callback is gone, messages are dropped.
 */
public class WeakHandler {
    private final Handler mHandler;
    /** Kept here, by the screen's own reference to this object; the queue sees it only weakly. */
    private final Handler.Callback mCallback;

    public WeakHandler() {
        mCallback = null;
        mHandler = new Handler(Looper.getMainLooper());
    }

    public WeakHandler(Handler.Callback callback) {
        mCallback = callback;
        mHandler = new CallbackHandler(callback);
    }

    public boolean post(Runnable r) {
        return mHandler.post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return mHandler.postDelayed(r, delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        mHandler.removeCallbacks(r);
    }

    public boolean sendEmptyMessage(int what) {
        return mHandler.sendEmptyMessage(what);
    }

    private static class CallbackHandler extends Handler {
        private final WeakReference<Handler.Callback> mCallback;

        CallbackHandler(Handler.Callback callback) {
            super(Looper.getMainLooper());
            mCallback = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback callback = mCallback.get();
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }
}
