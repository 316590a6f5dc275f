// Stands in for butterknife.ButterKnife (its artifact is not on the class path). Binds a target
// through its generated class, found by name like the real library does: a 10.x-style
// <Target>_ViewBinding(target, source view) first, else an 8.x-style <Target>_ViewBinder called
// with the Finder that fits the source. Walks up the target's superclasses; none gives EMPTY.
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ButterKnife {
    private ButterKnife() {
        throw new AssertionError("No instances.");
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView(), target, Finder.ACTIVITY);
    }

    public static Unbinder bind(View target) {
        return bind(target, target, target, Finder.VIEW);
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, target.getWindow().getDecorView(), target, Finder.DIALOG);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, source, Finder.VIEW);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Unbinder bind(Object target, View sourceView, Object source, Finder finder) {
        // Each call finds the generated class again by reflection, whereas the real ButterKnife
        // caches the binding constructor it finds for each target class.
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            String name = cls.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                break;
            }
            ClassLoader loader = cls.getClassLoader();
            try {
                Class<?> bindingClass = Class.forName(name + "_ViewBinding", true, loader);
                // If a _ViewBinding class exists but has no (target class, View) constructor, this
                // stub falls through to the _ViewBinder lookup and then the superclass.
                // ButterKnife 10 instead throws a RuntimeException naming the class.
                Constructor<?> constructor = bindingClass.getConstructor(cls, View.class);
                return (Unbinder) constructor.newInstance(target, sourceView);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // try the older binder below
            } catch (IllegalAccessException | InstantiationException e) {
                throw new RuntimeException("Unable to invoke binding for " + name, e);
            } catch (InvocationTargetException e) {
                throw rethrow(e, name);
            }
            try {
                Class<?> binderClass = Class.forName(name + "_ViewBinder", true, loader);
                ViewBinder binder = (ViewBinder) binderClass.getDeclaredConstructor().newInstance();
                Unbinder unbinder = binder.bind(finder, target, source);
                return unbinder != null ? unbinder : Unbinder.EMPTY;
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // look at the superclass
            } catch (IllegalAccessException | InstantiationException e) {
                throw new RuntimeException("Unable to invoke binder for " + name, e);
            } catch (InvocationTargetException e) {
                throw rethrow(e, name);
            }
        }
        return Unbinder.EMPTY;
    }

    public static Unbinder bind(Object target, Activity source) {
        return bind(target, source.getWindow().getDecorView(), source, Finder.ACTIVITY);
    }

    private static RuntimeException rethrow(InvocationTargetException e, String name) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new RuntimeException("Unable to create binding instance for " + name, cause);
    }
}
