// Stand-in for RongCloud IMKit's io.rong.eventbus.EventBus (plain stand-in, no RongCloud server): the IMKit's
// in-process event bus. A registered object receives each posted event in its public one-argument methods named
// onEvent... whose parameter type accepts the event; onEventMainThread... methods run on the main thread.
package io.rong.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Object> subscribers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (final Object subscriber : targets) {
            for (final Method method : subscriber.getClass().getMethods()) {
                if (!method.getName().startsWith("onEvent") || method.getParameterTypes().length != 1
                        || !method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                if (method.getName().equals("onEventMainThread") && Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            invoke(method, subscriber, event);
                        }
                    });
                } else {
                    invoke(method, subscriber, event);
                }
            }
        }
    }

    private static void invoke(Method method, Object subscriber, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
