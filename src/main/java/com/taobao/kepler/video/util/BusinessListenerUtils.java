/*
 * Detaches listeners from any number of KPRemoteBusiness requests and cancels them in one call.
 */
package com.taobao.kepler.video.util;

import com.taobao.kepler.network.KPRemoteBusiness;

/**
 * 网络请求回调移除辅助类
 */

public class BusinessListenerUtils {

    /**
     * 清除网络请求回调接口
     *
     * @param business KPRemoteBusiness 网络请求对象
     */
    public static void clearListener(KPRemoteBusiness... business) {
        // A null array or null entries are skipped, so callers may pass requests that were never
        // created.
        if (business != null) {
            for (KPRemoteBusiness remoteBusiness : business) {
                if (remoteBusiness != null) {
                    // The listener is unregistered before the request is cancelled.
                    remoteBusiness.registeListener(null);
                    remoteBusiness.cancelRequest();
                }
            }
        }
    }
}
