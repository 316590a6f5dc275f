// Stand-in for the next-RPC ability's call parameters (obfuscated package nextrpc): a copy of the caller's map.
package nextrpc;

import java.util.LinkedHashMap;
import java.util.Map;

public class CancelParams {
    public final Map<String, Object> params;

    public CancelParams(Map<String, Object> params) {
        this.params = new LinkedHashMap<>(params);
    }
}
