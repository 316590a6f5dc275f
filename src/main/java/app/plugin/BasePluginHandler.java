/*
 * Base for plugin handlers that need the host screen's context and recording state. A caller must
 * run initData before excute, because subclasses read the activity reference, params, recorder
 * model, session and module manager that it stores. The string constants are the plugin names and
 * map keys those subclasses use.
 */
package app.plugin;

import android.content.Context;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.record.RecorderModel;

import app.export2.SessionClient;
import app.plugin.api.CustomPlugin;
import recorder.RecordModuleManager;

import java.lang.ref.WeakReference;

public abstract class BasePluginHandler implements CustomPlugin {


    /**
     * Keys and values read from the map that ModuleHandler receives.
     */
    public static final String MODULE_NAME = "module_name";
    public static final String MODULE_BUNDLE = "module_bundle";
    public static final String PLUGIN_MODULE = "plugin_module";
    public static final String ACTION = "action";
    public static final String SHOWCUSTOMMODULE = "showCustomModule";
    public static final String CLOSECUSTOMMODULE = "closeCustomModule";
    public static final String PLUGIN_CHECKPERMISION = "plugin_checkpermision";
    public static final String PLUGIN_CALLACTIVITY = "plugin_callactivity";


    /**
     * Held weakly so it does not stop the screen from being collected; get() can return null after
     * that.
     */
    public WeakReference<Context> activityRef;
    public DrabelorParams drabelorParams;
    public RecorderModel recorderModel;
    public SessionClient session;
    public RecordModuleManager stateUpdater;

    public void initData(Context activity, RecorderModel model, DrabelorParams param, SessionClient sessionClient, RecordModuleManager moduleManager) {
        activityRef = new WeakReference<>(activity);
        recorderModel = model;
        drabelorParams = param;
        session = sessionClient;
        stateUpdater = moduleManager;
    }

    @Override
    public abstract void excute(Object handlerInfo, PluginResultCallback resultHandler);

    @Override
    public abstract String getName();
}
