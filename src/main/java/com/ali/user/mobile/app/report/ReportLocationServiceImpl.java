/*
 * Sends the device location to the gateway, once per call to reportLocation. The constructor
 * builds an RPC proxy for ReprotLocationService aimed at the Alipay gateway URL. reportLocation
 * stamps the given Location with source, OS and a view tag. It then serialises the Location to
 * JSON as lbsInfo, sends it with the apdid, and logs the reply only in debuggable builds.
 */
package com.ali.user.mobile.app.report;

import com.ali.user.mobile.app.config.GWUrlSetting;
import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.init.Debuggable;
import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.log.AliUserLog;
import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.mrpc.core.DefaultRpcClient;
import com.alipay.android.phone.mrpc.core.RpcParams;
import com.alipay.mobilelbs.common.service.facade.vo.Location;

import java.util.HashMap;

public class ReportLocationServiceImpl
{
    private ReprotLocationService mReportLocationService;
    private static final String TAG = "login.ReportLocationService";
    
    public ReportLocationServiceImpl()
    {
        RpcParams params = new RpcParams();
        params.setGwUrl(GWUrlSetting.getAlipayGW());
        mReportLocationService = new DefaultRpcClient(DataProviderFactory.getApplicationContext()).getRpcProxy(ReprotLocationService.class, params);
    }
    
    public void reportLocation(Location location)
    {
        // If the proxy could not be created, the call does nothing.
        if(mReportLocationService != null)
        {
            try {
                DeviceLocationVO vo = new DeviceLocationVO();
                vo.apdId = AppInfo.getInstance().getApdid();

                // This changes the caller's Location object. source and os travel inside the
                // lbsInfo JSON, while the VO's own os and source fields stay null.
                location.source = DataProviderFactory.getDataProvider().getAppkey();
                location.os = "Android";
                // extraInfos may be null on an incoming Location, so it is created before the
                // viewId tag is added.
                if(location.extraInfos == null)
                {
                	location.extraInfos = new HashMap<>();
                }
                location.extraInfos.put("viewId","pwdlogin");
                vo.lbsInfo = JSON.toJSONString(location);

                DeviceLocationRes res = mReportLocationService.reportDeviceLocation(vo);
                if(Debuggable.isDebug())
                {
                    AliUserLog.d(TAG,res.success+","+res.resultCode);
                }
            }
            catch (Throwable e)
            {
                // Any failure is only logged and nothing is thrown to the caller, whether it is a
                // null location, a serialisation error or a failed call.
                AliUserLog.e(TAG,e);
            }
        }
    }
}
