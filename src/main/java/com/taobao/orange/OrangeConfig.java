/*
 * Client facade for reading configuration groups and registering update listeners through
 * IOrangeApiService, normally obtained by binding an Android service. init and registerListener
 * run on the shared pool and call getService, which requests a bind on the single-thread executor
 * and waits up to 20 seconds on a latch that the ServiceConnection callbacks count down. If no
 * service arrived and this is the main process, getService builds an in-process
 * OrangeApiServiceStub instead. Reads made before a service exists return the default or null,
 * remember the group in mGroupNames and trigger another bind; a later init reports those groups
 * through addFail before calling init on the service.
 */
package com.taobao.orange;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.taobao.orange.aidl.IOrangeApiService;
import com.taobao.orange.aidl.OrangeApiServiceStub;
import com.taobao.orange.aidl.OrangeConfigListenerStub;
import com.taobao.orange.aidl.OrangeConfigListenerStubV1;
import com.taobao.orange.service.OrangeApiService;
import com.taobao.orange.util.OLog;
import com.taobao.orange.util.SystemUtil;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * orange配置定义类
 */

public class OrangeConfig {
    private static final String TAG = "OrangeConfig";
    private static OrangeConfig mInstance = new OrangeConfig();
    /**
     * Set inside the synchronized bindService and cleared by the connection callbacks or a bind
     * failure; while true, further bind requests return at once.
     */
    private volatile boolean mIsBinding = false;
    /**
     * Null until a connection or the local fallback supplies it, and reset to null on disconnect;
     * every public call checks it first.
     */
    private IOrangeApiService mService;
    /**
     * Replaced whenever it is absent or already released, so each waiting round in getService gets
     * a fresh count of one.
     */
    private CountDownLatch mServiceBindLock = null;
    /**
     * bindService returns early while this is null, so no bind happens before init has stored it.
     */
    private static Context mContext;
    /**
     * Concurrent set of groups read before a service existed; repeated reads of the same group
     * keep one entry.
     */
    private Set<String> mGroupNames = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public static OrangeConfig getInstance() {
        return mInstance;
    }

    /**
     * 初始化<br>
     * 异步建立服务链接<br>
     * @param context Context
     */
    public void init(final Context context) {
        if (context == null) {
            OLog.e(TAG, "init context null");
        } else {
            // Stored before the async task runs so that the bindService reached through getService
            // can proceed.
            mContext = context.getApplicationContext();
            // 异步初始化
            ThreadPoolExecutorFactory.execute(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    // Blocks this pool thread for up to 20 seconds while the bind completes.
                    getService(context);
                    OLog.i(TAG, "getService", "cost", System.currentTimeMillis()-startTime);
                    if (mService == null) {
                        OLog.e(TAG, "init get service fail");
                    } else {
                        try {
                            // The remembered groups go to the service before its init call, so it
                            // learns which groups were read too early.
                            for (String name : mGroupNames) {
                                OLog.i(TAG, "bind success, add fail", "namespace", name);
                                mService.addFail(name);
                            }
                            mService.init();
                        } catch (Throwable e) {
                            OLog.e(TAG, "init", e);
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
    
    /** The settings are kept by the service; this stand-in's local service needs none of them. */
    public void init(Context context, OConfig config) {
        init(context);
    }

    /** Namespace listener: gets the group and its "configVersion"/"fromCache" flags on each update. */
    public void registerListener(final String[] groupNames, final OConfigListener listener, boolean append) {
        // Adapts the map-based listener to the flag listener; for group "g" the map holds
        // "fromCache" as "true" or "false" and "configVersion" as read at callback time.
        registerListener(groupNames, new ConfigUpdateListenerWithFlag() {
            @Override
            public void onConfigUpdate(String groupName, boolean isFromCrc) {
                Map<String, String> flags = new java.util.HashMap<>();
                flags.put("fromCache", String.valueOf(isFromCrc));
                // Read through getConfig, so this is null when the key is absent or no service is
                // connected.
                flags.put("configVersion", getConfig(groupName, "configVersion", null));
                listener.onConfigUpdate(groupName, flags);
            }
        });
    }

    public void registerListener(final String[] groupNames, final OConfigListener listener) {
        registerListener(groupNames, listener, true);
    }

    /** A custom (whole-text) namespace keeps its text under the key "content". */
    public String getCustomConfig(String groupName, String defaultValue) {
        // Returns defaultValue whenever getConfig does, including when no service is connected
        // yet.
        return getConfig(groupName, "content", defaultValue);
    }

    /**
     * 设置监听器（优先使用新接口）
     * @param groupNames group名称
     * @param listener ConfigUpdateListener监听器
     */
    @Deprecated
    public void registerListener(final String[] groupNames, final ConfigUpdateListener listener) {
        // A null or empty array returns without binding or registering anything.
        if (groupNames == null || groupNames.length == 0) {
            OLog.i(TAG, "registerListener groups null");
            return;
        }

        OLog.i(TAG, "registerListener", "groupnames", groupNames[0]);
        // 异步绑定服务避免阻塞主线程
        ThreadPoolExecutorFactory.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    getService(mContext);
                    if (mService == null) {
                        OLog.e(TAG, "registerListener mService null");
                    } else {
                        // Wraps the listener in a binder stub so the service can call it across
                        // processes.
                        OrangeConfigListenerStub listenerStub = new OrangeConfigListenerStub(listener);
                        mService.registerListener(groupNames, listenerStub);
                    }
                } catch (Throwable e) {
                    OLog.e(TAG, "registerListener", e);
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * 设置监听器（推荐使用）
     * @param groupNames group名称
     * @param listener ConfigUpdateListenerWithFlag监听器
     */
    public void registerListener(final String[] groupNames, final ConfigUpdateListenerWithFlag listener) {
        if (groupNames == null || groupNames.length == 0) {
            OLog.i(TAG, "registerListener groups null");
            return;
        }

        OLog.i(TAG, "registerListener", "groupnames", groupNames[0]);
        // 异步绑定服务避免阻塞主线程
        ThreadPoolExecutorFactory.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    getService(mContext);
                    if (mService == null) {
                        OLog.e(TAG, "registerListener mService null");
                    } else {
                        // The V1 stub forwards the isFromCrc flag to the listener.
                        OrangeConfigListenerStubV1 listenerStub = new OrangeConfigListenerStubV1(listener);
                        mService.registerListenerV1(groupNames, listenerStub);
                    }
                } catch (Throwable e) {
                    OLog.e(TAG, "registerListener", e);
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * 移除监听器
     * @param groupNames group名称
     */
    public void unregisterListener(final String[] groupNames) {
        // Without a service the groups are not remembered; only a new bind is requested.
        if (mService == null) {
            OLog.e(TAG, "unregisterListener mService null");
            //异步重新建立连接
            asyncBindService();
        } else {
            try {
                mService.unregisterListener(groupNames);
            } catch (Throwable e) {
                OLog.e(TAG, "unregisterListener", e);
                e.printStackTrace();
            }
        }
    }

    /** The config service keeps listeners per group, so this removes the groups' listeners, the given one among them. */
    public void unregisterListener(final String[] groupNames, final OConfigListener listener) {
        unregisterListener(groupNames);
    }

    /**
     * 获取0级或1级key的value值
     * @param groupName group名称,0级key名称
     * @param key key名称
     * @param defaultValue key对应的value没有值的时候设定默认值
     * @return value值
     */
    public String getConfig(String groupName, String key, String defaultValue) {
        // Both names must be non-empty; for example getConfig("", "k", "d") logs and returns "d".
        if (!TextUtils.isEmpty(groupName) && !TextUtils.isEmpty(key)) {
            if (mService == null) {
                OLog.e(TAG, "getConfig mService null", "groupName", groupName, "key", key);
                // Remembered so that init can report this group to the service once connected.
                catchUnInit(groupName);
                //异步重新建立连接
                asyncBindService();
            } else {
                try {
                    // Any exception from the service, such as a dead binder, is logged and the
                    // default is returned below.
                    return mService.getConfig(groupName, key, defaultValue);
                } catch (Throwable e) {
                    OLog.e(TAG, "getConfig", e);
                    e.printStackTrace();
                }
            }
            return defaultValue;
        }
        OLog.e(TAG, "getConfig input null", "groupName", groupName, "key", key);
        return defaultValue;
    }

    /**
     * 获取1级key及对应value值
     * @param groupName group名称
     * @return Map集合
     */
    public Map<String, String> getConfigs(String groupName) {
        // Every failure path in this method returns null rather than an empty map.
        if (TextUtils.isEmpty(groupName)) {
            OLog.e(TAG, "getConfig input null");
            return null;
        }
        if (mService == null) {
            OLog.e(TAG, "getConfigs mService null", "groupName", groupName);
            catchUnInit(groupName);
            //异步重新建立连接
            asyncBindService();
            return null;
        }
        try {
            return mService.getConfigs(groupName);
        } catch (Throwable e) {
            OLog.e(TAG, "getConfigs", e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通知服务进入前台
     */
    public void enterForeground() {
        // Without a service the foreground notice is not delivered; only a new bind is requested.
        if (mService == null) {
            OLog.e(TAG, "enterForeground mService null");
            //异步重新建立连接
            asyncBindService();
        } else {
            try {
                mService.enterForeground();
            } catch (Throwable e) {
                OLog.e(TAG, "enterForeground", e);
                e.printStackTrace();
            }
        }
    }

    /**
     * 通知服务退到后台
     */
    public void enterBackground() {
        // Same as enterForeground: with no service the notice is lost and a bind is requested.
        if (mService == null) {
            OLog.e(TAG, "enterBackground mService null");
            //异步重新建立连接
            asyncBindService();
        } else {
            try {
                mService.enterBackground();
            } catch (Throwable e) {
                OLog.e(TAG, "enterBackground", e);
                e.printStackTrace();
            }
        }
    }
    
    /**
     * If a bind is already pending, bindService returns early but this call still waits on the
     * latch. The await result is not checked; mService is tested afterwards instead. Outside the
     * main process a failed bind leaves this returning null.
     */
    private IOrangeApiService getService(Context context) {
        if (mService == null) {
            //异步建立连接
            OLog.i(TAG, "getRemoteService");
            asyncBindService();
            //同步等待建立连接，绑定20s超时
            if (mServiceBindLock == null || mServiceBindLock.getCount() == 0) {
                mServiceBindLock = new CountDownLatch(1);
            }
            try {
                mServiceBindLock.await(20L, TimeUnit.SECONDS);
            } catch (Throwable e) {
                OLog.e(TAG, "getRemoteService", e);
            }
            
            // The local stub is built from the context passed in, and only when SystemUtil reports
            // the main process.
            if (mService == null && SystemUtil.isMainProcess(mContext)) {
                OLog.e(TAG, "getRemoteService null, use local api");
                try {
                    mService = new OrangeApiServiceStub(context);
                } catch (Throwable t) {
                    OLog.e(TAG, "getService", t);
                }
            }
        }
        return mService;
    }
    
    /**
     * 异步绑定服务，避免阻塞主线程
     */
    private void asyncBindService() {
        // The single-thread executor runs bind attempts one at a time, in the order they were
        // requested.
        ThreadPoolExecutorFactory.executeInSingle(new Runnable() {
            @Override
            public void run() {
                SystemUtil.setThreadPriority();
                bindService();
            }
        });
    }
    
    /**
     * synchronized together with mIsBinding keeps at most one bind request outstanding until a
     * callback or failure clears the flag.
     */
    synchronized private void bindService() {
        if (mIsBinding) {
            OLog.i(TAG, "asyncBindService isBinding");
            return;
        }
        if (mContext == null) {
            OLog.i(TAG, "mContext null, not init yet");
            return;
        }
        try {
            mIsBinding = true;
            
            Intent serviceIntent = new Intent(mContext, OrangeApiService.class);
            serviceIntent.setAction(OrangeApiService.class.getName());
            serviceIntent.addCategory(Intent.CATEGORY_DEFAULT);
            // BIND_AUTO_CREATE starts the service if it is not already running.
            mContext.bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);
        } catch (Throwable t) {
            OLog.e(TAG, "asyncBindService", t);
            t.printStackTrace();
            // Cleared on failure so a later call can try binding again.
            mIsBinding = false;
        }
    }

    /**
     * Android delivers these callbacks on the main thread; both count down the latch so a waiting
     * getService wakes up immediately instead of waiting out the 20 seconds.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mIsBinding = false;
            // Clearing the service makes the next public call start a new bind.
            mService = null;
            if (mServiceBindLock != null) {
                mServiceBindLock.countDown();
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mIsBinding = false;
            // asInterface returns the local object when the binder lives in this process,
            // otherwise a proxy.
            mService = IOrangeApiService.Stub.asInterface(service);
            if (mServiceBindLock != null) {
                mServiceBindLock.countDown();
            }
        }
    };
    
    private void catchUnInit(String groupName) {
        try {
            // Failures here are only logged, so a read never throws because of this bookkeeping.
            mGroupNames.add(groupName);
        } catch (Throwable e) {
            OLog.e(TAG, "catchUnInit", e);
        }
    }
}
