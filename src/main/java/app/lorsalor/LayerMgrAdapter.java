/*
 * Bridges the layer manager to Orange remote configuration for the android_layermanager group.
 * addConfigObserver registers the listener once, and each update then reaches onConfigUpdate,
 * which runs dealOtherConfig before deciding whether to reload the layer manager's config.
 * dealOtherConfig copies many Orange keys into LocalConfigStore. It either batches every write
 * into one SharedPreferences editor applied at the end or writes each value straight through the
 * store, and the update helpers choose the path by whether the editor is null. getConfigByKey
 * serves reads from the local store or from Orange, depending on a local-config switch.
 */
package app.lorsalor;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.poplayer.layermanager.ILayerMgrAdapter;
import com.alibaba.poplayer.layermanager.LayerManager;
import com.alibaba.poplayer.utils.PopLayerLog;
import com.taobao.orange.OrangeConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import localconfig.LocalConfigStore;
import configupdate.ConfigUpdater;

/**
 * 弹层平台的适配
 */
public class LayerMgrAdapter implements ILayerMgrAdapter {
    /**
     * Records whether the Orange listener has already been registered by this adapter.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    @Override
    public void addConfigObserver(final LayerManager layerManager) {
        // getAndSet makes the check and the set one atomic step, so only the first caller proceeds
        // even under concurrent calls; later calls return before reading config or registering
        // another listener.
        if (initialized.getAndSet(true)) {
            return;
        }

        // Read once and captured by the listener below, so every later update is handled with this
        // same value.
        final boolean isLocalLMConfigEnable = LocalConfigStore.instance().isLocalLMConfigEnable();
        PopLayerLog.LogiTrack("sdkLifeCycle", "", "LayerMgrAdapter.addConfigObserver.updateCacheConfigAsync.isLocalLMConfigEnable=" + isLocalLMConfigEnable);
        if (isLocalLMConfigEnable) {
            PopLayerLog.Logi("LayerMgrAdapter.addConfigObserver.isLocalLMConfigEnable.updateCacheConfigAsync.", new Object[0]);
            // With local config enabled, the layer manager reloads right away instead of waiting
            // for the first Orange callback.
            layerManager.getConfigMgr().updateConfig();
        }

        // The listener forwards each update of the group to onConfigUpdate together with the
        // captured switch and layer manager.
        OrangeConfig.getInstance().registerListener(new String[]{"android_layermanager"}, (group, groupValue) ->
                LayerMgrAdapter.this.onConfigUpdate(isLocalLMConfigEnable, layerManager, group, groupValue), true);
    }

    private void onConfigUpdate(boolean isLocalLMConfigEnable, LayerManager layerManager, String group, Map groupValue) {
        try {
            String configVersion = null;
            // A null map, a missing key or an empty value all yield an empty version string, which
            // is still passed to the local store and logged.
            if (groupValue == null || !groupValue.containsKey("configVersion")
                    || TextUtils.isEmpty((configVersion = (String) groupValue.get("configVersion")))) {
                configVersion = "";
            }
            final String tempConfigVersion = configVersion;

            // Runs before the version check, so the copied keys are refreshed on every callback
            // even when the layer manager config is not reloaded.
            dealOtherConfig();
            boolean isLMConfigVersionChanged = false;
            if (isLocalLMConfigEnable) {
                // Returns whether the stored version changed; when local config is on, only a
                // change triggers the reload below.
                isLMConfigVersionChanged = LocalConfigStore.instance().updateLMLocalConfigs("android_layermanager", "layer_manager_config", "directlyBlackList", tempConfigVersion);
            }
            // Without local config every callback reloads; with it, a callback carrying an
            // unchanged version skips the reload.
            if (!isLocalLMConfigEnable || isLMConfigVersionChanged) {
                layerManager.getConfigMgr().updateConfig();
            }
            PopLayerLog.LogiTrack("configUpdate", "", "configGroup=android_layermanager.configVersion=" + tempConfigVersion);
        } catch (Throwable throwable) {
            // Any failure here, including one from dealOtherConfig or the reload, is logged and
            // not rethrown to the Orange listener.
            PopLayerLog.dealException("LayerMgrAdapter.onConfigUpdate error", throwable);
        }
    }

    public final void dealOtherConfig() {
        try {
            try {
                // Wrapped on its own so that a failure here still lets the remaining keys be
                // copied.
                ConfigUpdater.instance().updateConfig();
            } catch (Throwable throwable) {
                PopLayerLog.dealException("LayerMgrAdapter.dealOtherConfig.updateConfig.error", throwable);
            }
            LocalConfigStore localConfigStore = LocalConfigStore.instance();
            SharedPreferences.Editor editor = null;
            // When true, all writes below are queued in one editor and committed together by a
            // single apply at the end; when false, editor stays null and every helper writes
            // through LocalConfigStore one key at a time.
            boolean isSwitchUpdate = localConfigStore.optLayerMgrSwitchUpdate();
            if (isSwitchUpdate) {
                editor = localConfigStore.startUpdate();
                PopLayerLog.LogiTrackIm("configUpdate", "", "LayerManager.Configs.update.apply.start");
            }
            try {
                List<String> invalidActivities;
                String inValidActivitiesJson = getOrangeConfigByKey("invalid_activity");
                if (!TextUtils.isEmpty(inValidActivitiesJson)) {
                    // Splits on commas with no trimming or filtering: "A,B" gives ["A","B"], while
                    // "A, B" keeps the leading space in " B".
                    invalidActivities = Arrays.asList(inValidActivitiesJson.split(","));
                } else {
                    invalidActivities = new ArrayList<>();
                }
                // The second argument is true only when not batching; when batching, the same list
                // is also queued in the editor below.
                localConfigStore.setInValidActivities(invalidActivities, !isSwitchUpdate);
                if (isSwitchUpdate) {
                    // Converted to a set, so duplicate activity names collapse into one entry.
                    editor.putStringSet("INVALID_ACTIVITY_CONFIG", new HashSet<String>(invalidActivities));
                }
            } catch (Throwable throwable) {
                PopLayerLog.dealException("LayerMgrAdapter.dealOtherConfig.inValidActivitiesJson invalidWindVaneMethods.error", throwable);
            }

            // Each call reads one Orange key, falls back to the given default when the value is
            // empty, and stores it under the local key; a failing key is logged and skipped
            // without stopping the others.
            updateBoolean(editor, "newDaiSwitchOn", "DAI_TRIGGER_ENABLE", true);
            updateBoolean(editor, "newWeexUTIntercept", "WEEX_MODULE_INTERCEPT_ENABLE", true);
            updateBoolean(editor, "newMtopGroupEnable", "MTOP_GROUP_ENABLE", true);
            updateBoolean(editor, "flashPopEnable", "FLASH_POP_ENABLE", true);
            updateBoolean(editor, "preDealTriggerEnable", "PRE_DEAL_TRIGGER_ENABLE", true);
            updateBoolean(editor, "fatigueFilterEnable", "FATIGUE_FILTER_ENABLE", true);
            updateBoolean(editor, "recordBucketIdEnable", "RECORD_BUCKET_ENABLE", true);
            updateBoolean(editor, "usePopDisplay", "POP_DISPLAY_ENABLE", true/*default is true*/);
            updateBoolean(editor, "pageEventEnable", "PAGE_EVENT_ENABLE", true/*default is true*/);
            updateBoolean(editor, "useNativePopView", "NATIVE_POP_ENABLE"/*default is true*/, true);
            updateBoolean(editor, "useNativePopGradualDisplay", "NATIVE_POP_GRADUAL_ENABLE", true/*default is true*/);
            updateBoolean(editor, "isRequestingFilterEnable", "REQUESTING_FILTER_ENABLE", true/*default is true*/);
            updateBoolean(editor, "isNewNativeEventNotificationEnable", "NEW_NATIVE_NOTIFICATION_ENABLE", true/*default is true*/);

            updateLong(editor, "weexInitWaitTime", "WEEX_INIT_WAIT_TIME", 4000);
            updateBoolean(editor, "weexInitWaitEnable", "WEEX_INIT_WAIT_TIME_ENABLE", false);
            updateBoolean(editor, "isInterceptHover", "INTERCEPT_HOVER", false/*default is false*/);
            updateBoolean(editor, "isOptGroupCheck", "OPT_GROUP_CHECK", false/*default is false*/);
            updateBoolean(editor, "useNewActionLine", "USE_NEW_ACTION_LINE", true/*default is true*/);
            updateBoolean(editor, "enableLocalConfig", "ENABLE_LOCAL_CONFIG", true/*default is true*/);
            updateBoolean(editor, "enableLocalLMConfig", "ENABLE_LOCAL_LM_CONFIG", true/*default is true*/);
            updateBoolean(editor, "enableContextWrapper", "ENABLE_CONTEXT_WRAPPER", true);/*default is true*/
            updateBoolean(editor, "enableLaunchOpt", "ENABLE_LAUNCH_OPT", true);
            updateBoolean(editor, "enableCleanKeepDirectly", "ENABLE_CLEAN_KEEP_DIRECTLY", true);
            updateBoolean(editor, "removeConfigUpdateNotify", "ENABLE_REMOVE_CONFIG_UPDATE_NOTIFY", true);
            updateLong(editor, "fetchPageSwitchTimes", "CDN_FETCH_PAGE_SWITCH_TIMES", 5);
            updateString(editor, "configCdnUrl", "CDN_FETCH_CDN_URL", "");
            updateBoolean(editor, "forbidH5Acc", "FORBID_H5_ACC", true);
            updateBoolean(editor, "useNewMamaType", "USE_NEW_MAMA_TYPE", true);

            updateLong(editor, "weex2SnapshotScale", "WEEX2_SNAPSHOT_SCALE", 25);
            updateBoolean(editor, "interruptDownAction", "INTERRUPT_DOWN_ACTION", true);
            updateBoolean(editor, "optH5Snapshot", "OPT_H5_SNAPSHOT", true);
            updateBoolean(editor, "optWeexSnapshot", "OPT_WEEX_SNAPSHOT", true);
            updateBoolean(editor, "optWeex2Snapshot", "OPT_WEEX2_SNAPSHOT", true);
            updateBoolean(editor, "optNativeSnapshot", "OPT_NATIVE_SNAPSHOT", true);
            updateBoolean(editor, "sendScreenChangeEvent", "SEND_SCREEN_CHANGE_EVENT", true);
            updateBoolean(editor, "nativePopReRenderOnScreenChange", "NATIVE_POP_RE_RENDER_ON_SCREEN_CHANGE", true);

            updateBoolean(editor, "configByCdn", "CONFIG_BY_CON", true);
            updateBoolean(editor, "configLocalOpt", "CONFIG_LOCAL_OPT", true);
            updateLong(editor, "popHubTriggerModeV2", "POP_HUB_TRIGGER_MODE", 0);
            updateLong(editor, "popCenterOutOfTimeLow", "POP_CENTER_OUT_OF_TIME_LOW", 1000);
            updateLong(editor, "popCenterOutOfTimeMiddle", "POP_CENTER_OUT_OF_TIME_MIDDLE", 800);
            updateLong(editor, "popCenterOutOfTimeHigh", "POP_CENTER_OUT_OF_TIME_HIGH", 500);

            updateString(editor, "flowIntervention", "flowIntervention", "");
            updateString(editor, "sceneFreq", "sceneFreq", "");


            updateBoolean(editor, "optWebviewRemove", "optWebviewRemove", true);
            updateBoolean(editor, "optThread", "optThread", true);

            // The Orange key has a 2 suffix that the local key lacks, so the local waterMaskEnable
            // entry is fed from waterMaskEnable2.
            updateBoolean(editor, "waterMaskEnable2", "waterMaskEnable", false);
            // The default is computed in int arithmetic: 24*3600*1000 = 86,400,000, which fits in
            // an int before it widens to long.
            updateLong(editor, "waterMaskRequestGap", "waterMaskRequestGap", 24*3600*1000);

            // Kept as a string with no numeric parsing here, so any non-empty value is stored
            // exactly as received.
            updateString(editor, "autoSizeAspect", "autoSizeAspect", "0.463");
            try {
                CopyOnWriteArrayList<String> codeWhiteList = null;
                String codeWhiteListJson = getOrangeConfigByKey("popHubCodeWhiteListV2");
                if (!TextUtils.isEmpty(codeWhiteListJson)) {
                    // The value must be a JSON array of strings, such as ["a","b"]; a parse error
                    // is caught below, and the white list is then left unchanged in both the store
                    // and the editor for this callback.
                    codeWhiteList = new CopyOnWriteArrayList<>(JSON.parseObject(codeWhiteListJson, new TypeReference<List<String>>() {
                    }));
                } else {
                    codeWhiteList = new CopyOnWriteArrayList<String>();
                }
                localConfigStore.setCodeWhiteList(codeWhiteList, !isSwitchUpdate);
                if (isSwitchUpdate) {
                    editor.putStringSet("POP_HUB_CODE_WHITE_LIST", new HashSet<String>(codeWhiteList));
                }
            } catch (Throwable throwable) {
                PopLayerLog.dealException("LayerMgrAdapter.codeWhiteListJson.error", throwable);
            }

            try {
                CopyOnWriteArrayList<String> codeBlackList = null;
                String codeBlackListJson = getOrangeConfigByKey("popHubCodeBlackListV2");
                if (!TextUtils.isEmpty(codeBlackListJson)) {
                    // Parsed the same way as the white list; a malformed value skips both the
                    // store update and the editor entry for the black list.
                    codeBlackList = new CopyOnWriteArrayList<>(JSON.parseObject(codeBlackListJson, new TypeReference<List<String>>() {
                    }));
                } else {
                    codeBlackList = new CopyOnWriteArrayList<String>();
                }
                localConfigStore.setCodeBlackList(codeBlackList, !isSwitchUpdate);
                if (isSwitchUpdate) {
                    editor.putStringSet("POP_HUB_CODE_BLACK_LIST", new HashSet<String>(codeBlackList));
                }
            } catch (Throwable throwable) {
                PopLayerLog.dealException("LayerMgrAdapter.codeBlackListJson.error", throwable);
            }
            // Queued writes reach storage only through this apply, which SharedPreferences
            // performs asynchronously.
            if (isSwitchUpdate) {
                if (editor != null) {
                    editor.apply();
                    PopLayerLog.LogiTrackIm("configUpdate", "", "LayerManager.Configs.update.apply.done");
                }
            }
        } catch (Throwable throwable) {
            PopLayerLog.dealException("LayerMgrAdapter.dealOtherConfig.error.", throwable);
        }
    }

    public final void updateBoolean(SharedPreferences.Editor editor, String orangeKey, String localKey, boolean defaultValue) {
        try {
            boolean tmpBool = defaultValue;
            String tmpString = getOrangeConfigByKey(orangeKey);
            if (!TextUtils.isEmpty(tmpString)) {
                // Only a case-insensitive "true" gives true; any other non-empty text, such as "1"
                // or "yes", stores false rather than the default.
                tmpBool = Boolean.parseBoolean(tmpString);
            }
            if (editor != null) {
                editor.putBoolean(localKey, tmpBool);
            } else {
                LocalConfigStore.instance().updateBooleanConfig(localKey, tmpBool);
            }
        } catch (Throwable throwable) {
            PopLayerLog.dealException("LayerMgrAdapter.updateBoolean.error.orangeKey=" + orangeKey, throwable);

        }
    }

    public final void updateLong(SharedPreferences.Editor editor, String orangeKey, String localKey, long defaultValue) {
        try {
            long tmpLong = defaultValue;
            String tmpString = getOrangeConfigByKey(orangeKey);
            if (!TextUtils.isEmpty(tmpString)) {
                // A non-numeric value such as "4s" throws NumberFormatException, which is caught
                // below, so nothing is written for this key.
                tmpLong = Long.parseLong(tmpString);
            }
            if (editor != null) {
                editor.putLong(localKey, tmpLong);
            } else {
                LocalConfigStore.instance().updateLongConfig(localKey, tmpLong);
            }
        } catch (Throwable throwable) {
            PopLayerLog.dealException("LayerMgrAdapter.updateLong.error.orangeKey=" + orangeKey, throwable);
        }
    }

    public final void updateString(SharedPreferences.Editor editor, String orangeKey, String localKey, String defaultValue) {
        try {
            String tmpString = defaultValue;
            String tempString = getOrangeConfigByKey(orangeKey);
            if (!TextUtils.isEmpty(tempString)) {
                // Empty Orange text falls back to the default, so a key can only be set to an
                // empty string when its default is empty.
                tmpString = tempString;
            }
            if (editor != null) {
                editor.putString(localKey, tmpString);
            } else {
                LocalConfigStore.instance().updateStringConfig(localKey, tmpString);
            }
        } catch (Throwable throwable) {
            PopLayerLog.dealException("LayerMgrAdapter.updateString.error.orangeKey=" + orangeKey, throwable);
        }
    }

    @Override
    public void initializeConfigContainer(LayerManager layerManager) {

    }

    @Override
    public String getConfigByKey(String key) {
         // With local config enabled, reads come from LocalConfigStore by Orange key; otherwise
         // they come straight from Orange, with an empty string as the default.
         if (LocalConfigStore.instance().isLocalLMConfigEnable()) {
            return LocalConfigStore.instance().getLMConfigValueByOrangeKey(key);
        }
        return OrangeConfig.getInstance().getConfig("android_layermanager", key, "");
    }

    /**
     * Holder-class singleton: INSTANCE is created when InstanceHolder is first initialized, and
     * JVM class initialization makes that creation happen exactly once.
     */
    public static class InstanceHolder {
        public final static LayerMgrAdapter INSTANCE = new LayerMgrAdapter();

        public static LayerMgrAdapter get() {
            return INSTANCE;
        }
    }

    public static LayerMgrAdapter instance() {
        return InstanceHolder.get();
    }

    public String getOrangeConfigByKey(String key) {
        // Always reads Orange directly and ignores the local-config switch used by getConfigByKey,
        // so dealOtherConfig copies live Orange values.
        return OrangeConfig.getInstance().getConfig("android_layermanager", key, "");
    }
}
