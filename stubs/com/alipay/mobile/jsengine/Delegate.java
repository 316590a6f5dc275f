// Stand-in for the JS engine's host delegate (com.alipay.mobile.jsengine.Delegate): what the engine asks of
// the host app (context, core library path, config, process locks, logging).
package com.alipay.mobile.jsengine;

import android.content.Context;

public abstract class Delegate {
    public abstract Context getContext();

    public abstract String getWebViewCoreSoPath();

    public abstract void unzipWebViewCoreSo();

    public abstract void log(LogData logData);

    public abstract String getConfig(String key, String defaultValue);

    public abstract Object takeProcessLock(String name);

    public abstract void releaseProcessLock(Object lock);
}
