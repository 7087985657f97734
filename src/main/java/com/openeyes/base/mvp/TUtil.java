package com.openeyes.base.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter and model named by a screen's type arguments (BaseActivity&lt;P, M&gt;).
 */
final class TUtil {
    private TUtil() {
    }

    /**
     * Walks up from the object's class to the first superclass given concrete type arguments and
     * makes an instance of argument i. Returns null when none is given (a raw subclass).
     */
    static <T> T getT(Object o, int i) {
        Class<?> c = o.getClass();
        while (c != null && c != Object.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (args.length > i && args[i] instanceof Class) {
                    try {
                        @SuppressWarnings("unchecked")
                        T t = ((Class<T>) args[i]).newInstance();
                        return t;
                    } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
            c = c.getSuperclass();
        }
        return null;
    }
}
