package com.cyveren.running.pushdynamic.activity;

import android.os.Handler;
import android.os.Looper;

import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.pushdynamic.listener.PushDynamicListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the progress of dynamics being published (publish screens, PushZDynamicService) to the
 * lists that show them. Listeners register while their view lives; every notice reaches them on
 * the main thread.
 */
public class DynamicPublishNotifier {
    private static volatile DynamicPublishNotifier sInstance;
    private final List<PushDynamicListener> mListeners = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private DynamicPublishNotifier() {
    }

    public static DynamicPublishNotifier getInstance() {
        if (sInstance == null) {
            synchronized (DynamicPublishNotifier.class) {
                if (sInstance == null) {
                    sInstance = new DynamicPublishNotifier();
                }
            }
        }
        return sInstance;
    }

    public synchronized void register(PushDynamicListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void unregister(PushDynamicListener listener) {
        mListeners.remove(listener);
    }

    private synchronized List<PushDynamicListener> snapshot() {
        return new ArrayList<>(mListeners);
    }

    private void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    /** A new dynamic was saved locally and is being sent. */
    public void notifyPublished(final DynamicEntity entity) {
        post(new Runnable() {
            @Override
            public void run() {
                for (PushDynamicListener listener : snapshot()) {
                    listener.onPublishDynamic(entity);
                }
            }
        });
    }

    /** The server saved the dynamic with this id. */
    public void notifySuccess(final String dynamicId) {
        post(new Runnable() {
            @Override
            public void run() {
                for (PushDynamicListener listener : snapshot()) {
                    listener.onPublishSuccess(dynamicId);
                }
            }
        });
    }

    /** Sending the dynamic with this id stopped with this status flag. */
    public void notifyStatus(final String id, final int status) {
        post(new Runnable() {
            @Override
            public void run() {
                for (PushDynamicListener listener : snapshot()) {
                    listener.onPublishFailed(id, status);
                }
            }
        });
    }
}
