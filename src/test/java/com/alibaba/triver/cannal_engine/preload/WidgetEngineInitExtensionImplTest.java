/*
 * doInit reads widgetRuntimeVersion from the AppModel's extend infos. The manager is a
 * process-wide instance, so the engine state built by each doInit call carries into the next one
 * within this test.
 */
package com.alibaba.triver.cannal_engine.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.cannal_engine.manager.TRWidgetEngineManager;
import com.alibaba.triver.cannal_engine.manager.UnicornWidgetEngine;
import com.alibaba.triver.cannal_engine.manager.WidgetEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The widget engine set-up starts the engine of the app's widget runtime version, and only that one. */
@RunWith(RobolectricTestRunner.class)
public class WidgetEngineInitExtensionImplTest {

    private static AppModel widgetApp(String runtimeVersion) {
        JSONObject extendInfos = new JSONObject();
        extendInfos.put("widgetRuntimeVersion", runtimeVersion);
        AppModel appModel = new AppModel();
        appModel.setExtendInfos(extendInfos);
        return appModel;
    }

    @Test
    public void widget2AppStartsTheUnicornEngineOnce() {
        WidgetEngineInitExtensionImpl extension = new WidgetEngineInitExtensionImpl();
        TRWidgetEngineManager manager = TRWidgetEngineManager.getInstance();

        // Version "3.0" leaves no V2 engine.
        extension.doInit(widgetApp("3.0"));
        assertNull(manager.getCurrentEngine(TRWidgetEngineManager.WidgetEngine.V2));

        extension.doInit(widgetApp("2.0"));
        WidgetEngine engine = manager.getCurrentEngine(TRWidgetEngineManager.WidgetEngine.V2);
        assertTrue(engine instanceof UnicornWidgetEngine);
        // The framework package id is checked verbatim against the value the engine reports.
        assertEquals("3000000050943074", engine.getFrameworkPackageId());

        extension.doInit(widgetApp("2.0"));
        // The identity check shows that a repeated "2.0" init keeps the existing engine rather
        // than replacing it.
        assertTrue(engine == manager.getCurrentEngine(TRWidgetEngineManager.WidgetEngine.V2));
    }
}
