// Stand-in for ButterKnife (com.jakewharton:butterknife). The app's sources already hold the generated binders
// of two generations: 7.x "<Target>$$ViewBinder" classes (ButterKnife.ViewBinder, driven by a Finder) and 8.x
// "<Target>_ViewBinding" classes (Unbinder, constructor (target, View source)). bind() finds the one written
// for the target's class, or for its nearest superclass that has one, by reflection and runs it.
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Unlike ButterKnife 7, whose bind methods return nothing, bind() here also hands a 7.x target an
 * Unbinder, and that Unbinder throws if it is cleared twice. Unlike ButterKnife 8, which has no
 * static unbind, unbind(target) here also clears an 8.x binding that was made through bind().
 */
public final class ButterKnife {
    private ButterKnife() {
    }

    /** 7.x binder: assigns the target's fields and listeners from the views the finder finds in source. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** 7.x: how a binder finds views in its source (a View, an Activity or a Dialog). */
    public enum Finder {
        VIEW {
            @Override
            protected View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return ((View) source).getContext();
            }
        },
        ACTIVITY {
            @Override
            protected View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return (Activity) source;
            }
        },
        DIALOG {
            @Override
            protected View findView(Object source, int id) {
                return ((Dialog) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return ((Dialog) source).getContext();
            }
        };

        protected abstract View findView(Object source, int id);

        public abstract Context getContext(Object source);

        public <T> T findRequiredView(Object source, int id, String who) {
            T view = findOptionalView(source, id, who);
            if (view == null) {
                String name = getResourceEntryName(source, id);
                throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who
                        + " was not found. If this view is optional add '@Nullable' annotation.");
            }
            return view;
        }

        public <T> T findOptionalView(Object source, int id, String who) {
            View view = findView(source, id);
            return castView(view, id, who);
        }

        /** The view as the type the binder assigns it to; a view of another type fails at that assignment. */
        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }

        /** A listener argument as the type the target method takes. */
        @SuppressWarnings("unchecked")
        public <T> T castParam(Object value, String from, int fromPosition, String to, int toPosition) {
            return (T) value;
        }

        private String getResourceEntryName(Object source, int id) {
            try {
                return getContext(source).getResources().getResourceEntryName(id);
            } catch (RuntimeException e) {
                return String.valueOf(id);
            }
        }
    }

    /** Binder class found per target class (null value: none in its hierarchy). */
    private static final Map<Class<?>, Class<?>> BINDERS = new HashMap<>();
    /** 8.x bindings made through bind(), kept so that unbind(target) can undo them. */
    private static final Map<Object, Unbinder> BOUND = new WeakHashMap<>();

    public static Unbinder bind(Activity target) {
        return bind(target, Finder.ACTIVITY, target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(View target) {
        return bind(target, Finder.VIEW, target, target);
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, Finder.DIALOG, target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, Finder.VIEW, source, source);
    }

    public static Unbinder bind(Object target, Activity source) {
        return bind(target, Finder.ACTIVITY, source, source.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, Dialog source) {
        return bind(target, Finder.DIALOG, source, source.getWindow().getDecorView());
    }

    /** Clears what bind() set on target: runs the 7.x binder's unbind, or the Unbinder of an 8.x binding. */
    @SuppressWarnings("unchecked")
    public static void unbind(Object target) {
        Class<?> binderClass = findBinderClass(target.getClass());
        if (binderClass == null) {
            return;
        }
        if (ViewBinder.class.isAssignableFrom(binderClass)) {
            ((ViewBinder<Object>) newInstance(binderClass)).unbind(target);
        } else {
            Unbinder unbinder;
            synchronized (BOUND) {
                unbinder = BOUND.remove(target);
            }
            if (unbinder != null) {
                unbinder.unbind();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(View view, int id) {
        return (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(Dialog dialog, int id) {
        return (T) dialog.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private static Unbinder bind(final Object target, Finder finder, Object finderSource, View viewSource) {
        Class<?> binderClass = findBinderClass(target.getClass());
        if (binderClass == null) {
            return Unbinder.EMPTY;
        }
        if (ViewBinder.class.isAssignableFrom(binderClass)) {
            final ViewBinder<Object> binder = (ViewBinder<Object>) newInstance(binderClass);
            binder.bind(finder, target, finderSource);
            return new Unbinder() {
                private boolean done;

                @Override
                public void unbind() {
                    if (done) {
                        throw new IllegalStateException("Bindings already cleared.");
                    }
                    done = true;
                    binder.unbind(target);
                }
            };
        }
        Constructor<?> constructor = findBindingConstructor(binderClass, target.getClass());
        Unbinder unbinder;
        try {
            unbinder = (Unbinder) constructor.newInstance(target, viewSource);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unable to create binding instance.", cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to invoke " + constructor, e);
        }
        synchronized (BOUND) {
            BOUND.put(target, unbinder);
        }
        return unbinder;
    }

    /** The $$ViewBinder or _ViewBinding class of cls or of its nearest superclass that has one. */
    private static Class<?> findBinderClass(Class<?> cls) {
        synchronized (BINDERS) {
            if (BINDERS.containsKey(cls)) {
                return BINDERS.get(cls);
            }
        }
        Class<?> found = null;
        String name = cls.getName();
        if (!name.startsWith("android.") && !name.startsWith("java.") && !name.startsWith("javax.")) {
            ClassLoader loader = cls.getClassLoader();
            found = load(loader, name + "$$ViewBinder");
            if (found == null) {
                found = load(loader, name + "_ViewBinding");
            }
            if (found == null && cls.getSuperclass() != null) {
                found = findBinderClass(cls.getSuperclass());
            }
        }
        synchronized (BINDERS) {
            BINDERS.put(cls, found);
        }
        return found;
    }

    private static Class<?> load(ClassLoader loader, String name) {
        try {
            return Class.forName(name, true, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Object newInstance(Class<?> binderClass) {
        try {
            Constructor<?> constructor = binderClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create view binder for " + binderClass.getName(), e);
        }
    }

    private static Constructor<?> findBindingConstructor(Class<?> bindingClass, Class<?> targetClass) {
        for (Constructor<?> constructor : bindingClass.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length == 2 && types[1] == View.class && types[0].isAssignableFrom(targetClass)) {
                return constructor;
            }
        }
        throw new IllegalStateException("No (target, View) constructor in " + bindingClass.getName());
    }
}
