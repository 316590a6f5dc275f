// Stands in for ARouter's launcher (arouter-api). No generated route classes are scanned: the app
// registers its route table (path -> class name) and interceptors with addRoute/addInterceptor, and
// classes are loaded when a route is used. Interceptors run in the calling thread.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.facade.service.PathReplaceService;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class ARouter {
    private static final String TAG = "ARouter::";
    private static final ARouter INSTANCE = new ARouter();
    private static Context sContext;

    private final Map<String, String> routes = new HashMap<>();
    private final TreeMap<Integer, String> interceptorNames = new TreeMap<>();
    private final Map<String, IProvider> providers = new HashMap<>();
    private final Map<Class<?>, IProvider> services = new HashMap<>();
    private List<IInterceptor> interceptors;

    public static synchronized void init(Application application) {
        sContext = application;
    }

    /**
     * Unlike ARouter, whose getInstance throws until init has run, this works before init, and any
     * provider or interceptor created then is initialised with a null context.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Registers a route, as arouter-compiler's generated group class would. */
    public synchronized void addRoute(String path, String className) {
        routes.put(path, className);
        services.clear();
    }

    /** Registers an interceptor; a lower priority runs first. */
    public synchronized void addInterceptor(int priority, String className) {
        // A second interceptor with a priority already in use silently replaces the first here,
        // while ARouter refuses a duplicate priority with an exception.
        interceptorNames.put(priority, className);
        interceptors = null;
    }

    public Postcard build(String path) {
        if (TextUtils.isEmpty(path)) {
            throw new HandlerException(TAG + "Parameter is invalid!");
        }
        PathReplaceService replace = navigation(PathReplaceService.class);
        if (replace != null) {
            path = replace.forString(path);
        }
        // Only the leading '/' is checked here; ARouter also needs a group segment after it, so a
        // path such as /a that passes here would be refused there.
        checkPath(path);
        return new Postcard(path, null);
    }

    public Postcard build(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            throw new HandlerException(TAG + "Parameter invalid!");
        }
        PathReplaceService replace = navigation(PathReplaceService.class);
        if (replace != null) {
            uri = replace.forUri(uri);
        }
        checkPath(uri.getPath());
        return new Postcard(uri.getPath(), uri);
    }

    private static void checkPath(String path) {
        if (TextUtils.isEmpty(path) || !path.startsWith("/")) {
            throw new HandlerException(TAG + "Extract the default group failed, the path must be start with '/' and contain more than 2 '/'!");
        }
    }

    /** The provider registered for this service type, created and initialised once; null if none. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T navigation(Class<? extends T> service) {
        IProvider found = services.get(service);
        if (found != null) {
            return (T) found;
        }
        // ARouter finds a service by its class name in its provider index; this instead takes the
        // first registered route class assignable to the type, in HashMap order, so with two such
        // classes either one may be returned.
        for (String className : routes.values()) {
            Class<?> type = load(className);
            if (type != null && service.isAssignableFrom(type)) {
                found = provider(type);
                services.put(service, found);
                return (T) found;
            }
        }
        return null;
    }

    public Object navigation(Context context, final Postcard postcard, final int requestCode, final NavigationCallback callback) {
        final Context current = context == null ? sContext : context;
        String className;
        synchronized (this) {
            className = routes.get(postcard.getPath());
        }
        final Class<?> destination = className == null ? null : load(className);
        if (destination == null) {
            Log.w(TAG, "There is no route match the path [" + postcard.getPath() + "]");
            if (callback != null) {
                callback.onLost(postcard);
            } else {
                DegradeService degrade = navigation(DegradeService.class);
                if (degrade != null) {
                    degrade.onLost(current, postcard);
                }
            }
            return null;
        }
        putQueryParameters(postcard, destination);
        if (callback != null) {
            callback.onFound(postcard);
        }
        if (IProvider.class.isAssignableFrom(destination)) {
            return provider(destination);
        }
        if (isFragment(destination)) {
            try {
                Object fragment = destination.getConstructor().newInstance();
                destination.getMethod("setArguments", Bundle.class).invoke(fragment, postcard.getExtras());
                return fragment;
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "Fetch fragment instance error", e);
                return null;
            }
        }
        final boolean[] interrupted = {false};
        for (IInterceptor interceptor : interceptors()) {
            final boolean[] goOn = {false};
            interceptor.process(postcard, new InterceptorCallback() {
                @Override
                public void onContinue(Postcard card) {
                    goOn[0] = true;
                }

                @Override
                public void onInterrupt(Throwable exception) {
                    interrupted[0] = true;
                }
            });
            // Navigation goes on only if onContinue was called before process returned; ARouter
            // runs interceptors off the calling thread and waits for a later call up to the
            // postcard's timeout.
            if (interrupted[0] || !goOn[0]) {
                if (callback != null) {
                    callback.onInterrupt(postcard);
                }
                return null;
            }
        }
        final Intent intent = new Intent(current, destination);
        intent.putExtras(postcard.getExtras());
        if (postcard.getFlags() != 0) {
            intent.setFlags(postcard.getFlags());
        }
        if (!(current instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Runnable start = new Runnable() {
            @Override
            public void run() {
                if (requestCode >= 0 && current instanceof Activity) {
                    ((Activity) current).startActivityForResult(intent, requestCode);
                } else {
                    current.startActivity(intent);
                }
                if (callback != null) {
                    callback.onArrival(postcard);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
        return null;
    }

    /** Query parameters of a routed URI become extras of the types of the target's @Autowired fields. */
    private static void putQueryParameters(Postcard postcard, Class<?> destination) {
        Uri uri = postcard.getUri();
        if (uri == null || uri.isOpaque()) {
            return;
        }
        Bundle extras = postcard.getExtras();
        for (Class<?> c = destination; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Autowired autowired = field.getAnnotation(Autowired.class);
                if (autowired == null) {
                    continue;
                }
                String key = TextUtils.isEmpty(autowired.name()) ? field.getName() : autowired.name();
                String value = uri.getQueryParameter(key);
                if (value == null) {
                    continue;
                }
                // Byte, short and char fields fall through to the String branch here, while
                // ARouter parses those into their own types too.
                Class<?> type = field.getType();
                try {
                    if (type == boolean.class || type == Boolean.class) {
                        extras.putBoolean(key, Boolean.parseBoolean(value));
                    } else if (type == int.class || type == Integer.class) {
                        extras.putInt(key, Integer.parseInt(value));
                    } else if (type == long.class || type == Long.class) {
                        extras.putLong(key, Long.parseLong(value));
                    } else if (type == double.class || type == Double.class) {
                        extras.putDouble(key, Double.parseDouble(value));
                    } else if (type == float.class || type == Float.class) {
                        extras.putFloat(key, Float.parseFloat(value));
                    } else {
                        extras.putString(key, value);
                    }
                } catch (NumberFormatException e) {
                    Log.w(TAG, "Bad value of " + key + ": " + value);
                }
            }
        }
    }

    private static boolean isFragment(Class<?> type) {
        return androidx.fragment.app.Fragment.class.isAssignableFrom(type)
                || android.app.Fragment.class.isAssignableFrom(type);
    }

    private static Class<?> load(String className) {
        try {
            return Class.forName(className, false, ARouter.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private synchronized IProvider provider(Class<?> type) {
        IProvider provider = providers.get(type.getName());
        if (provider == null) {
            try {
                provider = (IProvider) type.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new HandlerException("Init provider failed! " + e.getMessage());
            }
            providers.put(type.getName(), provider);
            provider.init(sContext);
        }
        return provider;
    }

    private synchronized List<IInterceptor> interceptors() {
        if (interceptors == null) {
            interceptors = new ArrayList<>();
            for (String className : interceptorNames.values()) {
                Class<?> type = load(className);
                if (type == null) {
                    continue;
                }
                try {
                    IInterceptor interceptor = (IInterceptor) type.getConstructor().newInstance();
                    interceptor.init(sContext);
                    interceptors.add(interceptor);
                } catch (ReflectiveOperationException e) {
                    Log.e(TAG, "Init interceptor " + className + " failed", e);
                }
            }
        }
        return interceptors;
    }
}
