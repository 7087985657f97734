// Stand-in for the Aliyun OSS Android SDK's internal.OSSAsyncTask (plain stand-in): an upload running on a worker thread.
package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class OSSAsyncTask<T> {
    private final Future<T> future;

    public OSSAsyncTask(Future<T> future) {
        this.future = future;
    }

    public void cancel() {
        future.cancel(true);
    }

    public boolean isCompleted() {
        return future.isDone();
    }

    public void waitUntilFinished() {
        try {
            future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            // the task reported its failure through its callback
        }
    }
}
