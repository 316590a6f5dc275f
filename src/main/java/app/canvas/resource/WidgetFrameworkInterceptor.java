/*
 * Before the offline prepare step of a widget app, makes sure the widget's runtime framework
 * package is present and new enough. Widget 1.0 apps are rejected with an error. If
 * needForceUpdateFramework reports a rollback hit or a version below the required minimum, the
 * method arms the controller timeout and starts an update. It then returns true, and the update
 * callback later calls moveToNext or moveToError. Otherwise it loads the package into the global
 * pool if it is absent, initialises the widget engine and returns false. init must run first,
 * because before reads context without a null check.
 */
package app.canvas.resource;

import android.text.TextUtils;

import app.modules.GarberoModules;
import app.utils.GarberoAppUtils;
import app.widget.WidgetConfig;

import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.RVTracePhase;
import com.alibaba.ariver.kernel.common.utils.RVTraceUtils;
import com.alibaba.ariver.resource.api.RVResourceUtils;
import com.alibaba.ariver.resource.api.content.ResourcePackage;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareController;
import com.alibaba.ariver.resource.api.prepare.PrepareException;
import com.alibaba.ariver.resource.api.prepare.PrepareStep;
import com.alibaba.ariver.resource.api.prepare.StepInterceptor;
import com.alibaba.ariver.resource.api.prepare.StepType;
import com.alibaba.ariver.resource.content.GlobalPackagePool;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.extensions.WidgetEngineInitExtension;
import com.alibaba.triver.kit.api.utils.AppManagerUtils;
import com.alibaba.triver.trace.riverlogger.RVLoggerProxy;

/**
 * 离线框架拦截器
 */
public class WidgetFrameworkInterceptor implements StepInterceptor {
    /**
     * Set only by init; before dereferences it directly.
     */
    private PrepareContext context;
    /**
     * Kept so the asynchronous update callbacks can move this same prepare flow on after before
     * has returned.
     */
    private PrepareController controller;

    @Override
    public void onGetAppInfo(AppModel appModel) {}

    @Override
    public boolean before(PrepareStep step, final PrepareController controller) {
        final AppModel appModel = context.getAppModel();
        // Other step types, a missing app model or a non-widget app fall straight through to
        // return false with nothing changed.
        if (step.getType() == StepType.OFFLINE && appModel != null && GarberoAppUtils.isWidget(appModel)) {
            this.controller = controller;
            //versionCheck
            if(GarberoAppUtils.isWidget1(appModel)) {//小部件1.0不支持
                controller.moveToError(new PrepareException("CL_INVALID_RUNTIME_TYPE","not supported widget version"));
                // Returning true, here and after starting the forced update, reports the step as
                // handled by this interceptor; the error move takes the place of the normal step.
                return true;
            }
            RVProxy.get(RVLoggerProxy.class).eventLog(GarberoModules.MODULE_GARBERO_APPX, "APPX_BEFORE_CHECK",AppManagerUtils.getSessionId(context.getStartParams()),null);
            String widgetRuntimeVersion = GarberoAppUtils.getWidgetRuntimeVersion(appModel);
            final String frameworkPackageId = GarberoAppUtils.getWidgetFrameworkId(widgetRuntimeVersion);
            if (needForceUpdateFramework(appModel)) {//命中roll back|小于最低版本|同步注入
                RVProxy.get(RVLoggerProxy.class).eventLog(GarberoModules.MODULE_GARBERO_APPX, "APPX_SYNC_REQUEST",AppManagerUtils.getSessionId(context.getStartParams()),null);
                // Each forced update takes its own cookie from the shared seed, which is then
                // bumped, so the begin and end trace calls for this update pair up.
                final int cookie = RVTracePhase.cookieSeed;
                RVTracePhase.cookieSeed += 1;
                RVTraceUtils.asyncTraceBegin("WidgetFrameworkForceUpdate" ,cookie);
                // The timeout is armed before the update starts, so a callback that arrives late
                // does not leave the flow waiting without a bound.
                controller.postTimeOut(context.getTimeout());
                String minVersion = GarberoAppUtils.getWidgetFrameworkMinVersion(appModel);
                RVLogger.e("TRWidgetFrameworkLoadInterceptor", "force update framework begin");
                // hasBlock is false here, unlike the three-argument overload, which passes true.
                FrameworkLoader.updateFramework(frameworkPackageId,minVersion,false,new FrameworkLoader.FrameworkCallback(){

                    @Override
                    public void onLoad() {
                        RVProxy.get(RVLoggerProxy.class).eventLog(GarberoModules.MODULE_GARBERO_APPX, "APPX_SYNC_REQUEST_FINISH",AppManagerUtils.getSessionId(context.getStartParams()),null);
                        RVLogger.e("TRWidgetFrameworkLoadInterceptor", "try updateWidgetFramework finish!");
                        //替换engineWidgetEngineInit
                        WidgetEngineInitExtension widgetEngineInitExtension = ExtensionPoint.as(WidgetEngineInitExtension.class).create();
                        // The engine is initialised only after the framework is in the pool, and
                        // before the flow moves on.
                        widgetEngineInitExtension.doInit(appModel);
                        RVTraceUtils.asyncTraceEnd("WidgetFrameworkForceUpdate" ,cookie);
                        WidgetFrameworkInterceptor.this.controller.moveToNext();
                    }

                    @Override
                    public void onFailed() {
                        RVLogger.e("TRWidgetFrameworkLoadInterceptor", "updateWidgetFramework failed!");
                        WidgetFrameworkInterceptor.this.controller.moveToError(new PrepareException("TRWidgetFramework Update Failed"));
                    }
                });
                return true;
            }

            // Non-forced path: any version already in the pool is accepted; only an absent package
            // is loaded.
            ResourcePackage resourcePackage = GlobalPackagePool.getInstance().getPackage(frameworkPackageId);
            if (resourcePackage == null) {
                RVLogger.e("TRWidgetFrameworkLoadInterceptor", "frameworkPackage not in GlobalPool! loadFrameworkToGlobal");
                // loadFrameworkToGlobal calls onLoad synchronously, so this event is logged before
                // the engine init below.
                FrameworkLoader.loadFrameworkToGlobal(frameworkPackageId,new FrameworkLoader.FrameworkCallback(){

                    @Override
                    public void onLoad() {
                        RVProxy.get(RVLoggerProxy.class).eventLog(GarberoModules.MODULE_GARBERO_APPX, "APPX_SYNC_REQUEST_FINISH",AppManagerUtils.getSessionId(context.getStartParams()),null);
                    }

                    @Override
                    public void onFailed() {
                        //ignore
                    }
                });
            } else {
                RVProxy.get(RVLoggerProxy.class).eventLog(GarberoModules.MODULE_GARBERO_APPX, "APPX_MATCHED",AppManagerUtils.getSessionId(context.getStartParams()),null);
            }
            //替换engineWidgetEngineInit
            WidgetEngineInitExtension widgetEngineInitExtension = ExtensionPoint.as(WidgetEngineInitExtension.class).create();
            widgetEngineInitExtension.doInit(appModel);
        }
        // Every path that does not wait on the forced update returns false, so the offline step
        // then runs normally.
        return false;
    }

    /**
     * case1: 自定义回滚版本(rollbackVersion)
     * case2: minVersion>=minFrameworkVersion?minVersion:minFrameworkVersion
     * 判断框架是否过期,命中回滚或强制更新(阻塞)
     */
    public Boolean needForceUpdateFramework(AppModel appModel){
        // With the feature switch off, a forced update is never requested and the rollback cache
        // clearing below is skipped.
        if(!WidgetConfig.enableMinFrameworkVersion()){
            return Boolean.FALSE;
        }
        String widgetRuntimeVersion = GarberoAppUtils.getWidgetRuntimeVersion(appModel);
        String frameworkPackageId = GarberoAppUtils.getWidgetFrameworkId(widgetRuntimeVersion);
        String currentFrameworkVersion = FrameworkLoader.getFrameworkVersion(frameworkPackageId);
        JSONObject frameWorkConfig = WidgetConfig.getFrameWorkVersionConfig(frameworkPackageId);
        String rollbackVersion = frameWorkConfig.getString("rollbackVersion");
        // TextUtils.equals treats null and "" as different, so a config without rollbackVersion
        // does not match the "" that getFrameworkVersion returns when no package is pooled.
        if (TextUtils.equals(rollbackVersion,currentFrameworkVersion)) {
            //命中回退框架版本(rollbackVersion),清理缓存,如果本地没有就会走同步注入
            RVLogger.e("TRWidgetFrameworkLoadInterceptor", "hit rollbackVersion! frameworkPackageId["+frameworkPackageId+"],rollbackVersion["+rollbackVersion+"]");
            // The cache is cleared before returning true, so the forced update that follows
            // fetches the framework again instead of reusing the rolled-back one.
            FrameworkLoader.cleanFrameworkCache(frameworkPackageId);
            return true;
        }
        // A config without minVersion contributes "", and the comparison below then decides
        // between "" and the app's own minimum.
        String minVersion =  frameWorkConfig.containsKey("minVersion") ? frameWorkConfig.getString("minVersion") : "";
        String minFrameworkVersion = GarberoAppUtils.getWidgetFrameworkMinVersion(appModel);
        // The config value wins only when it compares strictly greater; on a tie, or when the
        // config value is smaller, the app's minimum is used.
        minVersion =  RVResourceUtils.compareVersion(minVersion,minFrameworkVersion) > 0 ? minVersion: minFrameworkVersion;
        //如果框架版本不给力就强制更统一。
        if(RVResourceUtils.compareVersion(minVersion,currentFrameworkVersion) > 0){
            RVLogger.e("TRWidgetFrameworkLoadInterceptor","needForceUpdateFramework! widgetRuntimeVersion["+widgetRuntimeVersion+"],currentFrameworkVersion["+currentFrameworkVersion+"], minVersion["+minVersion+"]");
            return true;
        }
        return false;
    }

    @Override
    public boolean after(PrepareStep step, PrepareController controller) {
        // No post-step work is done for any step.
        return false;
    }

    @Override
    public void init(PrepareContext context, PrepareCallback prepareCallback) {
        // The prepare callback is not kept; the flow is driven only through the controller passed
        // to before.
        this.context = context;
    }

    @Override
    public boolean onError(PrepareException exception, PrepareController controller) {
        // Errors are left to other handlers.
        return false;
    }
}
