/*
 * Supplies the JS engine with its Android context, the V8 library path taken from WVCore, and
 * process locks built on ProcessLock; unzipping and logging do nothing here, and getConfig always
 * returns the given default.
 */
package engine;

import android.content.Context;
import android.taobao.windvane.extra.core.WVCore;

import com.alibaba.ariver.kernel.common.io.ProcessLock;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.jsengine.Delegate;
import com.alipay.mobile.jsengine.LogData;

public class V8EngineDelegate extends Delegate {

    public Context context;
    public final String soName;

    public V8EngineDelegate(Context context) {
        this.context = context;
        // An aarch64 os.arch value selects the 64-bit library name; any other value, including
        // null, gets the 32-bit name.
        if ("aarch64".equalsIgnoreCase(System.getProperty("os.arch"))) {
            soName = "libwebviewuc_64.so";
        } else {
            soName = "libwebviewuc.so";
        }
        RVLogger.d("TalrenorEngine:V8EngineDelegate", "got soname: " + soName);
    }

    @Override
    public void releaseProcessLock(Object lock) {
        // Objects of any other type, including null, are ignored.
        if (lock instanceof ProcessLock) {
            ((ProcessLock) lock).unlock();
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getWebViewCoreSoPath() {
        return WVCore.getInstance().getV8SoPath();
    }

    @Override
    public void unzipWebViewCoreSo() {

    }

    @Override
    public void log(LogData logData) {

    }

    @Override
    public String getConfig(String key, String defaultValue) {
        return defaultValue;
    }

    @Override
    public Object takeProcessLock(String name) {
        return new ProcessLock(name).tryLock();
    }
}
