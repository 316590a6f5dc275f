/*
 * Collects CD configuration strings from up to four origins, parses each into a CDReceiver through
 * CDManager, and keeps a merged view for lookups. addOrigin (reached through setParam) and
 * activateOrigin replace one origin's receiver. They then rebuild the merge in list order, fire
 * the registered per-key callbacks for keys that were or are present, and write the merged values
 * to CDPreferences. containsKey and matchesEntry scan the per-origin receivers, while getValues
 * reads the merged one. The singleton should come from getInstance, which also creates the
 * CDManager that merging needs; the static lock guards per-origin reads and merges.
 */
package com.uc.webview.export.internal.cd;

import android.os.Bundle;
import android.webkit.ValueCallback;

import com.uc.webview.export.internal.interfaces.IWaStat;
import com.uc.webview.export.internal.utility.Log;
import com.uc.webview.export.internal.utility.ReflectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import pnf.this_.object.does.not.Exist;

/**
 * CD配置信息管理入口。
 * CD配置由于支持多来源合并，需要一个入口管理类进行各方配置的收集、合并、分发。
 */
public class CDDispatcher {
    /**
     * Priorities must rise in the order origins are listed in getInstance; merging walks that
     * order, and matchesEntry lets the earliest origin holding a key decide.
     */
    public enum CDOrigin {
        UCCore_SetParam("UCCoreSetParam", 1),
        UCBrowser_CD("UCBrowserCD", 2),
        US_CD("USCD", 3),
        UC_MIDDLEWARE_CD("UC_MIDDLEWARE_CD", 4);
        
        public String displayName;
        public int priority;

        private CDOrigin(String displayName, int priority) {
            this.displayName = displayName;
            this.priority = priority;
        }
    }
    private static final String TAG = CDDispatcher.class.getSimpleName();
    private static boolean enabled = false;
    private static CDDispatcher instance;
    private static boolean setParamReported = false;
    private static final Object lock = new Object();


    /**
     * 记录所有的CD配置来源
     */
    private static ArrayList<CDOrigin> origins = new ArrayList<>(4);

    /**
     * One callback per key; registering again for the same key replaces the previous one.
     */
    private Map<String, ValueCallback<Bundle>> callbacks = new HashMap<>();
    /**
     * 记录是否已经执行过init task
     */
    private boolean initTaskRan = false;
    /**
     * 保存不同来源的CDReceiver信息
     */
    private Map<CDOrigin, CDReceiver> receiversByOrigin = new HashMap<>();
    /**
     * merge后的数据
     */
    private CDReceiver mergedReceiver;

    private CDDispatcher() {
    }

    /**
     * Lazily builds the singleton and fills the origin list once, then checks that priorities
     * never decrease: 1,2,3,4 passes, while 1,3,2 would throw. Any throw, including one from
     * CDManager.getInstance, is swallowed after instance is assigned, so callers still get the
     * dispatcher.
     */
    public static synchronized CDDispatcher getInstance() {
        if (CDDispatcher.instance == null) {
            try {
                CDDispatcher.instance = new CDDispatcher();
                origins.add(CDOrigin.UCCore_SetParam);
                origins.add(CDOrigin.UCBrowser_CD);
                origins.add(CDOrigin.US_CD);
                origins.add(CDOrigin.UC_MIDDLEWARE_CD);
                // check priority
                int lastPriority = 0;
                Iterator<CDOrigin> i = origins.iterator();
                while (i.hasNext()) {
                    CDOrigin origin = i.next();
                    if (origin.priority >= lastPriority) {
                        lastPriority = origin.priority;
                    } else {
                        throw new RuntimeException(
                                "Priority of CDOrigns not incremental in list of cd orign.");
                    }
                }
                // Creating the CDManager here starts the reflected controller, which
                // isControllerReady and every merge rely on.
                CDManager.getInstance();
            } catch (Throwable th) {
            }
        }

        return CDDispatcher.instance;
    }

    /**
     * Unsynchronized fast path; the null case falls back to the synchronized getInstance.
     */
    public static CDDispatcher requireInstance() {
        Exist.b(Exist.a() ? 1 : 0);
        if (CDDispatcher.instance == null) {
            getInstance();
        }
        return CDDispatcher.instance;
    }

    /**
     * 查询CDController初始化是否完成。
     *
     * @return 查询结果。true：已初始完成；false：未初始完成。
     */
    public static boolean isControllerReady() {
        Exist.b(Exist.a() ? 1 : 0);
        return CDManager.isInitialized();
    }

    /**
     * 设置是否打印CD协议日志
     */
    public static void setPrintLogEnabled(boolean enabled) {
        Exist.b(Exist.a() ? 1 : 0);
        try {
            // Calls the static setEnablePrintLog on the controller class by reflection; if the
            // class or method is missing, the flag is silently not set.
            ReflectionUtil.invoke(
                    Class.forName("com.uc.webview.export.cd.CDController"), "setEnablePrintLog",  new Class[]{boolean.class},
                    new Object[]{Boolean.valueOf(enabled)});
        } catch (Exception e) {
        }
    }

    public static void warmUp() {
        Exist.b(Exist.a() ? 1 : 0);
    }

    /**
     * 处理setParam传入的CD配置数据。
     */
    public final void setParam(String oom) {
        Exist.b(Exist.a() ? 1 : 0);
        // Goes through requireInstance rather than this, so the data lands in the shared
        // singleton.
        CDDispatcher.requireInstance().addOrigin(CDDispatcher.CDOrigin.UCCore_SetParam, oom);
        // The static flag limits the stat to the first setParam call in the process. It reports
        // success when a receiver is now stored for UCCore_SetParam and its text differs from "no
        // data!". Null or empty input stores nothing and so reports failure.
        if (!setParamReported) {
            setParamReported = true;
            CDReceiver received = getReceiver(CDDispatcher.CDOrigin.UCCore_SetParam);
            if (received != null && !"no data!".equals(received.toString())) {
                IWaStat.WaStat.stat("setparam_cd_issued_success");
            } else {
                IWaStat.WaStat.stat("setparam_cd_issued_failure");
            }
        }
    }

    /**
     * 注册cd变更后回调函数
     * @param name 变化配置key
     * @param valueCallback cd变化回调方法
     */
    public final void registerCallback(String name, ValueCallback<Bundle> valueCallback) {
        Exist.b(Exist.a() ? 1 : 0);
        callbacks.put(name, valueCallback);
    }

    /**
     * 获取cd变化回调方法
     * @param name 变化配置key
     * @return 返回cd变化回调方法，可能为null
     */
    public final ValueCallback<Bundle> getCallback(String name) {
        Exist.b(Exist.a() ? 1 : 0);
        return callbacks.containsKey(name) ? callbacks.get(name) : null;
    }

    /**
     * 标记已执行initTask
     */
    public final void markInitTaskRan() {
        Exist.b(Exist.a() ? 1 : 0);
        initTaskRan = true;
    }

    /**
     * 返回是否已经执行initTask
     */
    public final boolean isInitTaskRan() {
        Exist.b(Exist.a() ? 1 : 0);
        return initTaskRan;
    }

    /**
     * merge当前所有consumer，并返回上一次merge值originReceiver
     */
    private CDReceiver mergeReceivers() {
        // backUp old result
        CDReceiver originReceiver = mergedReceiver;
        // merge all receivers
        CDReceiver receiver = CDManager.getInitializedInstance().createReceiver();
        // Starts from a fresh receiver and merges the origins in list order, skipping any without
        // a receiver. When called from addOrigin or activateOrigin, which already hold the lock,
        // the lock is simply re-entered.
        synchronized (lock) {
            for (CDOrigin origin : origins) {
                CDReceiver received = getReceiver(origin);
                if (received != null) {
                    receiver.merge(received);
                }
            }
        }
        // The previous merged receiver is returned so addConsumer can compare old keys against new
        // ones.
        mergedReceiver = receiver;
        // merge result
        Log.i(TAG, "mergeCDConsumer merge result: " + mergedReceiver);
        return originReceiver;
    }

    /**
     * 添加new receiver，并根据merge结果更新缓存
     */
    private void addConsumer(CDOrigin cdOrigin, CDReceiver newReceiver) {
        Exist.b(Exist.a() ? 1 : 0);
        Log.i(TAG, "addCDConsumer (" + cdOrigin + ", " + newReceiver + ")");
        // initialize receiver if need
        if (mergedReceiver == null) {
            // Before the first merge there is no previous result, so an empty receiver serves as
            // the old state for the comparison below.
            mergedReceiver = CDManager.getInitializedInstance().createReceiver();
        }
        // add consumers
        receiversByOrigin.put(cdOrigin, newReceiver);
        // merge all receivers
        CDReceiver originReceiver = mergeReceivers();
        // Keys dropped by this merge notify their callback with null. Example: with old keys {a,
        // b} and new keys {b, c}, a fires here, and b and c fire in the next loop.
        for (int i = 0; i < originReceiver.size(); i++) {
            if (!mergedReceiver.containsKey(originReceiver.getKey(i)) && null != getCallback(originReceiver.getKey(i))) {
                // key no longer present after merge
                getCallback(originReceiver.getKey(i)).onReceiveValue(null);
            }
        }

        // Every key still present is notified, changed or not, and its merged values are written
        // to CDPreferences. Keys that disappeared are not removed here; syncPreferences handles
        // that.
        for (int i = 0; i < mergedReceiver.size(); i++) {
            // key present after merge
            if (null != getCallback(mergedReceiver.getKey(i))) {
                getCallback(mergedReceiver.getKey(i)).onReceiveValue(null);
            }
            CDPreferences.putValues(mergedReceiver.getKey(i), mergedReceiver.getValues(mergedReceiver.getKey(i)));
        }
    }

    /**
     * 激活cdOrigin
     * @param cdOrigin cdorign
     */
    public final void activateOrigin(CDOrigin cdOrigin) {
        // Stores null for the origin, which removes any receiver it had from lookups and merges,
        // then reruns the merge and all notifications.
        synchronized (lock) {
            // activate the origin with null data.
            addConsumer(cdOrigin, null);
        }
    }

    /**
     * 同步CD配置到CDPreferences
     */
    public final void syncPreferences() {
        Exist.b(Exist.a() ? 1 : 0);
        // With nothing merged, CDPreferences.clear is called. Otherwise only keys declared in
        // CDValueTypes.valueTypes and missing from the merge are removed, so undeclared keys stay
        // cached.
        if (mergedReceiver == null || mergedReceiver.size() == 0) {
            CDPreferences.clear();
        } else {
            for (Map.Entry<String, CDValueTypes.CDValueType> entry : CDValueTypes.valueTypes
                    .entrySet()) {
                if (!mergedReceiver.containsKey(entry.getKey())) {
                    CDPreferences.remove(entry.getKey());
                }
            }
        }
    }
    /**
     * 根据CDOrigin获取对应的CDReceiver
     * @param origin cd源
     */
    public final CDReceiver getReceiver(CDOrigin origin) {
        Exist.b(Exist.a() ? 1 : 0);
        // Returns null both for an origin never added and for one activated with null.
        return receiversByOrigin.containsKey(origin) ? receiversByOrigin.get(origin) : null;
    }

    /**
     * 将cd配置添加到CD源
     * @param cdOrigin cd源
     * @param oom cd配置数据
     */
    private synchronized void addOrigin(CDOrigin cdOrigin, String oom) {
        // Synchronized on the instance and then on the static lock; matchesEntry and containsKey
        // take only the lock.
        Log.i(TAG, "addCdOrign (" + cdOrigin + ", " + oom + ")");
        if (oom == null) {
            return;
        }
        // Null and empty configuration is ignored, leaving the origin's previous receiver in
        // place. Any failure, including CDManager.getInitializedInstance throwing when no manager
        // exists, is swallowed.
        try {
            if (oom.length() == 0) {
                return;
            }
            synchronized (lock) {
                CDReceiver receiver = CDManager.getInitializedInstance().createReceiver();
                // A null receiver means the controller is absent, and the origin is then left
                // unchanged.
                if (receiver != null) {
                    // parse condition for the receiver-initialize profile itself.
                    CDManager.getInitializedInstance().setData(oom, receiver);
                    // The parsed receiver replaces this origin's previous one.
                    addConsumer(cdOrigin, receiver);
                }
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * 匹配cd key/value
     * @param key cd key
     * @param value cd value
     */
    public final boolean matchesEntry(String key, String value) {
        // The first origin in list order that holds the key decides, even when its answer is
        // false. For example, if UCCore_SetParam and US_CD both hold the key, only
        // UCCore_SetParam's values are checked. When no origin holds the key, the result is false.
        synchronized (lock) {
            for (CDOrigin origin : origins) {
                    CDReceiver receiver = getReceiver(origin);
                    if (receiver != null && receiver.containsKey(key)) {
                        return receiver.containsEntry(key, value);
                    }
            }
            return false;
        }
    }

    /**
     * 根据key判断是否属于cd配置项
     * @param key cd key
     */
    public final boolean containsKey(String key) {
        // True if any single origin holds the key, regardless of the merged data.
        synchronized (lock) {
            for (CDOrigin origin : origins) {
                CDReceiver receiver = getReceiver(origin);
                if (receiver != null && receiver.containsKey(key)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 根据key获取对应的value列表
     * @param key cd key
     */
    public final ArrayList<String> getValues(String key) {
        // Null until the first merge; the read itself happens under the lock.
        if(mergedReceiver == null){
            return null;
        }
        synchronized (lock) {
            return mergedReceiver.getValues(key);
        }
    }
}
