/*
 * Redirects lookups of chosen resource ids to a second Resources built over an external resource
 * package, by hooking Resources and TypedArray getters through Dexposed. ReplaceResources loads
 * the package into a new AssetManager, builds the replacement Resources and stores it with the id
 * map in static fields. The hooks are installed only on the first successful call and read those
 * fields at each lookup, so later calls just swap the package and the map. Resources hooks map an
 * old id to its new id before the getter runs, while TypedArray hooks rely on getResourceId having
 * already rewritten the id.
 */
package com.taobao.hotpatch.res;

import android.app.Application;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.taobao.android.dexposed.XC_MethodHook;
import com.taobao.android.dexposed.XposedBridge;
import com.taobao.android.dexposed.XposedHelpers;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;

public class ResReplacer {

    /**
     * Maps an old resource id to its replacement id in the loaded package; Resources hooks test
     * the keys, and TypedArray value hooks test the values.
     */
    private static HashMap<Integer, Integer> mReplacementMap = new HashMap<Integer, Integer>();

    /**
     * Set after the first install so the hooks are registered only once; unreplaceRes does not
     * reset it.
     */
    private static boolean mIsHooked = false;

    private static Resources mRepResources;
    /**
     * Hash code of mRepResources, which the Resources hooks use to recognise calls made on the
     * replacement itself.
     */
    private static int resourceHashCode;

    /**
     * Returns false without touching any state when the path is empty or names no file, and true
     * after the swap otherwise. The given resources supplies the display metrics and
     * configuration, so it must not be null on the non-MIUI path either.
     */
    public static boolean ReplaceResources(Application app, Resources resources, String filePath, HashMap<Integer, Integer> replacement)
            throws Exception {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File f = new File(filePath);
        if (!f.exists()) {
            return false;
        }
        AssetManager assetManager = AssetManager.class.newInstance();
        // addAssetPath is called reflectively, which makes the new AssetManager serve resources
        // from this package.
        XposedHelpers.callMethod(assetManager, "addAssetPath", filePath);

        boolean isMiui = false;

        // 小米系统
        if (resources != null && resources.getClass().getName().equals("android.content.res.MiuiResources")) {
            isMiui = true;
        }
        Class<?> resClass;
        // On MIUI the replacement is built as the same MiuiResources class, through its
        // (AssetManager, DisplayMetrics, Configuration) constructor made accessible by reflection.
        if (isMiui) {
            resClass = Class.forName("android.content.res.MiuiResources");
            Constructor<?> constructor = resClass.getDeclaredConstructor(new Class[]{AssetManager.class, DisplayMetrics.class,
                    Configuration.class});
            constructor.setAccessible(true);
            mRepResources = (Resources) constructor.newInstance(assetManager, resources.getDisplayMetrics(),
                    resources.getConfiguration());
        } else {
            resClass = Resources.class;
            mRepResources = new Resources(assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
        }

        // Recorded right after construction so that lookups made on mRepResources are not
        // redirected again by the hooks.
        resourceHashCode = mRepResources.hashCode();
        // The caller's map object is kept, not copied, so unreplaceRes clears that same map and
        // later changes by the caller reach the hooks.
        mReplacementMap = replacement;

        // The hooks read the static fields at lookup time, so a second call only needs the field
        // updates above.
        if (!mIsHooked) {
            hookResources(isMiui, resClass);
            hookTypedArray();
            mIsHooked = true;
        }

        return true;
    }

    /**
     * getLayout, getDrawable, getColor and getColorStateList are hooked on Resources itself, while
     * both getText overloads are hooked on cls, which is the MIUI subclass when isMiuiRom is true.
     * A before-hook that finds the id in the map sets the result from the replacement Resources,
     * and that skips the original getter.
     */
    public static void hookResources(boolean isMiuiRom, Class<?> resourcesClass) {
        Class<?> cls = Resources.class;
        if (isMiuiRom) {
            Method[] methods = resourcesClass.getMethods();
            for (int i = 0; i < methods.length; i++) {
                methods[i].toGenericString();
            }
            cls = resourcesClass;
        }

        // getLayout
        XposedBridge.findAndHookMethod(Resources.class, "getLayout", int.class, new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
                // Calls on the replacement Resources pass straight through, so the nested
                // getLayout below is not redirected a second time.
                if (param.thisObject.hashCode() == resourceHashCode) {
                    return;
                }

                int id = (Integer) param.args[0];
                if (mReplacementMap.containsKey(id)) {
                    try {
                        // With map {A→B}, getLayout(A) returns mRepResources.getLayout(B); a
                        // NotFoundException sets no result, so the original getLayout then runs
                        // with A.
                        param.setResult(mRepResources.getLayout(mReplacementMap.get(id)));
                    } catch (Resources.NotFoundException e) {
                        // keep the original result
                    }
                }
            }
        });

        // getDrawable
        XposedBridge.findAndHookMethod(Resources.class, "getDrawable", int.class, new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
                if (param.thisObject.hashCode() == resourceHashCode) {
                    return;
                }

                int id = (Integer) param.args[0];
                if (mReplacementMap.containsKey(id)) {
                    try {
                        // As with getLayout, a drawable missing from the replacement leaves the
                        // original getDrawable call to run.
                        param.setResult(mRepResources.getDrawable(mReplacementMap.get(id)));
                    } catch (Resources.NotFoundException e) {
                        // keep the original result
                    }
                }
            }
        });

        // getColor
        XposedBridge.findAndHookMethod(Resources.class, "getColor", int.class, new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
                if (param.thisObject.hashCode() == resourceHashCode) {
                    return;
                }

                int id = (Integer) param.args[0];
                if (mReplacementMap.containsKey(id)) {
                    try {
                        param.setResult(mRepResources.getColor(mReplacementMap.get(id)));
                    } catch (Resources.NotFoundException e) {
                        // keep the original result
                    }
                }
            }
        });

        // getColorStateList
        XposedBridge.findAndHookMethod(Resources.class, "getColorStateList", int.class, new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
                if (param.thisObject.hashCode() == resourceHashCode) {
                    return;
                }

                int id = (Integer) param.args[0];
                if (mReplacementMap.containsKey(id)) {
                    try {
                        param.setResult(mRepResources.getColorStateList(mReplacementMap.get(id)));
                    } catch (Resources.NotFoundException e) {
                        // keep the original result
                    }
                }
            }
        });

        // getText
        XposedBridge.findAndHookMethod(cls, "getText", int.class, new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
                if (param.thisObject.hashCode() == resourceHashCode) {
                    return;
                }

                int id = (Integer) param.args[0];
                if (mReplacementMap.containsKey(id)) {
                    try {
                        param.setResult(mRepResources.getText(mReplacementMap.get(id)));
                    } catch (Resources.NotFoundException e) {
                        // keep the original result
                    }
                }
            }
        });

        // getText
        XposedBridge.findAndHookMethod(cls, "getText", int.class, CharSequence.class,
                new XC_MethodHook() {
                    @Override
                    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
                        if (param.thisObject.hashCode() == resourceHashCode) {
                            return;
                        }

                        int id = (Integer) param.args[0];
                        if (mReplacementMap.containsKey(id)) {
                            CharSequence def = (CharSequence) param.args[1];
                            // getText(id, def) returns def when the id is missing, so only a
                            // non-null text that differs from def replaces the call; otherwise the
                            // original getter runs with the same default.
                            CharSequence str = mRepResources.getText(mReplacementMap.get(id), def);
                            if (str != null && !str.equals(def)) {
                                param.setResult(str);
                            }
                        }
                    }
                });
    }

    public static void unreplaceRes() {
        // The hooks stay installed, but with an empty map every lookup misses and the original
        // result stands.
        mReplacementMap.clear();
    }

    /**
     * getResourceId rewrites ids after the original returns. The other TypedArray getters then
     * call getResourceId themselves, get the already rewritten id, test it against the map's
     * values and load it from the replacement Resources.
     */
    public static void hookTypedArray() {
        // getResourceId
        XposedBridge.findAndHookMethod(TypedArray.class, "getResourceId", int.class, int.class,
                new XC_MethodHook() {
                    @Override
                    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
                        // Runs after the original, so this is the id the attribute resolved to, or
                        // the caller's default when there is none; a default that is not a key
                        // passes through unchanged.
                        int id = (Integer) param.getResult();

                        if (mReplacementMap.containsKey(id)) {
                            param.setResult(mReplacementMap.get(id));
                        }
                    }
                });

        // getColor
        XposedBridge.findAndHookMethod(TypedArray.class, "getColor", int.class, int.class,
                new XC_MethodHook() {
                    @Override
                    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
                        TypedArray ta = (TypedArray) param.thisObject;
                        int index = (Integer) param.args[0];
                        // This call goes through the getResourceId hook, so with map {A→B} an
                        // attribute holding A yields B here; containsValue finds B, and the color
                        // is read from mRepResources using B.
                        int id = ta.getResourceId(index, 0);
                        if (mReplacementMap.containsValue(id)) {
                            try {
                                // On NotFoundException no result is set and the original getColor
                                // runs.
                                param.setResult(mRepResources.getColor(id));
                            } catch (Resources.NotFoundException e) {
                                // keep the original result
                            }
                        }
                    }
                });

        // getColorStateList
        XposedBridge.findAndHookMethod(TypedArray.class, "getColorStateList", int.class,
                new XC_MethodHook() {
                    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
                        TypedArray ta = (TypedArray) param.thisObject;
                        int index = (Integer) param.args[0];
                        // Same rewritten-id check as getColor, so a color state list for B comes
                        // from the replacement package.
                        int id = ta.getResourceId(index, 0);
                        if (mReplacementMap.containsValue(id)) {
                            try {
                                param.setResult(mRepResources.getColorStateList(id));
                            } catch (Resources.NotFoundException e) {
                                // keep the original result
                            }
                        }
                    }
                });

        // getDrawable
        XposedBridge.findAndHookMethod(TypedArray.class, "getDrawable", int.class,
                new XC_MethodHook() {
                    @Override
                    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
                        TypedArray ta = (TypedArray) param.thisObject;
                        int index = (Integer) param.args[0];
                        int id = ta.getResourceId(index, 0);
                        if (mReplacementMap.containsValue(id)) {
                            try {
                                param.setResult(mRepResources.getDrawable(id));
                            } catch (Resources.NotFoundException e) {
                                // keep the original result
                            }
                        }
                    }
                });

        // getString
        XposedBridge.findAndHookMethod(TypedArray.class, "getString", int.class,
                new XC_MethodHook() {
                    @Override
                    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
                        TypedArray ta = (TypedArray) param.thisObject;
                        int index = (Integer) param.args[0];
                        // Strings follow the same path: the id is already rewritten, so it is
                        // matched against the map's values.
                        int id = ta.getResourceId(index, 0);
                        if (mReplacementMap.containsValue(id)) {
                            try {
                                param.setResult(mRepResources.getString(id));
                            } catch (Resources.NotFoundException e) {
                                // keep the original result
                            }
                        }
                    }
                });

        // getText
        XposedBridge.findAndHookMethod(TypedArray.class, "getText", int.class, new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
                TypedArray ta = (TypedArray) param.thisObject;
                int index = (Integer) param.args[0];
                int id = ta.getResourceId(index, 0);
                if (mReplacementMap.containsValue(id)) {
                    try {
                        param.setResult(mRepResources.getText(id));
                    } catch (Resources.NotFoundException e) {
                        // keep the original result
                    }
                }
            }
        });

        // getTextArray
        XposedBridge.findAndHookMethod(TypedArray.class, "getTextArray", int.class,
                new XC_MethodHook() {
                    @Override
                    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
                        TypedArray ta = (TypedArray) param.thisObject;
                        int index = (Integer) param.args[0];
                        int id = ta.getResourceId(index, 0);
                        if (mReplacementMap.containsValue(id)) {
                            try {
                                // Text arrays follow the same path, and an array missing from the
                                // replacement keeps the original value.
                                param.setResult(mRepResources.getTextArray(id));
                            } catch (Resources.NotFoundException e) {
                                // keep the original result
                            }
                        }
                    }
                });
    }
}
