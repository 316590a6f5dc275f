/*
 * Resolves one business switch from the CD configuration and reports it to a caller-supplied
 * callback. setupTemplate does the initial lookup: it prefers the live dispatcher when the
 * controller is ready and otherwise replays the value cached in CDPreferences. onReceiveValue is
 * the change handler, and it re-reads only the live state. Both paths either store the match
 * result as a Boolean preference or remove it. Both send the answer through notifyResult, which
 * chooses between the raw value and the Boolean by the key's entry in CDValueTypes.valueTypes.
 */
package com.uc.webview.export.internal.cd;

import android.os.Bundle;
import android.webkit.ValueCallback;

import pnf.this_.object.does.not.Exist;

/**
 * 业务控制规则接入模板
 */
public final class CDBusinessTemplate implements android.webkit.ValueCallback {
    /**
     * 业务条件控制标识key
     */
    private String businessName;
    /**
     * 业务条件控制标识subKey(若有,否则可以为null)
     */
    private String subKey;
    /**
     * 业务专有数据内容(若有,否则可以为null)
     */
    private Object data;
    /**
     * 业务条件控制状态回调通知接口
     */
    private ValueCallback<Object> callback;

    @Override
    public final void onReceiveValue(Object value) {
        Exist.b(Exist.a() ? 1 : 0);
        // An argument that is not a Bundle throws ClassCastException here; null passes the cast.
        Bundle bundle = (Bundle) value;
        new StringBuilder().append(this.businessName).append(" onReceiveValue bundle: ")
                .append(bundle);
        // When the controller is not ready the event is ignored entirely: nothing is notified and
        // the cached preference is left as it was.
        if (CDDispatcher.isControllerReady()) {
            new StringBuilder().append(this.businessName)
                    .append(" onReceiveValue CDManager.initialSuccess success.");
            if (CDDispatcher.requireInstance().containsKey(
                    this.businessName)) {
                // The first origin in priority order that holds the key decides whether subKey
                // matches.
                boolean matchesEntry = CDDispatcher.requireInstance()
                        .matchesEntry(this.businessName, this.subKey);
                new StringBuilder().append(this.businessName)
                        .append(" onReceiveValue containInBusinessCD enable: ")
                        .append(matchesEntry);
                notifyResult(
                        this.businessName,
                        CDDispatcher.requireInstance()
                                .getValues(this.businessName), matchesEntry,
                        Boolean.valueOf(matchesEntry));
                CDPreferences.putPreference(this.businessName,
                        Boolean.valueOf(matchesEntry));
            } else {
                // The key is gone from every origin. A STRING-typed key gets no callback, because
                // valueAsEnable is true; any other type receives null. The cached preference is
                // then dropped, so setupTemplate will not replay it.
                notifyResult(this.businessName, null, true, null);
                CDPreferences.remove(this.businessName);
                new StringBuilder().append(this.businessName)
                        .append(" onReceiveValue CDPreferences.remove");
            }
        }
    }

    public CDBusinessTemplate(String businessName, String subKey, Object data, ValueCallback<Object> callback) {
        this.businessName = businessName;
        this.subKey = subKey;
        this.data = data;
        this.callback = callback;
        new StringBuilder().append(this.businessName).append(" CDBusinessTemplate construction.");
    }

    /**
     * Chooses what the callback sees from the value type of this.businessName; the businessName
     * argument is only logged. STRING keys receive data, and only when valueAsEnable is false;
     * BOOLEAN, undefined and other types receive enable. Example: a STRING key whose live match is
     * false gets the dispatcher's value list, while a true match notifies nothing. Any Throwable
     * from the callback, including one from a null callback, is swallowed.
     */
    private void notifyResult(String businessName, Object data, boolean valueAsEnable, Boolean enable) {
        Exist.b(Exist.a() ? 1 : 0);
        new StringBuilder().append(this.businessName).append(" callback(").append(businessName).append(",")
                .append(data).append(", ").append(valueAsEnable).append(",").append(enable)
                .append(")");
        try {
            String key = this.businessName;
            CDValueTypes.CDValueType stringType = CDValueTypes.CDValueType.STRING;
            CDValueTypes.CDValueType valueType;
            if (CDValueTypes.valueTypes.containsKey(key)) {
                new StringBuilder("getValueType type: ").append(CDValueTypes.valueTypes.get(key));
                valueType = CDValueTypes.valueTypes.get(key);
            } else {
                // Keys absent from valueTypes count as UNDEFINED and so take the enable branch.
                valueType = CDValueTypes.CDValueType.UNDEFINED;
            }
            if (stringType == valueType) {
                if (!valueAsEnable) {
                    callback.onReceiveValue(data);
                }
            } else {
                callback.onReceiveValue(enable);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * 获取并设定业务条件控制状态
     */
    public final void setupTemplate() {
        Exist.b(Exist.a() ? 1 : 0);
        new StringBuilder().append(this.businessName).append(" setupTemplateMethod");
        // Live path: the dispatcher answers, and the result is cached before notifying, so a later
        // start with an unready controller can replay it.
        if (CDDispatcher.isControllerReady()) {
            if (CDDispatcher.requireInstance().containsKey(
                    this.businessName)) {
                boolean matchesEntry = CDDispatcher.requireInstance()
                        .matchesEntry(this.businessName, this.subKey);
                new StringBuilder().append(this.businessName)
                        .append(" setupTemplateMethod containInBusinessCD enable: ")
                        .append(matchesEntry);
                CDPreferences.putPreference(this.businessName,
                        Boolean.valueOf(matchesEntry));
                notifyResult(
                        this.businessName,
                        CDDispatcher.requireInstance()
                                .getValues(this.businessName), matchesEntry,
                        Boolean.valueOf(matchesEntry));
                return;
            } else if (CDDispatcher.requireInstance().isInitTaskRan()) {
                new StringBuilder().append(this.businessName)
                        .append(" setupTemplateMethod getCDInitTaskRunnedFlag");
                CDPreferences.remove(this.businessName);
                return;
            }
        }
        // Fallback when the controller is not ready, or when it is ready but the init task has not
        // run and no origin has the key. The reader is chosen by the declared type; a key with no
        // declared type, or another type, yields null.
        if (CDPreferences.hasPreference(this.businessName)) {
            String key = this.businessName;
            Object preference;
            if (CDValueTypes.valueTypes.containsKey(key)) {
                new StringBuilder("putValue key value type: ").append(CDValueTypes.valueTypes.get(key));
                if (CDValueTypes.CDValueType.BOOLEAN == CDValueTypes.valueTypes.get(key)) {
                    preference = CDPreferences.getBooleanPreference(key);
                } else if (CDValueTypes.CDValueType.STRING == CDValueTypes.valueTypes.get(key)) {
                    preference = CDPreferences.getStringPreference(key);
                } else {
                    preference = null;
                }
            } else {
                preference = null;
            }
            new StringBuilder().append(this.businessName)
                    .append(" setupTemplateMethod CDPreferences enable: ")
                    .append(preference);
            // A Boolean cache is passed as enable. Otherwise the string, or null, is passed as
            // data with valueAsEnable false, and enable is set by whether a value was found.
            if (preference instanceof Boolean) {
                notifyResult(this.businessName, null, true,
                        (Boolean) preference);
                return;
            } else {
                notifyResult(this.businessName, preference, false,
                        Boolean.valueOf(preference != null));
                return;
            }
        }
        // With no live answer and no cache the callback is never called.
        new StringBuilder().append(this.businessName).append(
                " setupTemplateMethod default");
    }
}
