/*
 * Abstract base for a record-page customizer. It holds the editor session and recorder model
 * passed in through setters, and caches record modules by name, creating them lazily through
 * onCreateModule. It also tracks the one module being shown through a weak reference. State
 * updates, recording completion and activity results go to that shown module only while it is
 * still reachable. destroy tears down every cached module, empties the cache and then calls
 * onRelease. Subclasses supply the plugin list, module creation and onEnter.
 */
package drabelor.customizer;

import android.content.Intent;
import android.text.TextUtils;

import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.custom.api.TaopaiCustomizer;

import join.JoinTask;
import app.plugin.api.CustomPlugin;
import recordmodule.RecordModule;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public abstract class BaseRecordCustomizer extends TaopaiCustomizer {
    /**
     * 自定义插件编排容器的别名
     */
    public static final String NAME_HUB = "customizer_hub";

    public MediaEditorSession editorSession;
    public RecorderModel recordModel;

    /**
     * Null until showModule is called, and null again after closeModule matches the shown module's
     * name; get() can also return null once the module is collected, so every reader checks both.
     */
    public WeakReference<RecordModule> currentModule;

    /**
     * Module cache keyed by module name; getModule adds to it only when it has a non-null result,
     * and destroy empties it.
     */
    public final HashMap<String, RecordModule> modules = new HashMap<>();

    @Deprecated
    public final void pageEnter() {
        onEnter();
    }

    @Deprecated
    public final void changeCaptureMode(String mode) {
        onCaptureModeChanged(mode);
    }

    @Deprecated
    public final void updateCaptureState(String state, Object value) {
        // The shown module gets the state before the onCaptureStateUpdated hook runs; if no module
        // is shown or it was collected, only the hook runs.
        if (currentModule != null) {
            RecordModule module = currentModule.get();
            if (module != null) {
                module.updateState(state, value);
            }
        }
        onCaptureStateUpdated(state, value);
    }

    @Deprecated
    public final void recordComplete(JoinTask joinTask) {
        if (currentModule != null) {
            RecordModule module = currentModule.get();
            if (module != null) {
                module.complete(joinTask);
            }
        }
    }

    public final void setMediaEditorSession(MediaEditorSession editorSession) {
        this.editorSession = editorSession;
    }

    public final void setReocrdModule(RecorderModel recordModel) {
        this.recordModel = recordModel;
    }

    public final void showModule(RecordModule module) {
        // Replaces any previously shown module without closing or destroying it.
        currentModule = new WeakReference<>(module);
        onModuleShown(module);
    }

    public final void closeModule(String moduleName) {
        // Clears the shown module only when the names match; for example, closeModule("a") while
        // "b" is shown leaves "b" current. An empty name or a collected module changes nothing.
        if (!TextUtils.isEmpty(moduleName) && currentModule != null) {
            RecordModule module = currentModule.get();
            if (module == null) {
                return;
            }
            if (TextUtils.equals(moduleName, module.getModuleName())) {
                currentModule = null;
            }
        }
    }

    public final RecordModule getModule(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }
        RecordModule module;
        // A null from onCreateModule is not cached, so the next call with the same name asks
        // onCreateModule again.
        if (!modules.containsKey(moduleName)) {
            module = onCreateModule(moduleName);
            if (module != null) {
                modules.put(moduleName, module);
            }
        } else {
            module = modules.get(moduleName);
        }
        return module;
    }

    /**
     * Modules are destroyed before the cache is cleared and before the onRelease hook, so the hook
     * sees an empty cache.
     */
    public void destroy() {
        for (RecordModule module : modules.values()) {
            module.destroy();
        }
        modules.clear();
        onRelease();
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentModule != null) {
            RecordModule module = currentModule.get();
            if (module != null) {
                module.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public int getTargetFeature() {
        return 1;
    }

    public abstract List<CustomPlugin> getCustomPlugins();

    public abstract RecordModule onCreateModule(String moduleName);

    public abstract void onEnter();

    /**
     * The default hooks do nothing; subclasses override the ones they need.
     */
    public void onCaptureStateUpdated(String state, Object value) {

    }

    public void onRelease() {

    }

    public void onCaptureModeChanged(String mode) {

    }

    public void onModuleShown(RecordModule module) {

    }
}
