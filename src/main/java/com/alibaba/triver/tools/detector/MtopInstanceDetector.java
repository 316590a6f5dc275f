/*
 * Validates the mtop setup used by mini apps in four checks. The two proxies must resolve to the
 * same instance, the instance must have an app key, its environment must match the main process,
 * and its domain must be an allowed one. Each failed check writes its own FAIL_ code and message
 * and returns. Passing all of them writes SUCCESS, and any Throwable becomes the code Exception
 * with its message. getResult labels it COREENV.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.mtop.IMtopProxy;
import com.alibaba.ariver.app.api.mtop.SendMtopParams;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.mtop.SendMtopProxyImpl;
import com.alibaba.triver.inside.impl.MtopProxyImpl;
import app.request.RequestParams;
import com.alibaba.triver.kit.api.proxy.INetworkProxy;
import com.alibaba.triver.tools.extension.IMtopExtension;

import java.lang.reflect.Method;

import mtopsdk.mtop.intf.Mtop;

public class MtopInstanceDetector implements Detector {
    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            // Calls getMtopInstance reflectively on the registered INetworkProxy, asking for the
            // INNER instance with null params. If that proxy is not a MtopProxyImpl, invoke throws
            // and control lands in the catch.
            Method mtopImplMethod = MtopProxyImpl.class.getDeclaredMethod("getMtopInstance", String.class, RequestParams.class);
            mtopImplMethod.setAccessible(true);
            Mtop mtopProxyImpl = (Mtop) mtopImplMethod.invoke(RVProxy.get(INetworkProxy.class), "INNER", null);
            if (mtopProxyImpl != null) {
                Method sendMtopImplMethod = SendMtopProxyImpl.class.getDeclaredMethod("getMtopInstance", String.class, SendMtopParams.class);
                sendMtopImplMethod.setAccessible(true);

                Mtop sendMtopProxyImpl = (Mtop) sendMtopImplMethod.invoke(RVProxy.get(IMtopProxy.class), "INNER", null);
                // Alignment is judged by instance id: a null second instance or a different id
                // fails. A null first instance skips this check entirely.
                if (sendMtopProxyImpl == null || !TextUtils.equals(sendMtopProxyImpl.getInstanceId(), mtopProxyImpl.getInstanceId())) {
                    result.code = "FAIL_MTOP_INSTANCE";
                    result.message = "mtop定制示例未对齐";
                    return;
                }
            }

            // When the network proxy yielded nothing, Mtop.instance with the INNER id and the
            // application context supplies the instance to inspect instead.
            Mtop mtopInstance = mtopProxyImpl != null ? mtopProxyImpl : Mtop.instance("INNER", RVProxy.get(RVEnvironmentService.class).getApplicationContext(), "ttid");
            if (TextUtils.isEmpty(mtopInstance.getMtopConfig().appKey)) {
                result.code = "FAIL_MTOP_APPKEY_EMPTY";
                result.message = "mtop未在小程序之前初始化";
                return;
            }
            String mtopEnviroment = mtopInstance.getMtopConfig().envMode.name();

            // Only non-main processes compare environments. The main process's value comes from
            // the IMtopExtension created through ExtensionPoint, and it is compared as a string
            // against envMode.name().
            if (!ProcessUtils.isMainProcess()) {
                String mainMtopEnviroment = ExtensionPoint.as(IMtopExtension.class).create().getEnviroment();
                if (!TextUtils.equals(mtopEnviroment, mainMtopEnviroment)) {
                    result.code = "FAIL_MTOP_ENVIROMENT";
                    result.message = "主进程MTOP环境与小程序MTOP环境不一致，当前环境:" + mtopEnviroment;
                    return;
                }
            }
            final String miniDomain = "acs.m.shop.example";
            final String miniBackupDomain = "guide-acs.m.shop.example";

            final String alphaDomain = "acs.wapa.shop.example";
            final String alphaBackupDomain = "guide-acs.wapa.shop.example";
            String domain = mtopInstance.getMtopConfig().mtopDomain.getDomain(mtopInstance.getMtopConfig().envMode);
            // Only PREPARE and ONLINE have allowed domains, each accepting a primary or a backup
            // host; any other envMode passes without a domain check. For example, ONLINE with the
            // wapa host fails with FAIL_MTOP_DOMAIN.
            switch (mtopInstance.getMtopConfig().envMode) {
                case PREPARE:
                    if (!TextUtils.equals(alphaBackupDomain, domain) && !TextUtils.equals(alphaDomain, domain)) {
                        result.code = "FAIL_MTOP_DOMAIN";
                        result.message = "不支持的mtop域名:" + domain + "， 小程序仅支持示例集群";
                        return;
                    }
                    break;
                case ONLINE:
                    if (!TextUtils.equals(miniDomain, domain) && !TextUtils.equals(miniBackupDomain, domain)) {
                        result.code = "FAIL_MTOP_DOMAIN";
                        result.message = "不支持的mtop域名:" + domain + "， 小程序仅支持示例集群";
                        return;
                    }
                    break;
                default:
                    break;
            }
            result.code = "SUCCESS";
        } catch (Throwable throwable) {
            result.code = "Exception";
            result.message = throwable.getMessage();
        }
    }

    @Override
    public Result getResult() {
        result.tag = "mtopSDK";
        result.type = Type.COREENV;
        return result;
    }
}
