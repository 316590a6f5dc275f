package plugin;

import java.util.Map;

import app.plugin.api.CustomPlugin;

import editor2.EditPageController;

/**
 * The edit page's "plugin_video_callactivity" command: the hub asks for the next page
 * ("activity_mearge") or the cover picker ("activity_selectcover") by class name; the page's
 * actions open them.
 */
public class ActionPlugin implements CustomPlugin {

    public static final String NAME = "plugin_video_callactivity";

    public final EditPageController.EditActions actions;

    public ActionPlugin(EditPageController.EditActions actions) {
        this.actions = actions;
    }

    @Override
    public void excute(Object handlerInfo, PluginResultCallback resultHandler) {
        Object target = ((Map<?, ?>) handlerInfo).get("class");
        if ("activity_mearge".equals(target)) {
            actions.gotoMergeActivity();
        } else if ("activity_selectcover".equals(target)) {
            actions.openSelectCover();
        }
    }

    @Override
    public String getName() {
        return NAME;
    }
}
