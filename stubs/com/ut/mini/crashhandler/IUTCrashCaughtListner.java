// Stand-in for the analytics SDK's crash listener (com.ut.mini.crashhandler.IUTCrashCaughtListner).
package com.ut.mini.crashhandler;

import java.util.Map;

public interface IUTCrashCaughtListner {
    Map onCrashCaught(Thread thread, Throwable throwable);
}
