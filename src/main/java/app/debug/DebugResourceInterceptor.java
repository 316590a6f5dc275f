/*
 * In debug builds, replaces the app info after the setup step with a mock model read from an
 * asset. The mock's package URL points at the debug download URL. The debug info comes from the
 * scene params during init; when it is absent, after does nothing. before, after and onError all
 * return false, so the steps run as usual.
 */
package app.debug;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareController;
import com.alibaba.ariver.resource.api.prepare.PrepareException;
import com.alibaba.ariver.resource.api.prepare.PrepareStep;
import com.alibaba.ariver.resource.api.prepare.StepInterceptor;
import com.alibaba.ariver.resource.api.prepare.StepType;
import com.alibaba.ariver.resource.api.prepare.UpdateMode;
import com.alibaba.fastjson.JSON;
import com.alibaba.triver.resource.debug.DebugInfo;
import com.alibaba.triver.utils.CommonUtils;

public class DebugResourceInterceptor implements StepInterceptor {

    private PrepareContext context;
    /**
     * Null unless this is a debug APK and the scene params carry a "debugInfo" entry.
     */
    private DebugInfo debugInfo;

    @Override
    public void onGetAppInfo(AppModel appModel) {

    }

    @Override
    public boolean before(PrepareStep step, PrepareController controller) {
        return false;
    }

    @Override
    public boolean after(PrepareStep step, PrepareController controller) {
        if (step.getType() == StepType.SETUP && debugInfo != null) {
            String mockJSON = IOUtils.readAsset(RVProxy.get(RVEnvironmentService.class).getResources(null), "garbero.mock.appinfo.json");
            String url = debugInfo.getDownloadUrl();
            // The "<id>" placeholder in the asset is replaced with the current app id before the
            // JSON is parsed.
            mockJSON = mockJSON.replace("<id>", context.getAppId());
            AppModel appModel = JSON.parseObject(mockJSON, AppModel.class);
            appModel.getAppInfoModel().setPackageUrl(url);//注入url
            context.setupAppInfo(appModel);

            // Marks the app info as not originally present and switches to asynchronous update
            // mode. It also flags the package files for deletion on exit.
            context.setOriginHasAppInfo(false);
            context.updateMode = UpdateMode.ASYNC;
            context.getSceneParams().putBoolean("deleteFileWhenExit", true);
        }
        return false;
    }

    @Override
    public void init(PrepareContext context, PrepareCallback prepareCallback) {
        this.context = context;
        // Scene params are null-checked here, and debugInfo stays null when they are missing.
        if (CommonUtils.isApkDebug() && context.getSceneParams() != null) {
            this.debugInfo = (DebugInfo) context.getSceneParams().getSerializable("debugInfo");
        }
    }

    @Override
    public boolean onError(PrepareException exception, PrepareController controller) {
        return false;
    }
}
