// Stands in for the content-creation SDK's logger (com.taobao.android.litecreator.util):
// the message parts go to the debug log.
package com.taobao.android.litecreator.util;

import android.util.Log;

public final class LLog {

    public static void d(String tag, Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        Log.d(tag, sb.toString());
    }
}
