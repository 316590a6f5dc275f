/*
 * Static helpers that attach an RxRemoteListener to a KPRemoteBusiness built from any
 * IMTOPDataObject. The two helpers differ only in ending with loadAssets or with startRequest.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.rx.RxRemoteListener;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class RxRequestUtils {
    public static void loadAssets(IMTOPDataObject request, RxRemoteListener listener) {
        KPRemoteBusiness.build(request).registeListener(listener).loadAssets();
    }

    public static void startRequest(IMTOPDataObject request, RxRemoteListener listener) {
        KPRemoteBusiness.build(request).registeListener(listener).startRequest();
    }

}
