/*
 * Wraps the registered RVConfigService so that each config read can be answered from
 * MockConfigManager and reported to RVToolsManager as a SWITCH message holding the key, the value
 * returned and, where the call has one, the default. replaceRVConfigService installs the wrapper
 * in RVProxy and resetRVConfigService puts the wrapped service back, so reads in between pass
 * through here. In OFFLINE start mode, getConfig, getConfigBoolean, getConfigJSONArray and
 * getConfigJSONObject hand the call straight to the delegate with no mocking or reporting. Cache
 * and listener methods forward to the same delegate.
 */
package com.alibaba.ariver.tools.core.hook;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.RVToolsStartMode;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import mock.MockConfigManager;

import message.PooledMessage;

/**
 * A delegation class of @{@link RVConfigService} used for intercepting api calls of @{@link RVConfigService}
 */
public class RVConfigServiceProxy implements RVConfigService {
    /**
     * The wrapped service that handles every call not answered by a mock; getRealRVConfigService
     * returns it so the wrapper can be removed.
     */
    public RVConfigService delegate;

    public RVConfigServiceProxy(RVConfigService delegate) {
        this.delegate = delegate;
    }

    /**
     * replace current RVConfigService instance with RVConfigServiceProxy instance
     */
    public static void replaceRVConfigService() {
        RVConfigService rvConfigService = RVProxy.get(RVConfigService.class);
        // Skipping an existing RVConfigServiceProxy keeps repeated calls from stacking one proxy
        // inside another, which would report each read more than once; a null service is left
        // unwrapped because every forwarded call would fail.
        if (!(rvConfigService instanceof RVConfigServiceProxy) && rvConfigService != null) {
            RVProxy.set(RVConfigService.class, new RVConfigServiceProxy(rvConfigService));
        }
    }

    /**
     * reset the RVConfigService delegation of current RVConfigService proxy object
     */
    public static void resetRVConfigService() {
        RVConfigService rvConfigService = RVProxy.get(RVConfigService.class);
        // Removes exactly one layer: the delegate is put back only when the registered service is
        // this proxy type, so calling this without a prior replace changes nothing.
        if (rvConfigService instanceof RVConfigServiceProxy) {
            RVProxy.set(RVConfigService.class, ((RVConfigServiceProxy) rvConfigService).getRealRVConfigService());
        }
    }

    @Override
    @Nullable
    public String getConfig(String configName, @Nullable String defaultValue) {
        // Offline mode returns the delegate's value unchanged, so no mock is applied and no SWITCH
        // message is sent.
        if (RVProxy.get(RVToolsManager.class).getStartMode() == RVToolsStartMode.OFFLINE) {
            return delegate.getConfig(configName, defaultValue);
        }

        String configValue;
        // A mocked key never reaches the delegate, so defaultValue is ignored for it and the
        // mocked string is returned as is.
        if (MockConfigManager.getInstance().needInterceptConfig(configName)) {
            configValue = MockConfigManager.getInstance().getMockedString(configName);
        } else {
            configValue = delegate.getConfig(configName, defaultValue);
        }

        // The reported value is the one actually returned, mocked or not, while defaultValue
        // records what the caller asked for.
        if (RVProxy.get(RVToolsManager.class) != null) {
            JSONObject switchMessage = new JSONObject();
            switchMessage.put("key", configName);
            switchMessage.put("value", configValue);
            switchMessage.put("defaultValue", defaultValue);

            PooledMessage switchDataMessage = PooledMessage.obtain(MessageType.SWITCH, switchMessage);
            RVProxy.get(RVToolsManager.class).dispatchOperationMessage(switchDataMessage);
        }

        return configValue;
    }

    @Override
    public boolean getConfigBoolean(String configName, boolean defaultValue) {
        if (RVProxy.get(RVToolsManager.class).getStartMode() == RVToolsStartMode.OFFLINE) {
            return delegate.getConfigBoolean(configName, defaultValue);
        }

        boolean configValue;
        if (MockConfigManager.getInstance().needInterceptConfig(configName)) {
            configValue = MockConfigManager.getInstance().getMockedBoolean(configName);
        } else {
            configValue = delegate.getConfigBoolean(configName, defaultValue);
        }

        if (RVProxy.get(RVToolsManager.class) != null) {
            JSONObject switchMessage = new JSONObject();
            switchMessage.put("key", configName);
            switchMessage.put("value", configValue);
            switchMessage.put("defaultValue", defaultValue);

            PooledMessage switchDataMessage = PooledMessage.obtain(MessageType.SWITCH, switchMessage);
            RVProxy.get(RVToolsManager.class).dispatchOperationMessage(switchDataMessage);
        }
        return configValue;
    }

    @Override
    @Nullable
    public JSONArray getConfigJSONArray(String configName) {
        if (RVProxy.get(RVToolsManager.class).getStartMode() == RVToolsStartMode.OFFLINE) {
            return delegate.getConfigJSONArray(configName);
        }

        JSONArray configValue;
        if (MockConfigManager.getInstance().needInterceptConfig(configName)) {
            configValue = MockConfigManager.getInstance().getMockedJSONArray(configName);
        } else {
            configValue = delegate.getConfigJSONArray(configName);
        }

        if (RVProxy.get(RVToolsManager.class) != null) {
            JSONObject switchMessage = new JSONObject();
            switchMessage.put("key", configName);
            // A null array is returned to the caller as null but reported as the string "[]", so
            // the tool side always receives a value.
            switchMessage.put("value", configValue == null ? "[]" : configValue);

            PooledMessage switchDataMessage = PooledMessage.obtain(MessageType.SWITCH, switchMessage);
            RVProxy.get(RVToolsManager.class).dispatchOperationMessage(switchDataMessage);
        }
        return configValue;
    }

    @Override
    @Nullable
    public JSONObject getConfigJSONObject(String configName) {
        if (RVProxy.get(RVToolsManager.class).getStartMode() == RVToolsStartMode.OFFLINE) {
            return delegate.getConfigJSONObject(configName);
        }

        JSONObject configValue;
        if (MockConfigManager.getInstance().needInterceptConfig(configName)) {
            configValue = MockConfigManager.getInstance().getMockedJSONObject(configName);
        } else {
            configValue = delegate.getConfigJSONObject(configName);
        }

        if (RVProxy.get(RVToolsManager.class) != null) {
            JSONObject switchMessage = new JSONObject();
            switchMessage.put("key", configName);
            // As with arrays, a null object is reported as the string "{}" but returned as null.
            switchMessage.put("value", configValue == null ? "{}" : configValue);

            PooledMessage switchDataMessage = PooledMessage.obtain(MessageType.SWITCH, switchMessage);
            RVProxy.get(RVToolsManager.class).dispatchOperationMessage(switchDataMessage);
        }
        // The log line only marks whether the value was null: it prints "null" for a null value
        // and an empty slot otherwise, never the content.
        RVLogger.d("RVTools_ConfigProxy",
                String.format("getConfigJSONObject, with key {%s}, with value{%s}",
                        configName, configValue == null ? "null" : ""));
        return configValue;
    }

    @Override
    public String getConfigWithProcessCache(String configName, String defaultValue) {
        // Unlike the other getters, this one checks mocks in every start mode, including offline,
        // and sends no SWITCH message.
        if (MockConfigManager.getInstance().needInterceptConfig(configName)) {
            return MockConfigManager.getInstance().getMockedString(configName);
        }

        return delegate.getConfigWithProcessCache(configName, defaultValue);
    }

    @Override
    @Nullable
    public String getConfig(String configName, @Nullable String defaultValue, OnConfigChangeListener onConfigChangeListener) {

        // The delegate is called first in every case, so the listener is registered with the real
        // service even when a mock then overrides the returned value.
        String configValueWithOnlyDefaultListener = delegate.getConfig(configName, defaultValue, onConfigChangeListener);
        if (RVProxy.get(RVToolsManager.class).getStartMode() == RVToolsStartMode.OFFLINE) {
            return configValueWithOnlyDefaultListener;
        }

        String configValueWithOnlyMockListener;
        if (MockConfigManager.getInstance().needInterceptConfig(configName)) {
            configValueWithOnlyMockListener = MockConfigManager.getInstance().getMockedString(configName);
        } else {
            configValueWithOnlyMockListener = configValueWithOnlyDefaultListener;
        }

        if (RVProxy.get(RVToolsManager.class) != null) {
            JSONObject switchMessage = new JSONObject();
            switchMessage.put("key", configName);
            // Null and empty strings are both reported as "", so the message never holds a null
            // value.
            switchMessage.put("value", TextUtils.isEmpty(configValueWithOnlyMockListener) ? "" : configValueWithOnlyMockListener);
            switchMessage.put("defaultValue", defaultValue);
            PooledMessage switchDataMessage = PooledMessage.obtain(MessageType.SWITCH, switchMessage);
            RVProxy.get(RVToolsManager.class).dispatchOperationMessage(switchDataMessage);
        }
        return configValueWithOnlyMockListener;
    }

    @Override
    public void clearProcessCache() {
        delegate.clearProcessCache();
    }

    /**
     * get the RVConfigService delegation instance
     *
     * @return the RVConfigService delegate object
     */
    public RVConfigService getRealRVConfigService() {
        return delegate;
    }

    @Override
    public void putConfigCache(String key, String value) {
        delegate.putConfigCache(key, value);
    }
}
