/*
 * Builds a KPRemoteBusiness from an MTOP data object and registers the listener before launching
 * the call, then runs either startRequest or loadAssets.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.rx.RxRemoteListener;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class RxRemote {

    public static void startRequest(IMTOPDataObject outputDO, RxRemoteListener listener) {
        KPRemoteBusiness.build(outputDO).registeListener(listener).startRequest();
    }

    public static void loadAssets(IMTOPDataObject outputDO, RxRemoteListener listener) {
        KPRemoteBusiness.build(outputDO).registeListener(listener).loadAssets();
    }

}
