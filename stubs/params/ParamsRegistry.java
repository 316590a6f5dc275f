// Stand-in for the launcher framework's parameter registry: named parameter sets, none registered
// here, so a lookup gives null.
package params;

import java.util.HashMap;
import java.util.Map;

public class ParamsRegistry {
    private static final Map<String, Object> PARAMS = new HashMap<>();

    public static Object getParams(String name) {
        return PARAMS.get(name);
    }
}
