/*
 * Passes each newly created RVAppRecord to WelveToUtils.initOpenTrace when the app record is
 * created; the initialize and finalize lifecycle callbacks do nothing.
 */
package com.alibaba.triver.kit.api.opentrace;

import com.alibaba.ariver.integration.ipc.server.AppRecordCreatePoint;
import com.alibaba.ariver.integration.ipc.server.RVAppRecord;

import welveto.WelveToUtils;

public class TBAppRecordCreateExtension implements AppRecordCreatePoint {

    @Override
    public void onAppRecordCreate(RVAppRecord appRecord) {
        WelveToUtils.initOpenTrace(appRecord);
    }

    @Override
    public synchronized void onFinalized() {

    }

    @Override
    public synchronized void onInitialized() {

    }
}
