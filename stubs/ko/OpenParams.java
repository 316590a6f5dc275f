// Stand-in for an ability's call parameters (obfuscated package ko): a copy of the caller's map.
package ko;

import java.util.LinkedHashMap;
import java.util.Map;

public class OpenParams {
    public final Map<String, Object> params;

    public OpenParams(Map<String, Object> params) {
        this.params = new LinkedHashMap<>(params);
    }
}
