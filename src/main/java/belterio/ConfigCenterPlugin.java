/*
 * Bridge plugin that answers the "configCenterData" action with the config center's index and
 * configs as its success data.
 */
package belterio;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.jsbridge.api.WVDevelopTool;

import com.taobao.orange.ConfigCenter;

/**
 * Returns the orange config center data to the web bridge.
 */
public class ConfigCenterPlugin extends WVDevelopTool {
    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        if ("configCenterData".equals(action)) {
            configCenterData(params, callback);
        }
        // Unknown actions are claimed too: nothing is done and no callback fires.
        return true;
    }

    public final void configCenterData(String params, WVCallBackContext callback) {
        WVResult result = new WVResult();
        result.setData(ConfigCenter.getInstance().getIndexAndConfigs());
        callback.success(result);
    }
}
