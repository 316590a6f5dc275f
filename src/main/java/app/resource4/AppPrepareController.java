/*
 * Drives an app's prepare flow through the base controller, using a fixed chain of step
 * interceptors set up at construction. It extends the base behaviour in two places: on error it
 * also reports prepareFail to the callback, and when app info arrives it fills the launch entry
 * info with title, icon, slogan and extend info. getCurrentPrepareStep exposes the step the base
 * controller is running.
 */
package app.resource4;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.canvas.resource.CanvasFrameworkLoadInterceptor;
import app.canvas.resource.WidgetFrameworkInterceptor;
import app.debug.DebugResourceInterceptor;
import app.prepare.PrepareStepInterceptor;

import com.alibaba.ariver.app.api.EntryInfo;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareException;
import com.alibaba.ariver.resource.api.prepare.PrepareStep;
import com.alibaba.ariver.resource.api.prepare.StepInterceptor;
import com.alibaba.ariver.resource.prepare.controller.BasePrepareController;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.resource.AppPrepareChecker;
import com.alibaba.triver.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppPrepareController extends BasePrepareController {

    public PrepareContext prepareContext;
    public AtomicBoolean firstRun = new AtomicBoolean(true);

    public AppPrepareController(PrepareContext prepareContext, PrepareCallback callback) {
        super();
        bindContext(prepareContext, callback);
        this.prepareContext = prepareContext;

        // The interceptor order is fixed: AppPrepareChecker first, then the force-update one
        // unless switched off, then the prepare-step, widget and canvas ones, and finally the
        // debug resource one, added only in debug APKs.
        List<StepInterceptor> interceptors = new ArrayList<>();
        interceptors.add(new AppPrepareChecker());
        if (!CommonUtils.closeAppxForceUndate()) {
            interceptors.add(new AppxForceUpdateInterceptor());
        }
        interceptors.add(new PrepareStepInterceptor());
        interceptors.add(new WidgetFrameworkInterceptor());
        interceptors.add(new CanvasFrameworkLoadInterceptor());
        if (CommonUtils.isApkDebug()) {
            interceptors.add(new DebugResourceInterceptor());
        }
        super.setInterceptors(interceptors);
    }

    @Override
    public void moveToError(PrepareException exception) {
        super.moveToError(exception);
        if (this.callback != null) {
            // Runs after the base error handling and uses the prepare data from the bound context;
            // with no callback nothing is reported.
            this.callback.prepareFail(super.context.getPrepareData(), exception);
        }
    }

    @Override
    public void onGetAppInfo(@NonNull AppModel appInfo) {
        super.onGetAppInfo(appInfo);
        // Without an app info model nothing is filled, and the context's entry info stays as it
        // was.
        if (appInfo.getAppInfoModel() == null) {
            return;
        }
        EntryInfo entryInfo = prepareContext.getEntryInfo();
        if (entryInfo == null) {
            entryInfo = new EntryInfo();
        }
        if (!TextUtils.isEmpty(appInfo.getAppInfoModel().getAlias())) {
            // 小程序使用 别名
            entryInfo.title = appInfo.getAppInfoModel().getAlias();
        } else {
            // 小程序使用 应用名
            entryInfo.title = appInfo.getAppInfoModel().getName();
        }
        entryInfo.iconUrl = appInfo.getAppInfoModel().getLogo();
        entryInfo.slogan = appInfo.getAppInfoModel().getDesc();

        if (entryInfo.extraInfo == null) {
            entryInfo.extraInfo = new JSONObject();
        }
        if (appInfo.getExtendInfos() != null) {
            // Stores copies of the extend info and its appLoadingConfig, so later top-level edits
            // to the stored objects don't reach the app model's own JSON. With no extend info, the
            // key is set to null explicitly.
            entryInfo.extraInfo.put("extendInfo", appInfo.getExtendInfos().clone());
            JSONObject temt = appInfo.getExtendInfos().getJSONObject("appLoadingConfig");
            if (temt != null) {
                entryInfo.extraInfo.put("appLoadingConfig", temt.clone());
            }
        } else {
            entryInfo.extraInfo.put("extendInfo", null);
        }
        super.context.setEntryInfo(entryInfo);
    }
    
    public PrepareStep getCurrentPrepareStep() {
        return super.currentExecutingStep;
    }
}
