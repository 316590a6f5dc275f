/*
 * RPC contract for the location report. The OperationType value names the gateway operation that
 * the proxy invokes.
 */
package com.ali.user.mobile.app.report;

import com.alipay.mobile.framework.service.annotation.OperationType;

/**
 * 上报定位信息
 *
 */
public interface ReprotLocationService {
    @OperationType("alipay.alideviceinfo.reportDeviceLocation")
    public DeviceLocationRes reportDeviceLocation(DeviceLocationVO vo);
}
