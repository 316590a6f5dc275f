// Stand-in for the remote-log uploader (obfuscated com.taobao.a.a.b): there is no log server, so the
// report's fields go to the log.
package com.taobao.a.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class b {
    public static void uploadLogFile(Context context, Map<String, Object> fields) {
        Log.i("TLogUpload", "not uploaded (no log server): " + fields);
    }
}
