/*
 * Wraps ARouter behind one shared instance. The static init() starts ARouter, then feeds it every
 * row of RouteTable and each interceptor with its priority. Afterwards build() and navigation()
 * pass straight through, and inject() walks a target's class chain, looking up generated injector
 * classes by name and caching both the instances found and the names that failed.
 */
package router;

import android.app.Application;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.router.Injector;
import routing.RouteInfo;

/**
 * The app's entry to the router: registers the route table with ARouter and runs the
 * "&lt;Class&gt;$$ARouter$$Autowired" injectors that fill @Autowired fields from the intent.
 */
public class RouterWrapper {
    private static final String SUFFIX_AUTOWIRED = "$$ARouter$$Autowired";
    private static final RouterWrapper INSTANCE = new RouterWrapper();

    private final Map<String, Object> injectors = new HashMap<>();
    /**
     * Names with no usable injector, whether the class is absent or it failed once; checked before
     * any lookup, so a failure is not retried.
     */
    private final Set<String> noInjector = new HashSet<>();

    public static RouterWrapper getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        ARouter.init(application);
        Map<String, RouteInfo> atlas = new HashMap<>();
        new RouteTable().loadInto(atlas);
        for (RouteInfo route : atlas.values()) {
            // Routes reach ARouter in the HashMap's iteration order, not table order.
            ARouter.getInstance().addRoute(route.path, route.className);
        }
        for (Object[] interceptor : RouteTable.INTERCEPTORS) {
            // Priorities sit as boxed ints in the Object rows, so the cast to Integer holds; row
            // {8, ...} is added with priority 8.
            ARouter.getInstance().addInterceptor((Integer) interceptor[0], (String) interceptor[1]);
        }
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public Postcard build(Uri uri) {
        return ARouter.getInstance().build(uri);
    }

    public <T> T navigation(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    /**
     * Runs the injector of the target's class and of each app superclass, if one was generated.
     * A failing injector is skipped from then on.
     */
    public void inject(Object target) {
        // The walk stops at the first class whose name starts with "android", which also covers
        // androidx, or past Object; java.lang.Object itself is tried, finds no class and is then
        // listed in noInjector.
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            String name = c.getName() + SUFFIX_AUTOWIRED;
            try {
                Object injector = injector(name);
                if (injector instanceof ISyringe) {
                    ((ISyringe) injector).inject(target);
                } else if (injector instanceof Injector) {
                    ((Injector) injector).inject(target);
                }
            } catch (Exception e) {
                // Takes the same lock as injector(), since noInjector is a plain HashSet.
                synchronized (this) {
                    noInjector.add(name);
                }
            }
        }
    }

    private synchronized Object injector(String name) throws ReflectiveOperationException {
        if (noInjector.contains(name)) {
            return null;
        }
        Object injector = injectors.get(name);
        if (injector == null) {
            try {
                // Needs a public no-argument constructor; other reflective failures reach
                // inject()'s catch and are recorded there.
                injector = Class.forName(name).getConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                noInjector.add(name);
                return null;
            }
            injectors.put(name, injector);
        }
        return injector;
    }
}
