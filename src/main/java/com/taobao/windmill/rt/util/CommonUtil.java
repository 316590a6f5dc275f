/*
 * Helpers that report a failed call back to the JS side through the bridge, and that build the map
 * of modules available to scripts. The failure path wraps the caller's data in a result map with a
 * status text and a CALLBACK action. The module lookup reads a bundled JSON resource, then
 * overlays extra modules and runtime-registered modules, with later sources winning on key
 * clashes.
 */
package com.taobao.windmill.rt.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.windmill.WMLServiceManager;
import com.taobao.windmill.bridge.WMLBridgeManager;
import com.taobao.windmill.module.base.Status;
import com.taobao.windmill.rt.R;
import com.taobao.windmill.rt.module.WMLModuleManager;
import com.taobao.windmill.service.IWMLLogService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class CommonUtil {

  public static void callbackFailed(String instanceId, String action, String callbackId, Map<String, Object> result) {
    // Defaults the status to Status.FAILED.
    callbackFailed(instanceId, action, callbackId, Status.FAILED, result);
  }

  public static void callbackFailed(String instanceId, String action, String callbackId, Status failedStatus, Map<String, Object> result) {
    Map<String, Object> jsResult = new HashMap<>();
    jsResult.put("action", "CALLBACK");
    jsResult.put("callbackId", callbackId);
    Map<String, Object> resultData = new HashMap<>();
    resultData.put("status", failedStatus.statusText());
    if (result != null) {
      // Caller entries are copied after the status, so a "status" key in result replaces the
      // failed status text.
      resultData.putAll(result);
    }
    jsResult.put("result", resultData);
    WMLBridgeManager.getInstance().receiveMessage(instanceId, action, jsResult);
  }

  public static Map<String, Object> fetchAvailableModules(Context context) {
    JSONObject ret = null;
    try {
      BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.available_modules)));
      try {
        StringBuilder moduleBuilder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
          moduleBuilder.append(line).append('\n');
        }
        String modules = moduleBuilder.toString();
        ret = JSON.parseObject(modules);
        // Merge in modules registered outside the bundled resource
        JSONObject extraAvailableModules = WMLEnv.getExtraModules();
        if (extraAvailableModules != null && !extraAvailableModules.isEmpty()) {
          // putAll overwrites same-named keys, so extra modules override bundled ones, and the
          // manager's static modules, merged next, override both.
          ret.putAll(extraAvailableModules);
        }
        if (WMLModuleManager.sWindmillAvailableModules != null && !WMLModuleManager.sWindmillAvailableModules.isEmpty()) {
          ret.putAll(WMLModuleManager.sWindmillAvailableModules);
        }
      } finally {
        reader.close();
      }
    } catch (IOException | RuntimeException e) {
      IWMLLogService logService = WMLServiceManager.getService(IWMLLogService.class);
      if (logService != null) {
        logService.loge("CommonUtils.fetchAvailableModules", Log.getStackTraceString(e));
      }
    }
    return ret;
  }
}
