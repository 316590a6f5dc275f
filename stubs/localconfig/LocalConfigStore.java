// Stand-in for the PopLayer SDK's local config store (localconfig.LocalConfigStore): switches and lists
// kept in SharedPreferences, and a local copy of the layer-manager config group.
package localconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taobao.orange.OrangeConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalConfigStore {
    private static final LocalConfigStore INSTANCE = new LocalConfigStore();
    private static final String LM_PREFIX = "LM_CONFIG_";
    private SharedPreferences prefs;
    private volatile List<String> inValidActivities;
    private volatile CopyOnWriteArrayList<String> codeWhiteList;
    private volatile CopyOnWriteArrayList<String> codeBlackList;

    public static LocalConfigStore instance() {
        return INSTANCE;
    }

    private synchronized SharedPreferences prefs() {
        if (prefs == null) {
            try {
                Context context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                prefs = context.getSharedPreferences("poplayer_local_config", Context.MODE_PRIVATE);
            } catch (Exception e) {
                throw new IllegalStateException("no application context", e);
            }
        }
        return prefs;
    }

    public boolean isLocalLMConfigEnable() {
        return prefs().getBoolean("ENABLE_LOCAL_LM_CONFIG", true);
    }

    public boolean optLayerMgrSwitchUpdate() {
        return prefs().getBoolean("OPT_LAYER_MGR_SWITCH_UPDATE", false);
    }

    /** Copies the group into local storage when its version differs from the stored one; true when it did. */
    public boolean updateLMLocalConfigs(String group, String configKey, String blackListKey, String version) {
        SharedPreferences p = prefs();
        if (TextUtils.equals(p.getString(LM_PREFIX + "configVersion", null), version)) {
            return false;
        }
        SharedPreferences.Editor editor = p.edit();
        Map<String, String> configs = OrangeConfig.getInstance().getConfigs(group);
        if (configs != null) {
            for (Map.Entry<String, String> e : configs.entrySet()) {
                editor.putString(LM_PREFIX + e.getKey(), e.getValue());
            }
        }
        editor.putString(LM_PREFIX + configKey, OrangeConfig.getInstance().getConfig(group, configKey, ""));
        editor.putString(LM_PREFIX + blackListKey, OrangeConfig.getInstance().getConfig(group, blackListKey, ""));
        editor.putString(LM_PREFIX + "configVersion", version);
        editor.apply();
        return true;
    }

    public String getLMConfigValueByOrangeKey(String key) {
        return prefs().getString(LM_PREFIX + key, "");
    }

    public SharedPreferences.Editor startUpdate() {
        return prefs().edit();
    }

    public void setInValidActivities(List<String> activities, boolean persist) {
        inValidActivities = activities;
        if (persist) {
            prefs().edit().putStringSet("INVALID_ACTIVITY_CONFIG", new HashSet<>(activities)).apply();
        }
    }

    public void setCodeWhiteList(CopyOnWriteArrayList<String> list, boolean persist) {
        codeWhiteList = list;
        if (persist) {
            prefs().edit().putStringSet("POP_HUB_CODE_WHITE_LIST", new HashSet<>(list)).apply();
        }
    }

    public void setCodeBlackList(CopyOnWriteArrayList<String> list, boolean persist) {
        codeBlackList = list;
        if (persist) {
            prefs().edit().putStringSet("POP_HUB_CODE_BLACK_LIST", new HashSet<>(list)).apply();
        }
    }

    public void updateBooleanConfig(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void updateLongConfig(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void updateStringConfig(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
