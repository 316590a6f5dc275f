/*
 * Reads feature switches and numbers from two config sources and turns the raw values into typed
 * results with caller defaults. The key-only methods go through the RVConfigService held by
 * MapSDKFactories and get null when no service is registered. The group-and-key methods go through
 * OrangeConfig. The typed getters parse a string, JSON array or JSON object value, and fall back
 * to the supplied default when the value is absent or cannot be parsed.
 */
package app.cytedex;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.orange.OrangeConfig;

import mapsdk.MapSDKFactories;

/**
 * 一些配置类操作接口
 */

public class ConfigUtils {

  public static String getConfig(String key) {
    RVConfigService configService = MapSDKFactories.INSTANCE.configService.get();
    return configService != null ? configService.getConfigWithProcessCache(key, null) : null;
  }

  /**
   * The value of key in the config group, or defValue when the group has none.
   */
  public static String getStringConfig(String group, String key, String defValue) {
    return OrangeConfig.getInstance().getConfig(group, key, defValue);
  }

  /**
   * "true" (any case) gives true, any other value false; with no value, defValue (null counts as false).
   */
  public static boolean getBooleanConfig(String group, String key, Boolean defValue) {
    String config = getStringConfig(group, key, null);
    if (config == null) {
      return defValue != null && defValue;
    }
    return Boolean.parseBoolean(config);
  }

  /**
   * With defValue true only "0" switches off, and with false only "1" switches on. For example "2"
   * yields true in the first case and false in the second, and a missing value yields defValue.
   */
  public static boolean getConfigBooleanOfIntString(String key, boolean defValue) {
    String config = getConfig(key);
    if (config == null) {
      return defValue;
    }
    if (defValue) {
      return !"0".equals(config);
    } else {
      return "1".equals(config);
    }
  }

  /**
   * 判断是否在范围内打开,含有all时会使用默认范围
   */
  public static boolean getConfigBooleanOfJSONArray(String key, String appId) {
    // A missing array or service yields false. An empty appId skips the per-app check, so only an
    // "all" entry can then switch it on.
    JSONArray config = getConfigJSONArray(key);
    if (config != null) {
      if (!TextUtils.isEmpty(appId) && config.contains(appId)) {
        return true;
      } else if (config.contains("all")) {
        return true;
      }
      return false;
    }
    return false;
  }

  /**
   * -1 marks "not found". An appId entry is used first, then the "default" entry. 1 gives true and
   * any other number false. An entry equal to -1 counts as absent, so defValue stands.
   */
  public static boolean getConfigBooleanOfJSONObject(String key, String appId, boolean defValue) {
    JSONObject config = getConfigJSONObject(key);
    int isOpen = -1;
    if (config != null){
      if (!TextUtils.isEmpty(appId)){
        isOpen = JSONUtils.getInt(config, appId, -1);
      }
      if (isOpen == -1){
        isOpen = JSONUtils.getInt(config, "default", -1);
      }
    }
    if (isOpen != -1){
      defValue = isOpen == 1;
    }
    return defValue;
  }

  /**
   * Text such as "1.5" or a number outside int range makes parseInt throw, which returns
   * defaultValue.
   */
  public static int getConfigInt(String key, int defaultValue) {
    String config = getConfig(key);
    if (config == null) {
      return defaultValue;
    }
    try {
      return Integer.parseInt(config);
    } catch (Exception e) {
      return defaultValue;
    }
  }

  /**
   * @param appId       appId
   * @param defaultValue 如果没有，返回的默认值
   */
  public static int getConfigIntOfJSONObject(String key, String appId, int defaultValue) {
    // Integer.MIN_VALUE is the not-found marker, so a stored value of exactly that number falls
    // through to "default" or defaultValue. For example, {"a":5,"default":3} gives 5 for appId "a"
    // and 3 for any other appId.
    JSONObject config = getConfigJSONObject(key);
    int result = Integer.MIN_VALUE;
    if (config != null){
      if (!TextUtils.isEmpty(appId) && config.containsKey(appId)){
        result = JSONUtils.getInt(config, appId, Integer.MIN_VALUE);
      }
      if (result == Integer.MIN_VALUE && config.containsKey("default")){
        result = JSONUtils.getInt(config, "default", Integer.MIN_VALUE);
      }
    }
    if (result != Integer.MIN_VALUE){
      defaultValue = result;
    }
    return defaultValue;
  }

  public static JSONArray getConfigJSONArray(String key) {
    RVConfigService configService = MapSDKFactories.INSTANCE.configService.get();
    return configService != null ? configService.getConfigJSONArray(key) : null;
  }

  public static JSONObject getConfigJSONObject(String key) {
    RVConfigService configService = MapSDKFactories.INSTANCE.configService.get();
    return configService != null ? configService.getConfigJSONObject(key) : null;
  }

  public static long getConfigLong(String key, long defaultValue) {
    String config = getConfig(key);
    if (config == null) {
      return defaultValue;
    }
    try {
      return Long.parseLong(config);
    } catch (Exception e) {
      return defaultValue;
    }
  }
}
