// Stand-in for the mini-app container's key-value storage (com.alibaba.ariver.kernel.common.storage.KVStorageProxy):
// each group is a SharedPreferences file of the application.
package com.alibaba.ariver.kernel.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;

@DefaultImpl("com.alibaba.ariver.kernel.common.storage.KVStorageProxy$Prefs")
public interface KVStorageProxy extends Proxiable {
    String getString(String group, String key);

    void putString(String group, String key, String value);

    void remove(String group, String key);

    class Prefs implements KVStorageProxy {
        private SharedPreferences prefs(String group) {
            Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
            return context.getSharedPreferences("rv_kv_" + group, Context.MODE_PRIVATE);
        }

        @Override
        public String getString(String group, String key) {
            return prefs(group).getString(key, null);
        }

        @Override
        public void putString(String group, String key, String value) {
            prefs(group).edit().putString(key, value).apply();
        }

        @Override
        public void remove(String group, String key) {
            prefs(group).edit().remove(key).apply();
        }
    }
}
