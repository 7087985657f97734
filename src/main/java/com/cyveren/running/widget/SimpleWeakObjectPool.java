/*
 * Holds up to size objects as weak references in a last-in, first-out stack, so pooled objects can
 * still be garbage collected. put pushes and get pops at curPointer, and both are synchronized.
 */
package com.cyveren.running.widget;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

public final class SimpleWeakObjectPool<T> {

    /**
     * Index of the top filled slot; -1 means the pool is empty.
     */
    private int curPointer = -1;
    private int size;
    private WeakReference<T>[] objsPool;

    public SimpleWeakObjectPool(int size) {
        this.size = size;
        objsPool = (WeakReference<T>[]) Array.newInstance(WeakReference.class,size);
    }

    public SimpleWeakObjectPool(){
        this(5);
    }

    public synchronized T get(){
        if(curPointer == -1||curPointer>objsPool.length){
            return null;
        }
        // The result is null when the collector has already reclaimed the object, so callers must
        // handle null.
        T t = objsPool[curPointer].get();
        objsPool[curPointer] = null;
        curPointer--;
        return t;
    }

    public synchronized boolean put(T t){
        // Rejects a push when full: with size 5, put returns false once curPointer reaches 4.
        if(curPointer !=-1 && curPointer >=objsPool.length - 1){
            return false;
        }
        curPointer++;
        objsPool[curPointer] = new WeakReference<T>(t);
        return true;
    }


    public synchronized void clearPool(){
        for (int i=0; i< objsPool.length;i++){
            // slots that were never filled or already taken are null
            if (objsPool[i] != null) {
                objsPool[i].clear();
            }
            objsPool[i] = null;
        }
        curPointer = -1;
    }

    /**
     * Returns the capacity, not the number of objects held.
     */
    public int size(){
        return objsPool==null?0: objsPool.length;
    }

}
