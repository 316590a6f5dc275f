// Stand-in for the UC web core's cloud-config key types (com.uc.webview.export.internal.cd.CDValueTypes):
// the type registered per key (none registered here).
package com.uc.webview.export.internal.cd;

import java.util.HashMap;
import java.util.Map;

public class CDValueTypes {
    public enum CDValueType { UNDEFINED, BOOLEAN, STRING }

    public static final Map<String, CDValueType> valueTypes = new HashMap<>();
}
