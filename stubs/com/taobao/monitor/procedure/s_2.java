// Stand-in for the page-performance monitor's procedure factory (com.taobao.monitor.procedure, obfuscated s):
// each fragment's procedure keeps the properties set on it; nothing is reported.
package com.taobao.monitor.procedure;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class s_2 {
    public static final s_2 PROXY = new s_2();

    private final Map<Fragment, Procedure> procedures = new WeakHashMap<>();

    public synchronized Procedure getFragmentProcedure(Fragment fragment) {
        Procedure procedure = procedures.get(fragment);
        if (procedure == null) {
            procedure = new Procedure();
            procedures.put(fragment, procedure);
        }
        return procedure;
    }

    public static class Procedure {
        private final Map<String, Object> properties = new HashMap<>();

        public Procedure addProperty(String name, Object value) {
            properties.put(name, value);
            return this;
        }
    }
}
