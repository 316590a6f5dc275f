package config.module;

import org.json.JSONObject;

/**
 * One group of the video editor's tool set as the editor config describes it: "group" names it,
 * "name" is the title shown, "showType" says how its modules open; every other key is read through
 * getProperty.
 */
public class ShowConfig {

    public String groupName;
    public String showName;
    public String showType;
    public JSONObject properties;

    /** Null for a missing object. */
    public static ShowConfig createFromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        ShowConfig config = new ShowConfig();
        config.properties = object;
        config.groupName = object.optString("group", null);
        config.showName = object.optString("name", null);
        config.showType = object.optString("showType", null);
        return config;
    }

    public String getProperty(String key, String defaultValue) {
        return properties.optString(key, defaultValue);
    }
}
