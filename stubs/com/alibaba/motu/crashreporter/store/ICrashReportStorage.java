// Stand-in for the crash reporter SDK's report store (com.alibaba.motu.crashreporter.store.ICrashReportStorage).
package com.alibaba.motu.crashreporter.store;

public interface ICrashReportStorage {
}
