/*
 * Installs two global functions, __consoleLog__ and __consoleError__, in a V8 runtime so script
 * console output reaches the Java log and the widget instance's debug hooks. Each joins its
 * arguments with concat, logs the result and forwards it to the app's TRWidgetInstanceData when
 * one is attached. Exceptions inside either callback are printed and do not reach the script, and
 * a null runtime registers nothing.
 */
package console2;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.cannal_engine.TRWidgetInstance;
import com.alipay.mobile.jsengine.v8.JavaVoidCallback;
import com.alipay.mobile.jsengine.v8.Releasable;
import com.alipay.mobile.jsengine.v8.V8;
import com.alipay.mobile.jsengine.v8.V8Array;
import com.alipay.mobile.jsengine.v8.V8Object;

public class V8ConsoleBinder {
    public static void setup(V8 runtime, final App app) {
        if (runtime != null) {
            runtime.registerJavaMethod(new JavaVoidCallback() {
                @Override
                public void invoke(V8Object receiver, V8Array args) {
                    try {
                        String msg = concat(args);
                        RVLogger.d("WidgetV8ConsoleLog", msg);
                        // A log message is forwarded only when it is non-empty and contains
                        // neither [appx nor [canal in any letter case; e.g. "[AppX] ready" is
                        // logged but not forwarded.
                        if (app != null && !TextUtils.isEmpty(msg) && app.getData(TRWidgetInstance.TRWidgetInstanceData.class) != null && !msg.toLowerCase().contains("[appx") && !msg.toLowerCase().contains("[canal")) {
                            app.getData(TRWidgetInstance.TRWidgetInstanceData.class).onDebugConsoleLog(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, "__consoleLog__");
            runtime.registerJavaMethod(new JavaVoidCallback() {
                @Override
                public void invoke(V8Object receiver, V8Array args) {
                    try {
                        String msg = concat(args);
                        RVLogger.d("WidgetV8ConsoleError", msg);
                        // Errors are forwarded even when empty and without any prefix filtering.
                        if (app != null && app.getData(TRWidgetInstance.TRWidgetInstanceData.class) != null) {
                            app.getData(TRWidgetInstance.TRWidgetInstanceData.class).onJSError(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, "__consoleError__");
        }
    }

    /**
     * Joins the arguments' string forms with single spaces, e.g. ("a", 1) gives "a 1". Each V8
     * handle is released right after it is appended, so argument objects must not be used after
     * concat returns.
     */
    public static String concat(V8Array params) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < params.length(); i++) {
            Object arg = params.get(i);
            if (i > 0) {
                buffer.append(" ");
            }
            buffer.append(arg);
            if (arg instanceof Releasable) {
                ((Releasable) arg).release();
            }
        }
        return buffer.toString();
    }
}
