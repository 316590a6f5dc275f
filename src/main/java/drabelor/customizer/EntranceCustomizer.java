/*
 * Adds entrance views to the record customizer. Each entrance descriptor gets a view that is
 * created once through createEntryView and then cached by entrance name. Every view handed out
 * gets a click listener that asks the editor session to run a "plugin_module" command, which shows
 * the descriptor's linked module. destroy also clears the view cache.
 */
package drabelor.customizer;

import android.view.LayoutInflater;
import android.view.View;

import com.taobao.taopai.custom.api.record.descriptor.EntranceDescriptor;

import recordmodule.RecordModule;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义模块入口对应的定制类。
 */
public abstract class EntranceCustomizer extends BaseRecordCustomizer {
    /**
     * Cached entrance views keyed by entranceName; only non-null views are stored.
     */
    public final HashMap<String, View> entranceViews = new HashMap<>();

    public abstract View createEntryView(EntranceDescriptor entranceDescriptor, LayoutInflater inflater);

    /**
     * 返回自定义入口的描述集合
     *
     * @return 入口的描述集合, 描述用来创建入口View, id用来关联view点击事件中的模块。
     */
    public abstract Collection<EntranceDescriptor> getEntranceDescriptors();

    @Override
    public int getTargetFeature() {
        return 1;
    }

    @Override
    public void destroy() {
        for (RecordModule recordModule : modules.values()) {
            recordModule.destroy();
        }
        entranceViews.clear();
        modules.clear();
        onRelease();
    }

    public final View getEntranceView(EntranceDescriptor entranceDescriptor, LayoutInflater inflater) {
        if (entranceDescriptor == null) {
            return null;
        }
        View entryView;
        // A null result from createEntryView is not cached, so creation is retried on the next
        // call for that name.
        if (!entranceViews.containsKey(entranceDescriptor.entranceName)) {
            entryView = createEntryView(entranceDescriptor, inflater);
            if (entryView != null) {
                entranceViews.put(entranceDescriptor.entranceName, entryView);
            }
        } else {
            entryView = entranceViews.get(entranceDescriptor.entranceName);
        }
        if (entryView != null) {
            // The listener is set again on every call, so a cached view reacts with the most
            // recent descriptor passed for its name.
            entryView.setOnClickListener(v -> onEntranceClicked(entranceDescriptor, v));
        }
        return entryView;
    }

    /**
     * editorSession must have been set through setMediaEditorSession before a click, or runCommand
     * is called on null.
     */
    private void onEntranceClicked(EntranceDescriptor descriptor, View v) {
        // 创建Map
        Map<String, Object> map = new HashMap<>();
        map.put("action", "showCustomModule");
        map.put("module_name", descriptor.linkedModuleName);
        // 执行命令
        editorSession.runCommand("plugin_module", map);
    }
}
