/*
 * Helpers for making a simple RPC through the Ariver proxies. getAppKey finds the app key for a
 * gateway URL by matching the URL against the regex keys of a JSON config. rpcCall turns its
 * arguments into an RVRpcConfig and sends the call with RVRpcProxy.sendSimpleRpc. The short
 * rpcCall overload fixes the call mode to json and getMethod to false, and returns only the
 * response object; toStringMap converts the request header for the config.
 */
package app.rpc;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.rpc.RVRpcConfig;
import com.alibaba.ariver.kernel.common.rpc.RVRpcProxy;
import com.alibaba.ariver.kernel.common.rpc.RVRpcResponse;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.PatternUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public class RpcCallHelper {
    public static final String TAG = "RVRpcCallHelper";

    /**
     * Each value must be a String or null, or the cast throws ClassCastException; a null or empty
     * object gives an empty map.
     */
    public static Map<String, String> toStringMap(JSONObject obj) {
        Map<String, String> map = new HashMap<>();
        if (obj != null && !obj.isEmpty()) {
            for (Map.Entry<String, Object> entry : obj.entrySet()) {
                map.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return map;
    }

    public static String getAppKey(String url) {
        if (!TextUtils.isEmpty(url)) {
            RVConfigService configService = RVProxy.get(RVConfigService.class);
            // The config is a JSON object mapping URL regexes to app keys, and a built-in default
            // is passed for the service to use when no value is set.
            String appKeyConfig = configService.getConfig("h5_rpcAppKeyConfig_android",
                    "{\"http(s?):\\\\/\\\\/mobilegw\\\\.shulidata\\\\.com\\\\/mgw\\\\.htm\": "
                            + "\"rpc-sdk-online\",\"http(s?):\\\\/\\\\/bkmobilegw(.*)\\\\/mgw\\\\.htm\": "
                            + "\"YOUR_APP_KEY\"}");
            // An empty value falls back to a map with a single entry.
            if (TextUtils.isEmpty(appKeyConfig)) {
                appKeyConfig = "{\"http(s?):\\\\/\\\\/bkmobilegw(.*)\\\\/mgw\\\\.htm\":\"YOUR_APP_KEY\"}";
            }
            final JSONObject object = JSONUtils.parseObject(appKeyConfig);
            if (object != null) {
                final Set<String> keys = object.keySet();
                // The first key that matches, in the key set's iteration order, wins, so
                // overlapping patterns depend on that order.
                for (String key : keys) {
                    if (PatternUtils.matchRegex(key, url)) {
                        RVLogger.d(TAG, "getAppKey match key " + key);
                        return object.getString(key);
                    }
                }
            }
        }
        // Returns an empty string when the URL is empty, the config does not parse or no pattern
        // matches.
        return "";
    }

    public static boolean isPbFormat(String type) {
        return "pb".equals(type);
    }

    public static Object rpcCall(boolean needPageUrl, String simpleRpcOperationType, String simpleRpcArgTemplate, String gwUrl, boolean compress, JSONObject requestHeader,
                                 String appKey, boolean allowRetry, App app, Page page, int timeout, String region)
            throws ExecutionException, InterruptedException, RuntimeException {
        return rpcCall(needPageUrl, simpleRpcOperationType, simpleRpcArgTemplate, gwUrl, compress, requestHeader,
                appKey, allowRetry, app, page, timeout, "json", false, -1, region).getResponse();
    }

    public static RVRpcResponse rpcCall(boolean needPageUrl, String simpleRpcOperationType, Object simpleRpcArg, String gwUrl, boolean compress, JSONObject requestHeader,
                                        String appKey, boolean allowRetry, App app, Page page, int timeout, String callMode, boolean getMethod, int timeX, String region)
            throws ExecutionException, InterruptedException, RuntimeException {
        RVLogger.d(TAG, "rpcCall, type " + callMode);
        // Only the exact call mode "pb" sets isPb; any other value, including null, sends with
        // isPb false.
        boolean isPb = isPbFormat(callMode);
        String requestUrl;
        if (!TextUtils.isEmpty(gwUrl)) {
            requestUrl = gwUrl;
        } else {
            requestUrl = "https://mobilegw.alipay.com/mgw.htm";
        }
        RVLogger.debug(TAG, "set rpc url " + requestUrl);
        // The header object is changed in place, so the caller's object keeps the page URI entry;
        // the entry is added only when all three conditions hold.
        if (needPageUrl && requestHeader != null && page != null) {
            requestHeader.put("OPEN_RPC_REQUEST_URL", page.getPageURI());
        }
        RVRpcConfig config = new RVRpcConfig.Builder()
                .gwUrl(requestUrl)
                .compress(compress)
                .getMethod(getMethod)
                .allowRetry(allowRetry)
                .timeout(timeout * 1000L)
                .appKey(appKey)
                .region(region)
                .requestHeader(RpcCallHelper.toStringMap(requestHeader))
                .build();
        // The page is used as the context when present, otherwise the app.
        RVRpcResponse simpleRpcResult = RVProxy.get(RVRpcProxy.class).sendSimpleRpc(page == null ? app : page, isPb, simpleRpcOperationType, config, simpleRpcArg, null);
        return simpleRpcResult;
    }
}
