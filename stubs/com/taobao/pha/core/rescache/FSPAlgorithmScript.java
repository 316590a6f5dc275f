// Stand-in for the PHA SDK's first-screen-paint measuring script (com.taobao.pha.core.rescache.FSPAlgorithmScript):
// the SDK's script is not shipped, so there is none to inject.
package com.taobao.pha.core.rescache;

public class FSPAlgorithmScript {
    public static String getFSPAlgorithmScript() {
        return null;
    }
}
