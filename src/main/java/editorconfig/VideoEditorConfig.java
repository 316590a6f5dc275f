package editorconfig;

import com.taobao.drabelor.business.common.model.DrabelorParams;

import app.config3.DrabelorConfig;

/**
 * The video editor's tool-set groups as JSON ({"groups":[...]}), from the remote config key
 * "video_editor_config"; without one, the filter, cut and music groups of the bottom tool set.
 */
public final class VideoEditorConfig {

    public static final String KEY = "video_editor_config";

    public static final String DEFAULT_CONFIG = "{\"groups\":["
            + "{\"name\":\"Filter\",\"category\":\"bottomToolSet\",\"showType\":\"Popup\",\"icon\":\"@resid:icon_edittool_filter\",\"group\":\"Filter\",\"modules\":[{\"name\":\"Filter-panel\",\"type\":\"Panel\"}]},"
            + "{\"name\":\"Cut\",\"category\":\"bottomToolSet\",\"showType\":\"PopupSqueeze\",\"icon\":\"@resid:icon_edittool_cut\",\"group\":\"Cut\",\"modules\":[{\"name\":\"cut-panel\",\"type\":\"Panel\"}]},"
            + "{\"name\":\"Music\",\"category\":\"bottomToolSet\",\"showType\":\"Popup\",\"icon\":\"@resid:icon_edittool_music\",\"group\":\"Music\",\"modules\":[{\"name\":\"music-panel\",\"type\":\"Panel\"}]}"
            + "]}";

    public static String getVideoEditorConfig(DrabelorParams params) {
        return DrabelorConfig.getConfig(KEY, DEFAULT_CONFIG);
    }
}
