// Stand-in for the mega-ability SDK's answer as the ability hub hands it to the caller (package
// response): a status (0 finished, an error code otherwise), the event type and the data.
package response;

import java.util.HashMap;
import java.util.Map;

public class AbilityResponse {
    private final int statusCode;
    private final String type;
    private final Map<String, Object> data;

    public AbilityResponse(int statusCode, String type, Map<String, Object> data) {
        this.statusCode = statusCode;
        this.type = type;
        this.data = data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getData() {
        return data;
    }

    /** The data as the caller reads it; an error also carries its code and message. */
    public Map<String, Object> toFormattedData() {
        Map<String, Object> formatted = new HashMap<>();
        if (data != null) {
            formatted.putAll(data);
        }
        return formatted;
    }
}
