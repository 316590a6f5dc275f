/*
 * WindVane bridge plugin that answers the "getApp" action with the app snapshot from SlideConfig.
 * execute routes that action to sendAppSnapshot and returns false for any other action.
 */
package app.slide;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import app.slidecore.SlideConfig;

public class SlideBridgePlugin extends WVApiPlugin {

    public static final String SLIDE_PLUGIN_NAME = "Slide";

    public final void sendAppSnapshot(String params, WVCallBackContext wvCallBackContext) {
        try {
            JSONObject slideApp = SlideConfig.getInstance().getAppSnapshot();
            // A null snapshot sends neither success nor error, so the callback gets no reply at
            // all.
            if (null != slideApp) {
                WVResult response = new WVResult();
                response.addData("value", slideApp);
                wvCallBackContext.success(response);
            }
        } catch (JSONException e) {
            WVResult response = new WVResult();
            response.addData("msg", "HY_ERROR_EXECUTE");
            wvCallBackContext.error(response);
        }
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext wvCallBackContext) {
        boolean result = true;
        if ("getApp".equals(action)) {
            sendAppSnapshot(params, wvCallBackContext);
        } else {
            result = false;
        }
        return result;
    }

}
