// Stand-in for WindVane's JSI loader: the platform core brings no JSI engine.
package android.taobao.windvane.extra.jsi;

import android.content.Context;

public class WVJsi {
    public static boolean loadJsi(Context context) {
        return false;
    }
}
