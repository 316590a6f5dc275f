/*
 * Preloads a render WebView for the basic library in the main process and wraps the parent job's
 * result in a RenderPreloadResult. preLoad checks its gates in order: the native switch, the main
 * process, the widget start point, then the TROrange flag. Only after all of them pass does it
 * time the parent preLoad and report success. getAppxJsResource supplies the Appx script from the
 * resource package and falls back to the copy bundled in assets.
 */
package render.preload;

import android.util.Log;

import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.content.ResourceQuery;
import com.alibaba.ariver.resource.content.AppxResourcePackage;
import com.alibaba.triver.kit.api.cache.ResourcePackages;
import com.alibaba.triver.kit.api.preload.annotation.RunningAfterAppxJob;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;
import com.alibaba.triver.kit.api.utils.NativeSwitchController;
import com.alibaba.garbero.trace.remoteLog.RemoteLogUtils;

import app.widget.TROrangeController;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

/**
 * 基础库预启动job
 */
public class BasicRenderPreloadJob extends com.alibaba.triver.miniapp.preload.render.RenderPreloadJob {

    @Override
    public String getJobName() {
        return "BasicMiniAppRenderPreloadJob";
    }

    @Override
    public String getRenderType() {
        return "BasicRender";
    }

    @Override
    public InputStream getAppxJsResource(String bundleUrl, AppxResourcePackage resPackage) {
        Resource resource = null;
        InputStream ins = null;
        if (resPackage != null) {
            resource = resPackage.get(new ResourceQuery(bundleUrl));
        }
        if (resource != null) {
            ins = resource.getStream();
        }
        // Falls back when the package is missing, lacks the URL or yields no stream; the result
        // can still be null if assets have no copy either.
        if (ins == null) {
            try {
                //get Appx js content from assets.
                String appxCache = ResourcePackages.getAppxAssertResource("https://appx/af-appx.min.js");
                if (appxCache != null) {
                    ins = new ByteArrayInputStream(appxCache.getBytes());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ins;
    }

    @Override
    @RunningAfterAppxJob(true)
    public RenderPreloadResult preLoad(Map<String, Object> config, PreloadScheduler.PointType point) {
        // Each call advances the shared counter, so consecutive calls get distinct ids such as
        // RenderPreload_3 then RenderPreload_4.
        sessionId = "RenderPreload_" + preLoadSession++;
        // A failure while reading the switches is only logged, and preloading goes on.
        try {
            if (NativeSwitchController.isEnableNative() && !NativeSwitchController.enableRenderPreload()) {
                Log.e("Render", "render preload native switch is disable");
                return null;
            }
        } catch (Throwable t) {
            RVLogger.e("Render预启失败：" + t.getMessage());
        }
        if (!isMainProcess()) {
            return null;
        }
        // At a widget start, any ready result is taken out of the scheduler and its WebView
        // destroyed, and no new preload runs.
        if (PreloadScheduler.PointType.WIDGET_START.equals(point)) {
            RenderPreloadResult result = PreloadScheduler.getInstance().getAndRemoveReadyResult(-1, RenderPreloadResult.class);
            if (result != null && result.getWebView() != null) {
                result.getWebView().destroyWebView();
            }
            return null;
        }
        if (!TROrangeController.enableBasicRenderPreload()) {
            return null;
        }
        RemoteLogUtils.eventLog("Garbero/Preload", "RENDER_PRELOAD_START", sessionId, null);

        // The start and end times cover only the parent preload, and success is reported only when
        // it returns a result.
        setStartTime(System.currentTimeMillis());
        RenderPreloadResult renderPreloadResult = null;
        com.alibaba.triver.miniapp.preload.render.RenderWebViewResult tmp = super.preLoad(config, point);
        if (tmp != null) {
            renderPreloadResult = new RenderPreloadResult(tmp.getWebView(), tmp.getPageId());
            renderPreloadResult.setAppxDepolyVersion(tmp.getAppxDepolyVersion());
            renderPreloadResult.setSessionId(tmp.getSessionId());

            setEndTime(System.currentTimeMillis());
            onSuccess(getCostTime(), sessionId);
        }
        return renderPreloadResult;
    }
}
