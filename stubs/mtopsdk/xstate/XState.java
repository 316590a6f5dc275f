// Stand-in for the mtop SDK's shared request state (mtopsdk.xstate.XState): values kept per key (an account
// instance) and name, read when requests of that instance are built.
package mtopsdk.xstate;

import java.util.HashMap;
import java.util.Map;

public class XState {
    private static final Map<String, Map<String, String>> states = new HashMap<>();

    public static synchronized void setValue(String key, String name, String value) {
        Map<String, String> values = states.get(key);
        if (values == null) {
            values = new HashMap<>();
            states.put(key, values);
        }
        values.put(name, value);
    }

    public static synchronized void removeKey(String key, String name) {
        Map<String, String> values = states.get(key);
        if (values != null) {
            values.remove(name);
        }
    }
}
