// Stand-in for the Weex engine's environment (com.taobao.weex.WXEnvironment): the remote-debug settings.
package com.taobao.weex;

public class WXEnvironment {
    public static String sRemoteDebugProxyUrl = "";
    public static boolean sRemoteDebugMode = false;
}
