// Stand-in for WindVane's JSI loader: the platform core brings no JSI library, and the stand-in script worker
// (JsiWorker) needs none, so loading succeeds.
package android.taobao.windvane.extra.jsi;

import android.content.Context;

public class WVJsi {
    public static boolean loadJsi(Context context) {
        return true;
    }
}
