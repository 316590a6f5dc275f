/*
 * Makes the OFFLINE prepare step wait until the framework package is usable, for apps that
 * GarberoAppUtils.isCanvasEngine accepts. init must run first, because before reads the stored
 * PrepareContext. When FrameworkLoader reports no local framework version, before starts an
 * asynchronous update, sets the controller timeout and returns true so the step pauses. The update
 * callback then resumes the pipeline with moveToNext or ends it with moveToError. Otherwise before
 * only makes sure the package is in GlobalPackagePool and lets the step run.
 */
package app.canvas.resource;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.RVTracePhase;
import com.alibaba.ariver.kernel.common.utils.RVTraceUtils;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareController;
import com.alibaba.ariver.resource.api.prepare.PrepareException;
import com.alibaba.ariver.resource.api.prepare.PrepareStep;
import com.alibaba.ariver.resource.api.prepare.StepInterceptor;
import com.alibaba.ariver.resource.api.prepare.StepType;
import com.alibaba.ariver.resource.content.GlobalPackagePool;

import app.utils.GarberoAppUtils;

/**
 * Canvas 引擎应用在 OFFLINE 步骤前，先确保 Framework 模块的离线包已就绪；
 * 本地没有 Framework 版本时强制更新。
 */
public class CanvasFrameworkLoadInterceptor implements StepInterceptor {
    /**
     * Captured in before so the asynchronous update callbacks can resume or fail the same pipeline
     * later.
     */
    public PrepareController prepareController;
    /**
     * Set by init; before dereferences it, so init has to be called before any step reaches this
     * interceptor.
     */
    public PrepareContext prepareContext;

    @Override
    public boolean before(PrepareStep prepareStep, final PrepareController prepareController) {
        AppModel appModel = prepareContext.getAppModel();
        // Returning false lets the step run unchanged; only the OFFLINE step of a canvas-engine
        // app with a non-null AppModel is intercepted.
        if (prepareStep.getType() != StepType.OFFLINE || appModel == null || !GarberoAppUtils.isCanvasEngine(appModel)) {
            return false;
        }

        this.prepareController = prepareController;

        if (needForceUpdateFramework(appModel)) {
            // The post-increment gives each update its own cookie, so the async trace begin and
            // end pair up even when several updates overlap.
            final int updateFrameworkTime = RVTracePhase.cookieSeed++;
            RVTraceUtils.asyncTraceBegin("TRCanvasFrameworkLoadInterceptor", updateFrameworkTime);

            // Passes the context's timeout to the controller before the update starts, while this
            // step is paused.
            this.prepareController.postTimeOut(this.prepareContext.getTimeout());          //setTimeOut
            RVLogger.e("TRCanvasFrameworkLoadInterceptor", "force update framework begin");
            // Both callbacks end the trace with the same cookie before handing control back;
            // onLoad resumes the pipeline whether or not the update actually changed anything.
            FrameworkLoader.updateFramework("YOUR_FRAMEWORK_APP_ID", "", false, new FrameworkLoader.FrameworkCallback() {
                @Override
                public void onFailed() {
                    RVLogger.e("TRCanvasFrameworkLoadInterceptor", "updateCanvasFramework failed!");
                    RVTraceUtils.asyncTraceEnd("TRCanvasFrameworkLoadInterceptor", updateFrameworkTime);
                    CanvasFrameworkLoadInterceptor.this.prepareController.moveToError(new PrepareException("CanvasFramework Update Failed"));
                }

                @Override
                public void onLoad() {
                    RVLogger.e("TRCanvasFrameworkLoadInterceptor", "try updateCanvasFramework finish!");
                    RVTraceUtils.asyncTraceEnd("TRCanvasFrameworkLoadInterceptor", updateFrameworkTime);
                    CanvasFrameworkLoadInterceptor.this.prepareController.moveToNext();
                }
            });

            // True tells the pipeline this interceptor took over; the step continues only when a
            // callback calls moveToNext or moveToError.
            return true;
        } else {
            // A local version exists, so only presence in the global pool is checked; a missing
            // entry starts a load with a null callback, and the step proceeds without waiting for
            // it.
            boolean isFrameworkInstalled = GlobalPackagePool.getInstance().getPackage("YOUR_FRAMEWORK_APP_ID") != null;
            if (!isFrameworkInstalled) {          //Framework 不在全局包池中时，加载到全局
                RVLogger.e("TRCanvasFrameworkLoadInterceptor", "frameworkPackage not in GlobalPool! loadFrameworkToGlobal");
                FrameworkLoader.loadFrameworkToGlobal("YOUR_FRAMEWORK_APP_ID", null);
            }
        }

        return false;
    }

    @Override
    public boolean after(PrepareStep prepareStep, PrepareController prepareController) {
        return false;
    }

    @Override
    public boolean onError(PrepareException e, PrepareController prepareController) {
        return false;
    }

    @Override
    public void init(PrepareContext prepareContext, PrepareCallback prepareCallback) {
        this.prepareContext = prepareContext;
    }

    @Override
    public void onGetAppInfo(AppModel appModel) {

    }

    /**
     * A null or empty version string counts as not installed and forces the update in before.
     */
    public Boolean needForceUpdateFramework(final AppModel appModel) {
        String version = FrameworkLoader.getFrameworkVersion("YOUR_FRAMEWORK_APP_ID");
        return TextUtils.isEmpty(version);
    }
}
