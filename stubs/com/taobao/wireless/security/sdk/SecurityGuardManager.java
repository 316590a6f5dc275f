// Stand-in for the security guard SDK (com.taobao.wireless.security.sdk.SecurityGuardManager).
// initializeAsync tells the listeners onSuccess on the main thread; the dynamic store is a private
// SharedPreferences file; the static store holds no keys (callers fall back to their own).
package com.taobao.wireless.security.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.taobao.wireless.security.sdk.dynamicdatastore.IDynamicDataStoreComponent;
import com.taobao.wireless.security.sdk.initialize.IInitializeComponent;
import com.taobao.wireless.security.sdk.staticdatastore.IStaticDataStoreComponent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SecurityGuardManager {
    // obfuscated static field that probes read to see that the SDK is present
    public static int e;
    private static SecurityGuardManager instance;
    private static final IInitializeComponent INITIALIZER = new Initializer();
    private final Context context;

    private SecurityGuardManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized SecurityGuardManager getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new SecurityGuardManager(context);
        }
        return instance;
    }

    public static IInitializeComponent getInitializer() {
        return INITIALIZER;
    }

    public IDynamicDataStoreComponent getDynamicDataStoreComp() {
        final SharedPreferences sp = context.getSharedPreferences("security_guard_dynamic", Context.MODE_PRIVATE);
        return new IDynamicDataStoreComponent() {
            @Override
            public String getString(String key) {
                return sp.getString(key, null);
            }

            @Override
            public int putString(String key, String value) {
                return sp.edit().putString(key, value).commit() ? 1 : 0;
            }

            @Override
            public void removeString(String key) {
                sp.edit().remove(key).apply();
            }
        };
    }

    public IStaticDataStoreComponent getStaticDataStoreComp() {
        return new IStaticDataStoreComponent() {
            @Override
            public String getAppKeyByIndex(int index) {
                // This stub returns null for every index, unlike the SDK, which returns the app
                // key it holds at that index.
                return null;
            }

            @Override
            public String getExtraData(String key) {
                return null;
            }
        };
    }

    static class Initializer implements IInitializeComponent {
        private final List<IInitFinishListener> listeners = new CopyOnWriteArrayList<>();

        @Override
        public void registerInitFinishListener(IInitFinishListener listener) {
            if (listener != null) {
                listeners.add(listener);
            }
        }

        @Override
        public void unregisterInitFinishListener(IInitFinishListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void initializeAsync(Context context) {
            getInstance(context);
            // This stub does no setup work: every registered listener gets onSuccess on the main
            // thread and never onError, whereas the SDK reports onError when its initialization
            // fails.
            new Handler(Looper.getMainLooper()).post(() -> {
                for (IInitFinishListener l : listeners) {
                    l.onSuccess();
                }
            });
        }

        @Override
        public int initialize(Context context) {
            getInstance(context);
            return 0;
        }
    }
}
