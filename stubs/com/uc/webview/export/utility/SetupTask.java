// Stand-in for the web SDK's core setup task (com.uc.webview.export.utility.SetupTask), holding the
// members its inner tasks call. No web core is installed or loaded here: the setup options are kept
// in a map and the install/load steps only log.
package com.uc.webview.export.utility;

import android.content.Context;

import com.uc.webview.export.extension.BreakpadConfig;
import com.uc.webview.export.internal.utility.Log;
import com.uc.webview.export.internal.utility.UCMPackageInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SetupTask {
    private static final HashMap<String, Object> globalOptions = new HashMap<>();
    private final HashMap<String, Object> options = new HashMap<>();

    static Map access$4500(SetupTask task) {
        return task.options;
    }

    static Map access$7000() {
        return globalOptions;
    }

    static void access$5000(UCMPackageInfo packageInfo, File dir, Map options) {
        Log.d("SetupTask", "no web core to set up in " + dir);
    }

    static void access$6700(BreakpadConfig config, String path, Context context, Map options, Runnable callback) {
        Log.d("SetupTask", "no web core library to load from " + path);
    }

    static void access$6600() {
    }
}
