/*
 * Routes process-service binding through static methods that PreStartupReflection looks up, and
 * turns every failure into a quiet default (-1, false, null or nothing). Each call checks
 * isDisabled first, then invokes the reflected method, logging and swallowing any Throwable. bind,
 * unbind and isConnectionValid derive the same mask from a ServiceSetting: procType 0 with mode 11
 * or 1 gives 0, procType 0 with any other mode gives 1, and any other procType gives 2.
 */
package com.uc.proc;

import android.content.ServiceConnection;
import android.os.HandlerThread;

public abstract class PreStartupGlue{
  /**
   * Any nonzero init error disables every call in this class.
   */
  public static boolean isDisabled() {
    return PreStartupReflection.getInitError() != 0;
  }
  public static int bind(ServiceSetting setting, ServiceConnection connection) {    
    if (isDisabled()) {
      return -1;
    }
    try {
      int procType = setting.procType;   
      int mode = setting.desiredMode;
      int mask;
      // Example: procType 0 with mode 2 gives mask 1, and procType 1 gives mask 2 whatever the
      // mode.
      if (procType == 0/*PROC_TYPE_RE*/) {
        mask = (/*MODE_FULLMODE*/11 == mode || /*MODE_MULTIOPEN*/1 == mode) ? 0 : 1;
      } else {
        mask = 2;
      }

      // The reflected method is static, so the receiver is null; a null result fails the unboxing
      // and lands in the catch, returning -1.
      return (Integer) PreStartupReflection.getBindMethod().invoke(null, mask, connection);
    }
    catch (Throwable e) {
      ProcessLog.logErrorThrowable("PreStartupGlue", "bind failed", e);
      return -1;
    }
  }
  public static void unbind(ServiceSetting setting) {
      // setting must be non-null here, because its fields are read before the disabled check and
      // outside the try.
      int procType = setting.procType;
      int mode = setting.desiredMode;
    if (isDisabled()) {
      return;
    }
    int mask;
    if (procType == 0/*PROC_TYPE_RE*/) {
      mask = (/*MODE_FULLMODE*/11 == mode || /*MODE_MULTIOPEN*/1 == mode) ? 0 : 1;
    } else {
      mask = 2;
    }

    try {
      PreStartupReflection.getUnbindMethod().invoke(null, mask);
    } catch (Throwable e) {
      ProcessLog.logErrorThrowable("PreStartupGlue", "unbind failed", e);
    }
  }
  public static boolean isConnectionValid(ServiceSetting setting) {
    if (isDisabled()) {
      ProcessLog.logDebug("PreStartupGlue", "PreStartup init failed: %d", PreStartupReflection.getInitError());
      return false;
    }
    try {
      int procType = setting.procType;
      int mode = setting.desiredMode;
      int mask;
      if (procType == 0/*PROC_TYPE_RE*/) {
        mask = (/*MODE_FULLMODE*/11 == mode || /*MODE_MULTIOPEN*/1 == mode) ? 0 : 1;
      } else {
        mask = 2;
      }
  
      // As in bind, a null result fails the Boolean unboxing and is caught, so the method returns
      // false.
      boolean validity = (Boolean) PreStartupReflection.getConnectionValidMethod().invoke(null, mask);
      if (!validity) {
        ProcessLog.logWarn("PreStartupGlue", "(%s)connection in PreStartup is invalid", setting.toKey());
      }
  
      return validity;
    } catch (Throwable e) {
      ProcessLog.logErrorThrowable("PreStartupGlue", "connectionValid failed", e);
      return false;
    }
  }
  public static HandlerThread getLauncherHandlerThread(int mask) {
    if (isDisabled()) {
      return null;
    }
    try {
      return (HandlerThread) PreStartupReflection.getLauncherHandlerThreadMethod().invoke(null, mask);
    } catch (Throwable e) {
      ProcessLog.logErrorThrowable("PreStartupGlue", "getLauncherHandlerThread failed", e);
    }
    return null;
  }
}
