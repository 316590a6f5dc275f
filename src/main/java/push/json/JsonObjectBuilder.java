package push.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSON object text from key/value pairs, keys in the order they are put.
 */
public class JsonObjectBuilder {
    private final JSONObject object = new JSONObject();

    public JsonObjectBuilder put(String key, Object value) {
        try {
            object.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            // a null key or a non-finite number is left out
        }
        return this;
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
