// Stand-in for the Weex wrapper's JS-service registry (jsservice.JSServiceRegistry): services are kept by
// the Weex engine stand-in, so unregistering removes the named service there.
package jsservice;

import com.taobao.weex.WXSDKEngine;

public class JSServiceRegistry {
    public static boolean unregistJSService(String name) {
        return WXSDKEngine.unRegisterService(name);
    }
}
