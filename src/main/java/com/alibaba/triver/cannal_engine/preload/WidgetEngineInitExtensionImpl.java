/*
 * Starts the widget rendering engines an app model needs, from the extension's doInit hook. Each
 * of the three widget kinds (V2, V3, V3 Vue) is checked on its own, so a model matching several
 * kinds asks the shared TRWidgetEngineManager singleton for several engines. The initialized and
 * finalized callbacks do nothing.
 */
package com.alibaba.triver.cannal_engine.preload;

import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.triver.cannal_engine.manager.TRWidgetEngineManager;
import com.alibaba.triver.extensions.WidgetEngineInitExtension;

import app.utils.GarberoAppUtils;

public class WidgetEngineInitExtensionImpl implements WidgetEngineInitExtension {
    @Override
    public void doInit(AppModel appModel) {
        if (GarberoAppUtils.isWidget2(appModel)) {
            TRWidgetEngineManager.getInstance().initEngineIfNecessary(TRWidgetEngineManager.WidgetEngine.V2);
        }
        if (GarberoAppUtils.isWidget3(appModel)) {
            TRWidgetEngineManager.getInstance().initEngineIfNecessary(TRWidgetEngineManager.WidgetEngine.V3);
        }
        if (GarberoAppUtils.isWidget3Vue(appModel)) {
            TRWidgetEngineManager.getInstance().initEngineIfNecessary(TRWidgetEngineManager.WidgetEngine.V3_VUE);
        }
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }
}
