// Stand-in for the UC web core's statistics listener (com.uc.webview.internal.interfaces.IStatisticListener),
// kept by the core and handed back to its callers.
package com.uc.webview.internal.interfaces;

public interface IStatisticListener {
    void notifyStatics(String key, Object[] values);
}
