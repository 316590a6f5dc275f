// Stand-in for the crash reporter SDK's listener (com.alibaba.motu.crashreporter.IUTCrashCaughtListener).
package com.alibaba.motu.crashreporter;

import java.util.Map;

public interface IUTCrashCaughtListener {
    Map<String, Object> onCrashCaught(Thread thread, Throwable throwable);
}
