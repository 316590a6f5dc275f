// Stand-in for the mini-app container's app manager (com.alibaba.triver.container.AppManager): plain;
// nothing runs, so there is nothing to finish.
package com.alibaba.triver.container;

public class AppManager {
    public static void removeProxyAndFinish(String appId) {
    }
}
