/*
 * Creates and tracks engine objects per caller instance id, and drives JS execution, rendering and
 * view hosting through their native bridge. Each caller id is turned into a registry key by
 * prefixInstanceId, and getOrCreateEngine resolves that key through EngineRegistry, creating and
 * registering an engine from the shared engineGroup when none exists. One main engine is created
 * in the constructor; component and module registration, callbacks, main-context scripts and
 * method calls, and JS log and exception dispatch all go through it. Rendering, plugins and
 * platform views use the per-instance engine instead. Listener maps keyed by prefixed id let
 * native events and engine teardown find the caller's handlers.
 */
package app.unicorn;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.unicorn.adapter.UnicornAdapterJNI;
import io.unicorn.adapter.weex.JSParam;
import io.unicorn.adapter.weex.UnicornWeexAdapterJNI;
import io.unicorn.embedding.android.FlutterFragment;
import io.unicorn.embedding.android.RenderMode;
import io.unicorn.embedding.android.IUnicornComponent;
import io.unicorn.embedding.android.UnicornComponent;
import io.unicorn.embedding.engine.b;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import registry.EngineRegistry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import platformview.PlatformViewFactory;

/**
 * 负责管理unicorn实例和flutter engine引擎
 */
public class UnicornEngineManager {


    /**
     * 引擎前缀
     */
    private static final String ENGINE_PREFIX = "uni_engine_";
    /**
     * 主引擎ID前缀
     */
    private static final String MAIN_ENGINE_PREFIX = "uni_engine_main";
    /**
     * 引擎实例创建计数器
     */
    public static final AtomicInteger instanceCounter = new AtomicInteger(0);
    /**
     * 主引擎实例ID
     */
    public final String mainInstanceId;

    /**
     * 引擎组
     */
    public b engineGroup;
    /**
     * 初始化引擎配置信息
     */
    public String[] engineArgs;

    /**
     * 引擎创建监听
     */
    public final HashMap<String, io.unicorn.embedding.engine.a_2.c_2> engineListeners = new HashMap<>();
    /**
     * Keyed by prefixed instance id, filled by setJSExceptionListener and read by the single
     * dispatcher in jsExceptionHandler; the log map below works the same way.
     */
    public final HashMap<String, io.unicorn.embedding.engine.a_2.d_2> jsExceptionListeners = new HashMap<>();
    public final HashMap<String, io.unicorn.embedding.engine.a_2.e_2> jsLogListeners = new HashMap<>();
    /**
     * A single dispatcher installed on the main engine the first time a listener is set while that
     * engine exists; it stays null until then, and the log handler below follows the same rule.
     */
    public io.unicorn.embedding.engine.a_2.d_2 jsExceptionHandler;
    public io.unicorn.embedding.engine.a_2.e_2 jsLogHandler;

    /**
     * Needed by initEngineGroup and createEngine; destroy sets it to null, after which
     * createEngine returns null and no new engine can be made.
     */
    public Context context;

    public UnicornEngineManager(Context context) {
        this(context, null);
    }

    /**
     * context must be set before initEngineGroup because the group is built from it, and
     * mainInstanceId must be set before createEngine registers the engine under it.
     */
    public UnicornEngineManager(Context context, String[] engineArgs) {
        this.context = context;
        this.initEngineGroup(engineArgs);
        // instanceCounter is static, so every manager in the process gets its own main id: the
        // first gets "uni_engine_main1", the second "uni_engine_main2".
        mainInstanceId = MAIN_ENGINE_PREFIX + instanceCounter.incrementAndGet();
        // 预加载主引擎实例
        createEngine(mainInstanceId);
    }

    /**
     * 预加载引擎实例
     */
    public void createEngineWithInstanceId(String instanceId) {
        // For example, "home" is preloaded under "uni_engine_home"; if an engine is already
        // registered under that key, nothing new is created.
        getOrCreateEngine(prefixInstanceId(instanceId));
    }

    /**
     * 创建 Unicorn Component
     */
    public IUnicornComponent createUnicornComponent(final FragmentActivity activity, final String instanceId, String bundleUrl, String bundleScript, final HashMap<String, String> options, String jsData) {
        // Returns null when activity is null, or when instanceId or bundleUrl is null or empty,
        // before any engine is looked up or created.
        if (activity == null || TextUtils.isEmpty(instanceId) || TextUtils.isEmpty(bundleUrl)) {
            return null;
        }
        final String realInstanceId = prefixInstanceId(instanceId);
        final io.unicorn.embedding.engine.a_2 engine = getOrCreateEngine(realInstanceId);
        if (engine != null) {
            // The teardown below runs when this engine is about to be destroyed, which
            // destroyEngineWithComponent(true) ties to the component's lifetime.
            engine.addEngineLifecycleListener(new io.unicorn.embedding.engine.a_2.b() {
                @Override
                public void onPreEngineRestart() {

                }

                @Override
                public void onEngineWillDestroy() {
                    // Only the exact string "true" triggers invalidGlContext; a missing key or any
                    // other value skips it.
                    String invalidGlcontext = options.get("InvalidGlContext");
                    if ("true".equals(invalidGlcontext)) {
                        engine.invalidGlContext();
                    }
                    // Native calls take the raw instanceId, while the listener map is read with
                    // realInstanceId, because setEngineListener stores entries under the prefixed
                    // key.
                    engine.getFlutterJNI().destroyAppContext(instanceId);
                    invokeMethodInMainContext("destroyInstance",new JSParam[]{new JSParam(instanceId)});
                    UnicornAdapterJNI.instance().destroyUnicornWeexAdapter(instanceId);
                    io.unicorn.embedding.engine.a_2.c_2 listener = engineListeners.get(realInstanceId);
                    if (listener != null) {
                        engine.getFlutterJNI().removeEngineListener(listener);
                    }
                }
            });
            // Any value other than "texture", including a missing key, leaves the default surface
            // mode.
            String renderMode = options.get("RenderMode");
            RenderMode mode = RenderMode.surface;
            if ("surface".equals(renderMode)) {
                mode = RenderMode.surface;
            } else if ("texture".equals(renderMode)) {
                mode = RenderMode.texture;
            }
            // withCachedEngine is given realInstanceId, the same key under which getOrCreateEngine
            // just registered the engine.
            UnicornComponent unicornComponent = UnicornComponent
                    .withCachedEngine(realInstanceId)
                    .destroyEngineWithComponent(true)
                    .renderMode(mode)
                    .build(activity);
            // 注入运行参数
            renderInstance(instanceId, bundleUrl, bundleScript, options, jsData);
            // The bundle is already handed to the engine by renderInstance before the component is
            // returned; bundleScript is passed on as the bundle argument.
            return unicornComponent;
        }
        return null;
    }

    /**
     * 销毁引擎
     */
    public void destroy() {
        // JS exception and log listeners are removed from the main engine before it is destroyed;
        // afterwards context is nulled so no further engines can be created.
        io.unicorn.embedding.engine.a_2 engine = getOrCreateEngine(mainInstanceId);
        if (engine != null) {
            engine.getFlutterJNI().removeJSExceptionListener();
            engine.getFlutterJNI().removeJSLogListener();
            engine.destroy();
        }
        this.context = null;
    }

    /**
     * 释放指定实例JS引擎
     *
     * @param instanceId JS引擎实例唯一ID
     */
    public void destroyAppContext(String instanceId) {
        // The registry lookup uses the prefixed id, while the native call takes instanceId as
        // given.
        io.unicorn.embedding.engine.a_2 engine = getOrCreateEngine(prefixInstanceId(instanceId));
        if (engine != null) {
            engine.getFlutterJNI().destroyAppContext(instanceId);
        }
    }

    /**
     * Only removes the fragment tagged with the prefixed id in the activity's own fragment
     * manager; a fragment added by the render overload that takes a Fragment lives in that
     * fragment's child manager and is not found here. commitAllowingStateLoss lets this run even
     * after the activity's state has been saved.
     */
    public void destroyEngine(FragmentActivity activity, String instanceId) {
        String realInstanceId = prefixInstanceId(instanceId);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(realInstanceId);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * 创建引擎实例
     */
    public final io.unicorn.embedding.engine.a_2 createEngine(String instanceId) {
        // Returns null if the native library is not loaded yet or destroy has already nulled
        // context, so every caller has to handle a null engine.
        if (!UnicornAdapterJNI.instance().libraryLoaded() || context == null) {
            return null;
        }
        // Retries group creation with any args stashed earlier by initEngineGroup while the
        // library was still unloaded.
        initEngineGroup(this.engineArgs);
        if (engineGroup != null) {
            io.unicorn.embedding.engine.a_2 engine = engineGroup.createAndRunEngine(context);
            // 引擎创建监听
            io.unicorn.embedding.engine.a_2.c_2 listener = engineListeners.get(instanceId);
            if (listener != null) {
                engine.getFlutterJNI().addEngineListener(listener);
            }
            // Registering here is what lets getOrCreateEngine return this same engine for later
            // calls with the same key.
            EngineRegistry.getInstance().put(instanceId, engine);
            return engine;
        }
        return null;
    }

    /**
     * 创建引擎组
     *
     * @param engineArgs 实例化引擎时需要的参数字符串
     */
    public final void initEngineGroup(String[] engineArgs) {
        // Runs at most once successfully; once engineGroup exists, later args are ignored.
        if (engineGroup != null) {
            return;
        }
        // While the library is not loaded, non-null args are kept in engineArgs and the group
        // stays null, so createEngine can build it later; a null argument leaves earlier stashed
        // args in place.
        if (!UnicornAdapterJNI.instance().libraryLoaded()) {
            if (engineArgs != null) {
                this.engineArgs = engineArgs;
            }
            return;
        }
        engineGroup = new b(context, engineArgs);
    }

    /**
     * 创建占位页面
     */
    public final View createPlaceholderView(Activity activity, final String instanceId) {
        // Returns null for a null or empty instanceId, or when no engine can be obtained; in those
        // cases no view is created.
        if (TextUtils.isEmpty(instanceId)) {
            return null;
        }
        final String realInstanceId = prefixInstanceId(instanceId);
        final io.unicorn.embedding.engine.a_2 engine = getOrCreateEngine(realInstanceId);
        if (engine != null) {
            engine.addEngineLifecycleListener(new io.unicorn.embedding.engine.a_2.b() {
                @Override
                public void onPreEngineRestart() {

                }

                @Override
                public void onEngineWillDestroy() {
                    // The same teardown as in createUnicornComponent, except that the
                    // InvalidGlContext option is not checked here.
                    engine.getFlutterJNI().destroyAppContext(instanceId);
                    invokeMethodInMainContext("destroyInstance",new JSParam[]  {new JSParam(instanceId)});
                    UnicornAdapterJNI.instance().destroyUnicornWeexAdapter(instanceId);
                    io.unicorn.embedding.engine.a_2.c_2 listener = engineListeners.get(realInstanceId);
                    if (listener != null) {
                        engine.getFlutterJNI().removeEngineListener(listener);
                    }
                }
            });
            View placeholder = new FrameLayout(activity);
            placeholder.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            // A generated id is needed because the render methods use it as the container id when
            // adding the fragment in a transaction.
            placeholder.setId(ViewCompat.generateViewId());
            // The listener receives the raw instanceId together with the new placeholder view.
            io.unicorn.embedding.engine.a_2.c_2 listener = engineListeners.get(realInstanceId);
            if (listener != null) {
                listener.onViewCreated(instanceId, placeholder);
            }
            return placeholder;
        }
        return null;
    }

    /**
     * 获取引擎实例，不存在时创建
     */
    public final io.unicorn.embedding.engine.a_2 getOrCreateEngine(String instanceId) {
        // Looks up the exact key given, so callers must pass it already prefixed; for the main
        // engine that key is mainInstanceId. It may still return null when createEngine cannot
        // create an engine.
        io.unicorn.embedding.engine.a_2 engine = EngineRegistry.getInstance().get(instanceId);
        if (engine == null) {
            engine = createEngine(instanceId);
        }
        return engine;
    }

    /**
     * 向主实例执行中插入字符串，当主实例中JS引擎没有预先注入Unicorn基础库时可以使用该方法来注入Unicorn基础库
     *
     * @param script     字符串形式JS脚本
     * @param sourceURL  该脚本的资源标识符
     * @return 引擎存在且脚本非空时返回true
     */
    public boolean initMainContext(String script, String sourceURL, HashMap<String, String> options) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one returns false without
        // touching the engine; options are passed through to initScriptRunner unchanged.
        io.unicorn.embedding.engine.a_2 engine = getOrCreateEngine(mainInstanceId);
        boolean result = false;
        if (engine == null || TextUtils.isEmpty(script)) {
            return result;
        }
        engine.getFlutterJNI().initScriptRunner(script, sourceURL, options);
        return true;
    }

    /**
     * 清除指定实例无效的gl上下文
     *
     * @param instanceId JS引擎实例唯一ID
     */
    public void invalidAppContextGlContext(String instanceId) {
        // The registry lookup uses the prefixed form of instanceId.
        io.unicorn.embedding.engine.a_2 engine = getOrCreateEngine(prefixInstanceId(instanceId));
        if (engine != null) {
            // The native call takes no instance id; it acts on whichever engine is registered
            // under the prefixed key, creating one first if none exists.
            engine.getFlutterJNI().invalidGlContext();
        }
    }

    /**
     * 清除主实例无效的gl上下文
     */
    public void invalidMainContextGlContext() {
        // Gets, or creates if needed, the main engine and invalidates its GL context; nothing
        // happens when no engine is available.
        io.unicorn.embedding.engine.a_2 engine = getOrCreateEngine(mainInstanceId);
        if (engine != null) {
            engine.getFlutterJNI().invalidGlContext();
        }
    }

    /**
     * 调用JS回调方法
     */
    public void invokeCallback(String callbackId, Object... args) {
        // For example, invokeCallback("7", "ok", 1) sends "callJS" with "7" and
        // [{"method":"callback","args":["ok",1]}]; org.json turns the HashMap into a JSON object.
        // With no args, "args" is an empty array.
        ArrayList<Object> argument = new ArrayList<>(Arrays.asList(args));
        HashMap<String, Object> callback = new HashMap<>();
        callback.put("method", "callback");
        callback.put("args", new JSONArray(argument));
        ArrayList<Object> callbackLst = new ArrayList<>();
        callbackLst.add(callback);
        invokeMethodInMainContext("callJS",new JSParam[]{new JSParam(callbackId),new JSParam(new JSONArray(callbackLst))});
    }

    /**
     * 向指定实例JS引擎传递参数
     *
     * @param instanceId JS引擎实例唯一ID
     * @param method     参数的key
     * @param args       参数的具体内容
     * @return 主引擎存在时返回true
     */
    public boolean invokeMethodInAppContext(String instanceId,String method, JSParam[] args) {
        // The call goes through the main engine, passing instanceId unprefixed, so no per-instance
        // engine is looked up or created; true only means the main engine existed.
        io.unicorn.embedding.engine.a_2 engine = getOrCreateEngine(mainInstanceId);
        boolean result = false;
        if (engine != null) {
            engine.getFlutterJNI().invokeMethodInAppContext(instanceId, method,args );
            result = true;
        }
        return result;
    }

    /**
     * 向主实例执行中插入字符串，当主实例中JS引擎没有预先注入Unicorn基础库时可以使用该方法来注入Unicorn基础库
     *
     * @param script     字符串形式JS脚本
     * @param sourceURL  该脚本的资源标识符
     * @return 引擎存在且脚本非空时返回true
     */
    public boolean runInMainContext(String script, String sourceURL) {
        // Same guards as initMainContext, but calls runInMainContext and takes no options.
        io.unicorn.embedding.engine.a_2 engine = getOrCreateEngine(mainInstanceId);
        boolean result = false;
        if (engine == null || TextUtils.isEmpty(script)) {
            return result;
        }
        engine.getFlutterJNI().runInMainContext(script, sourceURL);
        return true;
    }

    /**
     * 初始化组件方法列表
     */
    public void registerComponents(ArrayList<HashMap<String, Object>> mapList) {
        // A null or empty list sends nothing; otherwise all entries go to the main engine in a
        // single "registerComponents" call.
        if (mapList != null && mapList.size() > 0) {
            JSONArray componentsArray = new JSONArray();
            for (HashMap<String, Object> map : mapList) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // Only "type" and "methods" are copied; other keys are dropped, and a map that
                    // has neither still adds an empty object.
                    if (map.containsKey("type")) {
                        jsonObject.put("type", map.get("type"));
                    }
                    if (map.containsKey("methods")) {
                        jsonObject.put("methods", map.get("methods"));
                    }
                    componentsArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            invokeMethodInMainContext("registerComponents",new JSParam[]{new JSParam(componentsArray)});
        }
    }

    public boolean registerJSPlugin(String instanceId, String pluginName, String content) {
        // The plugin goes to the per-instance engine under the prefixed key, which is created if
        // absent; false only when no engine can be obtained.
        io.unicorn.embedding.engine.a_2 engine = getOrCreateEngine(prefixInstanceId(instanceId));
        if (engine == null) {
            return false;
        }
        return engine.registerJSPlugin(pluginName, content);
    }

    /**
     * 初始化模块方法列表
     */
    public void registerModules(HashMap<String, List<String>> mapList) {
        // Each entry becomes module name to method-name array, for example
        // {"storage":["get","set"]}; an entry whose put fails is logged and left out, and a null
        // or empty map sends nothing.
        if (mapList != null && mapList.size() > 0) {
            JSONObject moduleObject = new JSONObject();
            for (Map.Entry<String, List<String>> moduleEntry : mapList.entrySet()) {
                try {
                    moduleObject.put(moduleEntry.getKey(), new JSONArray(moduleEntry.getValue()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            invokeMethodInMainContext("registerModules",new JSParam[]{new JSParam(moduleObject)});
        }
    }

    /**
     * 注册view
     */
    public boolean registerPlatformView(String instanceId, String viewType, PlatformViewFactory factory) {
        // Same lookup and false-on-no-engine rule as registerJSPlugin.
        io.unicorn.embedding.engine.a_2 engine = getOrCreateEngine(prefixInstanceId(instanceId));
        if (engine == null) {
            return false;
        }
        return engine.registerPlatformView(viewType, factory);
    }

    public void removeEngineListener(String instanceId) {
        if (TextUtils.isEmpty(instanceId)) {
            return;
        }
        // Only drops the map entry; an engine that already received this listener in createEngine
        // keeps it attached.
        engineListeners.remove(prefixInstanceId(instanceId));
    }

    public void removeJSExceptionListener(String instanceId) {
        if (TextUtils.isEmpty(instanceId)) {
            return;
        }
        jsExceptionListeners.remove(prefixInstanceId(instanceId));
    }

    public void removeJSLogListener(String instanceId) {
        if (TextUtils.isEmpty(instanceId)) {
            return;
        }
        jsLogListeners.remove(prefixInstanceId(instanceId));
    }

    /**
     * 绑定 UI
     */
    @Deprecated
    public void render(FragmentActivity activity, ViewGroup container, Class<? extends FlutterFragment> fragmentClass, String instanceId, String bundleUrl, String bundleScript, HashMap<String, String> options, String jsData) {
        // The same guards as createUnicornComponent; when they fail, nothing is removed, added or
        // rendered.
        if (activity == null || TextUtils.isEmpty(instanceId) || TextUtils.isEmpty(bundleUrl)) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        String realInstanceId = prefixInstanceId(instanceId);
        // Any earlier fragment with this tag is removed first, so rendering the same id again does
        // not leave two fragments in place.
        Fragment fragment = fragmentManager.findFragmentByTag(realInstanceId);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        // The placeholder creates the engine if needed, and the fragment is attached only when it
        // exists.
        View placeholder = createPlaceholderView(activity, instanceId);
        if (placeholder != null) {
            container.addView(placeholder);
            FlutterFragment flutterFragment = FlutterFragment
                    .withCachedEngine(fragmentClass, realInstanceId)
                    .destroyEngineWithFragment(true)
                    .build();
            // The fragment is tagged with realInstanceId so that destroyEngine and later render
            // calls can find it.
            fragmentManager.beginTransaction().add(placeholder.getId(), flutterFragment, realInstanceId).commitAllowingStateLoss();
        }
        // Runs whether or not a placeholder was made; without an engine, renderInstance does
        // nothing.
        renderInstance(instanceId, bundleUrl, bundleScript, options, jsData);
    }

    /**
     * 在指定实例执行中插入字符串，当指定实例JS引擎中没有预先注入Unicorn基础库时可以使用该方法来注入Unicorn基础库
     *
     * @param instanceId  JS引擎实例唯一ID
     * @param script      字符串形式JS脚本
     * @param sourceURL   该脚本的资源标识符
     * @return 引擎存在且脚本非空时返回true
     */
    public boolean runInAppContext(String instanceId, String script, String sourceURL) {
        // The engine is found by the prefixed key, while the native call receives the raw
        // instanceId; false when there is no engine or the script is empty.
        io.unicorn.embedding.engine.a_2 engine = getOrCreateEngine(prefixInstanceId(instanceId));
        boolean result = false;
        if (engine == null || TextUtils.isEmpty(script)) {
            return result;
        }
        engine.getFlutterJNI().runInAppContext(instanceId, script, sourceURL);
        return true;
    }

    @Deprecated
    public void render(Fragment fragment, ViewGroup container, Class<? extends FlutterFragment> fragmentClass, String instanceId, String bundleUrl, String bundleScript, HashMap<String, String> options, String jsData) {
        if (fragment == null) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || TextUtils.isEmpty(instanceId) || TextUtils.isEmpty(bundleUrl)) {
            return;
        }
        String realInstanceId = prefixInstanceId(instanceId);
        // Uses the fragment's child manager, so both the tag lookup and the new fragment live
        // there rather than in the activity's manager.
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        Fragment sentinelFragment = fragmentManager.findFragmentByTag(realInstanceId);
        if (sentinelFragment != null) {
            fragmentManager.beginTransaction().remove(sentinelFragment).commitAllowingStateLoss();
        }
        View placeholder = createPlaceholderView(activity, instanceId);
        if (placeholder != null) {
            container.addView(placeholder);
            FlutterFragment flutterFragment = FlutterFragment
                    .withCachedEngine(fragmentClass, realInstanceId)
                    .destroyEngineWithFragment(true)
                    .build();
            fragmentManager.beginTransaction().add(placeholder.getId(), flutterFragment, realInstanceId).commitAllowingStateLoss();
        }
        renderInstance(instanceId, bundleUrl, bundleScript, options, jsData);
    }

    /**
     * 设置JS引擎监听
     */
    public void setEngineListener(String instanceId, io.unicorn.embedding.engine.a_2.c_2 engineListener) {
        // Stored under the prefixed key, which is the key createEngine reads for per-instance
        // engines; set it before the engine is created so that it gets attached.
        if (TextUtils.isEmpty(instanceId) || engineListener == null) {
            return;
        }
        engineListeners.put(prefixInstanceId(instanceId), engineListener);
    }

    public void setJSExceptionListener(String instanceId, io.unicorn.embedding.engine.a_2.d_2 jsExceptionListener) {
        if (TextUtils.isEmpty(instanceId) || jsExceptionListener == null) {
            return;
        }
        // The dispatcher is installed lazily on the main engine. If that engine is unavailable,
        // the handler stays null and is tried again on the next call, but the listener is still
        // stored below.
        if (jsExceptionHandler == null) {
            io.unicorn.embedding.engine.a_2 engine = getOrCreateEngine(mainInstanceId);
            if (engine != null) {
                jsExceptionHandler = new io.unicorn.embedding.engine.a_2.d_2() {
                    @Override
                    public void onException(String instanceId, String exception) {
                        // Native code reports the raw instance id, so it is prefixed here to match
                        // the keys used by setJSExceptionListener.
                        String realInstanceId = prefixInstanceId(instanceId);
                        if (jsExceptionListeners.get(realInstanceId) != null) {
                            jsExceptionListeners.get(realInstanceId).onException(instanceId, exception);
                        }
                    }
                };
                engine.getFlutterJNI().setJSExceptionListener(jsExceptionHandler);
            }
        }
        jsExceptionListeners.put(prefixInstanceId(instanceId), jsExceptionListener);
    }

    public void setJSLogListener(String instanceId, io.unicorn.embedding.engine.a_2.e_2 jsLogListener) {
        if (TextUtils.isEmpty(instanceId) || jsLogListener == null) {
            return;
        }
        // Same lazy installation as for exceptions; every JS log from the main engine goes through
        // this one handler.
        if (jsLogHandler == null) {
            io.unicorn.embedding.engine.a_2 engine = getOrCreateEngine(mainInstanceId);
            if (engine != null) {
                jsLogHandler = new io.unicorn.embedding.engine.a_2.e_2() {
                    @Override
                    public void onLog(int logLevel,String tag, String log) {
                        // The log tag is treated as the instance id: a tag "home" is routed to the
                        // listener stored under "uni_engine_home", and logs with no matching
                        // listener are dropped.
                        String realInstanceId = prefixInstanceId(tag);
                        if (jsLogListeners.get(realInstanceId) != null) {
                            jsLogListeners.get(realInstanceId).onLog(logLevel,tag, log);
                        }
                    }
                };
                engine.getFlutterJNI().setJSLogListener(jsLogHandler);
            }
        }
        jsLogListeners.put(prefixInstanceId(instanceId), jsLogListener);
    }

    /**
     * Plain concatenation with no check: "42" becomes "uni_engine_42", and null becomes
     * "uni_engine_null".
     */
    public final String prefixInstanceId(String instanceId) {
        return ENGINE_PREFIX + instanceId;
    }

    /**
     * These first-screen and timeline queries go straight to the adapter with the raw instanceId
     * and never look up or create an engine.
     */
    public HashMap<String, String> getFirstScreenInfo (String instanceId) {
        return UnicornWeexAdapterJNI.instance().getFirstScreenInfo(instanceId);
    }

    public long getFirstScreenAreaCoverage(String instanceId) {
        return UnicornWeexAdapterJNI.instance().getUnicornFirstScreenAreaCoverage(instanceId);
    }

    public String getEngineTimeline(String instanceId) {
        return UnicornWeexAdapterJNI.instance().getEngineTimeline(instanceId);
    }

    public long getFirstScreenTimeInterval(String instanceId) {
        return UnicornWeexAdapterJNI.instance().getUnicornFirstScreenTimeInterval(instanceId);
    }

    public long getFirstScreenTimeStamp(String instanceId) {
        return UnicornWeexAdapterJNI.instance().getUnicornFirstScreenTimeStamp(instanceId);
    }


    /**
     * true only means the main engine existed and the call was issued, not that the JS method ran
     * successfully.
     */
    public boolean invokeMethodInMainContext(String methodName, JSParam[] params) {
        io.unicorn.embedding.engine.a_2 engine = getOrCreateEngine(mainInstanceId);
        boolean result = false;
        if (engine != null) {
            engine.getFlutterJNI().invokeMethodInMainContext(methodName, params);
            result = true;
        }
        return result;
    }

    /**
     * The engine is looked up by the prefixed key and the native render receives the raw
     * instanceId; nothing happens when no engine can be obtained.
     */
    public final void renderInstance(String instanceId, String bundleUrl, String bundle, HashMap<String, String> options, String jsData) {
        String realInstanceId = prefixInstanceId(instanceId);
        io.unicorn.embedding.engine.a_2 engine = getOrCreateEngine(realInstanceId);
        if (engine != null) {
            engine.getFlutterJNI().renderInAppContext(instanceId, bundleUrl, bundle, options, jsData);
        }
    }
}
