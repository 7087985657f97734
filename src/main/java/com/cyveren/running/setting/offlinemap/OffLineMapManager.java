/*
 * Fans out the callbacks of one lazily created AMap OfflineMapManager. This object registers
 * itself as the manager's download listener, reposts each callback to the main looper, and there
 * walks the registered download listeners. Readiness is set as soon as the constructor has built
 * the manager. setListener keeps a single readiness listener, replaced on each call, and posts
 * onVerifyComplete to it.
 */
package com.cyveren.running.setting.offlinemap;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.cyveren.running.common.core.RunningApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one AMap OfflineMapManager, shared by the offline map screens. Download progress,
 * update checks and removals are passed on to every registered download listener (on the main
 * thread). Once the manager exists it is ready, and the OffLineMapListener waiting for it is told.
 */
public class OffLineMapManager implements OfflineMapManager.OfflineMapDownloadListener {
    private static OffLineMapManager sInstance;
    /**
     * Copy-on-write, so a listener can add or remove listeners during a dispatch loop without a
     * ConcurrentModificationException. The loop sees the list as it was when the loop began.
     */
    private final List<OfflineMapManager.OfflineMapDownloadListener> mDownloadListeners = new CopyOnWriteArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OfflineMapManager mOfflineMapManager;
    private OffLineMapListener mListener;
    private boolean mReady;

    private OffLineMapManager() {
        // This object is the manager's listener, so every download event passes through the
        // methods below.
        mOfflineMapManager = new OfflineMapManager(RunningApplication.getInstance(), this);
        mReady = true;
    }

    /**
     * Synchronized so that two threads cannot each build a manager.
     */
    public static synchronized OffLineMapManager getInstance() {
        if (sInstance == null) {
            sInstance = new OffLineMapManager();
        }
        return sInstance;
    }

    public OfflineMapManager getOfflineMapManager() {
        return mOfflineMapManager;
    }

    public boolean isReady() {
        return mReady;
    }

    /** The listener to tell when the manager is ready (null for none); told at once if it is. */
    public void setListener(OffLineMapListener listener) {
        this.mListener = listener;
        if (listener != null && mReady) {
            // Posted rather than called, so the notice comes after setListener returns, on the
            // main thread. mListener is read again when the post runs, so calling
            // setListener(null) before then cancels the notice.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onVerifyComplete();
                    }
                }
            });
        }
    }

    public void addOfflineMapDownloadListener(OfflineMapManager.OfflineMapDownloadListener listener) {
        // Duplicates are ignored, so each listener hears each event once.
        if (listener != null && !mDownloadListeners.contains(listener)) {
            mDownloadListeners.add(listener);
        }
    }

    public void removeOfflineMapDownloadListener(OfflineMapManager.OfflineMapDownloadListener listener) {
        mDownloadListeners.remove(listener);
    }

    @Override
    public void onDownload(final int status, final int completeCode, final String name) {
        // The arguments are captured and delivered later on the main thread, in the order the
        // manager reported them.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OfflineMapManager.OfflineMapDownloadListener listener : mDownloadListeners) {
                    listener.onDownload(status, completeCode, name);
                }
            }
        });
    }

    @Override
    public void onCheckUpdate(final boolean hasNew, final String name) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OfflineMapManager.OfflineMapDownloadListener listener : mDownloadListeners) {
                    listener.onCheckUpdate(hasNew, name);
                }
            }
        });
    }

    @Override
    public void onRemove(final boolean success, final String name, final String describe) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OfflineMapManager.OfflineMapDownloadListener listener : mDownloadListeners) {
                    listener.onRemove(success, name, describe);
                }
            }
        });
    }
}
