/*
 * Proxy handler that wraps an activity's Window.Callback. onWindowFocusChanged(boolean) is handled
 * here, and every other callback method is passed to the wrapped callback by reflection. On focus
 * gain the activity may be recorded in ApplicationStatus as the last focused one.
 */
package org.chromium.base;

import android.app.Activity;
import android.view.Window;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

final class WindowCallbackProxy implements InvocationHandler {
    private final Window.Callback callback;
    private final Activity activity;

    public WindowCallbackProxy(Activity activity, Window.Callback callback) {
        super();
        this.callback = callback;
        this.activity = activity;
    }

    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result;
        // The match needs the name, exactly one argument and a Boolean value, so any other call
        // named onWindowFocusChanged falls through to plain forwarding.
        if((method.getName().equals("onWindowFocusChanged"))
                && (args.length == 1)
                && ((args[0] instanceof Boolean))) {
            boolean hasFocus = ((Boolean)args[0]).booleanValue();
            this.callback.onWindowFocusChanged(hasFocus);
            // The recording below runs inside the listener loop, so nothing is recorded when there
            // are no window focus listeners. With several listeners, later passes find the
            // activity already tracked.
            if(ApplicationStatus.getWindowFocusListeners() != null) {
                Iterator iterator = ApplicationStatus.getWindowFocusListeners().iterator();
                while(iterator.hasNext()) {
                    iterator.next();
                    // Remember the newly focused activity unless its state is 5 or 6.
                    if(hasFocus && this.activity != ApplicationStatus.getLastTrackedFocusedActivity()) {
                        int state = ApplicationStatus.getStateForActivity(this.activity);
                        if(state != 6 && state != 5) {
                            ApplicationStatus.setLastTrackedFocusedActivity(this.activity);
                        }
                    }
                }
            }

            // Returns null, as the focus method is void.
            return null;
        }

        try {
            result = method.invoke(this.callback, args);
        }
        catch(InvocationTargetException e) {
            // An AbstractMethodError from the callback is rethrown unwrapped; any other failure is
            // rethrown still wrapped in InvocationTargetException.
            if((e.getCause() instanceof AbstractMethodError)) {
                throw e.getCause();
            }

            throw e;
        }

        return result;
    }
}
