// Stand-in for the pop-layer SDK's native render (obfuscated com.taobao.tbpoplayer.nativerender.d_2): its
// close reason type (d_2.b) that PopupListener.onPreClose receives.
package com.taobao.tbpoplayer.nativerender;

public class d_2 {
    public static class b {
        public final String reason;

        public b(String reason) {
            this.reason = reason;
        }
    }
}
