// Stand-in for the push channel SDK's obfuscated client helper (com.taobao.accs.client.a_2):
// names the app's push message service, <package>.TaobaoIntentService.
package com.taobao.accs.client;

public class a_2 {
    public static String getAgooCustomServiceName(String packageName) {
        return packageName + ".TaobaoIntentService";
    }
}
