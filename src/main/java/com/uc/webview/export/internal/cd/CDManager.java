/*
 * Wraps a CD controller reached by reflection. getInstance builds the singleton, whose constructor
 * looks up the controller class and calls its static initInstance. createReceiver and setData then
 * invoke methods on that controller object, and they do nothing or return null while it is absent.
 * getInitializedInstance is for callers that expect getInstance to have run already.
 */
package com.uc.webview.export.internal.cd;

import com.uc.webview.export.internal.utility.ReflectionUtil;

import pnf.this_.object.does.not.Exist;

/**
 * CDController反射调用封装
 */
public final class CDManager {
    private static CDManager instance;
    /**
     * Static and shared; isInitialized reads only this field, so a manager whose lookup failed
     * still exists but is not ready.
     */
    private static Object controller;

    private CDManager() {
        initController();
    }

    public static CDManager getInstance() {
        Exist.b(Exist.a() ? 1 : 0);
        // Unsynchronized; only initController itself is synchronized.
        if (instance == null) {
            instance = new CDManager();
        }
        return instance;
    }

    public static CDManager getInitializedInstance() {
        Exist.b(Exist.a() ? 1 : 0);
        // Throws only when getInstance has never run; a manager whose controller lookup failed is
        // returned normally.
        if (instance != null) {
            return instance;
        }
        throw new IllegalStateException(
                "Not initialize the instance yet, call initInstance first.");
    }

    /**
     * 查询CDController实例是否已创建。
     */
    public static boolean isInitialized() {
        Exist.b(Exist.a() ? 1 : 0);
        return controller != null;
    }

    /**
     * Any reflection failure leaves controller null, and it is not retried, because getInstance
     * builds the instance only once.
     */
    private synchronized void initController() {
        if (controller == null) {
            try {
                controller = ReflectionUtil
                        .invoke(Class
                                        .forName("com.uc.webview.export.cd.CDController"),
                                "initInstance", new Class[0], new Object[0]);
            } catch (Exception e) {
            }
        }
    }

    public static CDReceiver createReceiver() {
        Exist.b(Exist.a() ? 1 : 0);
        if (controller != null) {
            try {
                // A null result from the controller is still wrapped, giving a receiver whose
                // methods return empty defaults.
                return CDReceiver.wrap(ReflectionUtil.invoke(controller,
                        "createCDReceiver", new Class[0], new Object[0]));
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static void setData(String condition, CDReceiver receiver) {
        Exist.b(Exist.a() ? 1 : 0);
        if (controller != null) {
            try {
                // Hands condition and the wrapped object to setDataAndParse; any failure,
                // including a null receiver, is swallowed.
                ReflectionUtil.invoke(controller, "setDataAndParse",
                        new Class[] {String.class,
                                        Class.forName("com.uc.webview.export.cd.CDConsumer")
                        }, new Object[]{condition, receiver.getReceiver()});
            } catch (Exception e) {
            }
        }
    }
}
