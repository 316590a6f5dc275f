// Stand-in for the platform SDK's Pangu start-up runner (com.taobao.android.lifecycle.PanguInitializers):
// start() runs the subclass's public step methods marked @Priority, lowest priority first (ties by name),
// skipping steps whose @Process names another process, reports each step's timing and exceptions to the
// hooks, then calls onInitializerFinish().
package com.taobao.android.lifecycle;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PanguInitializers {

    /** Step runs in every start (kept for the subclass's markings). */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Global {
    }

    /** Order of the step: lower values run first. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Priority {
        int value();
    }

    /** The step runs only in the process of this name. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Process {
        String value();
    }

    /** Step belongs to the start flow (kept for the subclass's markings). */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Flow {
    }

    private static final String TAG = "PanguInitializers";

    private final String processName;
    private final String packageName;
    private Application application;

    public PanguInitializers(String processName, String packageName) {
        this.processName = processName;
        this.packageName = packageName;
    }

    public Application getApplication() {
        return application;
    }

    public void start(PanguApplication app) {
        this.application = app;
        List<Method> steps = new ArrayList<>();
        for (Method m : getClass().getMethods()) {
            Priority p = m.getAnnotation(Priority.class);
            if (p == null || m.getParameterTypes().length != 0) {
                continue;
            }
            Process proc = m.getAnnotation(Process.class);
            if (proc != null && processName != null && !TextUtils.equals(proc.value(), processName)) {
                continue;
            }
            steps.add(m);
        }
        Collections.sort(steps, (a, b) -> {
            int pa = a.getAnnotation(Priority.class).value();
            int pb = b.getAnnotation(Priority.class).value();
            return pa != pb ? Integer.compare(pa, pb) : a.getName().compareTo(b.getName());
        });
        for (Method m : steps) {
            long begin = System.currentTimeMillis();
            try {
                m.invoke(this);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                onInitializerException(m, cause instanceof Exception ? (Exception) cause : e);
            } catch (Exception e) {
                onInitializerException(m, e);
            }
            onInitializerTimeing(m.getName(), begin, System.currentTimeMillis());
        }
        onInitializerFinish();
    }

    public void onInitializerTimeing(String methodName, long startTime, long endTime) {
    }

    public void onInitializerFinish() {
    }

    public void onInitializerException(Method method, Exception e) {
        Log.e(TAG, "step " + method.getName() + " failed in " + packageName, e);
    }
}
