/*
 * Routes leveled messages through one gate: each public entry point ends in log, which checks the
 * level against the shared static threshold and then picks one of five sinks by the level's
 * Android priority number. Only the error sink writes anything, and the verbose, debug, info and
 * warn sinks have empty bodies, so those levels print nothing even when enabled. The tagged forms
 * prefix the message with "tag: ". fd, fi, fv and fw check the level before running String.format;
 * both fe forms always format. record and printExceptionStackTrace skip the threshold and write
 * straight to the Android log.
 */
package app.log;

import android.util.Log;

import com.taobao.ma.common.log.LogLevel;

public class Logger
{
  /**
   * Shared, mutable threshold read by isLoggable on every call; changing it through setLogLevel or
   * direct assignment affects all callers at once.
   */
  public static LogLevel minLevel = LogLevel.ERROR;
  
  public static void log(LogLevel level, String message, Throwable e)
  {
    if (isLoggable(level)) {
      // Cases 2 to 6 are Android's Log.VERBOSE through Log.ERROR; any other value, such as 7 for
      // ASSERT, matches no case and is silently dropped.
      switch (level.getAndroidLogLevel())
      {
      case 2: 
        logVerbose(message, e);
        break;
      case 3: 
        logDebug(message, e);
        break;
      case 4: 
        logInfo(message, e);
        break;
      case 5: 
        logWarn(message, e);
        break;
      case 6: 
        logError(message, e);
      }
    }
  }
  
  public static void d(String message)
  {
    log(LogLevel.DEBUG, message, null);
  }
  
  public static void e(String message)
  {
    log(LogLevel.ERROR, message, null);
  }
  
  public static void i(String message)
  {
    log(LogLevel.INFO, message, null);
  }
  
  public static void v(String message)
  {
    log(LogLevel.TRACE, message, null);
  }
  
  public static void w(String message)
  {
    log(LogLevel.WARN, message, null);
  }
  
  public static void d(Throwable exception)
  {
    log(LogLevel.TRACE, "", exception);
  }
  
  public static void e(Throwable exception)
  {
    log(LogLevel.ERROR, "", exception);
  }
  
  public static void i(Throwable exception)
  {
    log(LogLevel.TRACE, "", exception);
  }
  
  public static void v(Throwable exception)
  {
    log(LogLevel.TRACE, "", exception);
  }
  
  public static void w(Throwable exception)
  {
    log(LogLevel.TRACE, "", exception);
  }
  
  public static void d(String message, Throwable exception)
  {
    log(LogLevel.DEBUG, message, exception);
  }
  
  public static void e(String message, Throwable exception)
  {
    log(LogLevel.ERROR, message, exception);
  }
  
  public static void i(String message, Throwable exception)
  {
    log(LogLevel.INFO, message, exception);
  }
  
  public static void v(String message, Throwable exception)
  {
    log(LogLevel.TRACE, message, exception);
  }
  
  public void w(String message, Throwable exception)
  {
    log(LogLevel.WARN, message, exception);
  }
  
  // Tagged forms: the tag leads the message. The f* forms take a String.format pattern.
  public static void d(String tag, String message)
  {
    // Plain concatenation, so d("Net", "ok") logs "Net: ok", and a null tag gives "null: ok".
    log(LogLevel.DEBUG, tag + ": " + message, null);
  }

  public static void e(String tag, String message)
  {
    log(LogLevel.ERROR, tag + ": " + message, null);
  }

  public static void i(String tag, String message)
  {
    log(LogLevel.INFO, tag + ": " + message, null);
  }

  public static void w(String tag, String message)
  {
    log(LogLevel.WARN, tag + ": " + message, null);
  }

  public static void v(String tag, String message)
  {
    log(LogLevel.TRACE, tag + ": " + message, null);
  }

  public static void e(String tag, String message, Throwable exception)
  {
    log(LogLevel.ERROR, tag + ": " + message, exception);
  }

  public static void w(String tag, String message, Throwable exception)
  {
    log(LogLevel.WARN, tag + ": " + message, exception);
  }

  public static void fd(String tag, String format, Object... args)
  {
    // Checking first avoids the String.format cost when DEBUG is filtered out; log checks the
    // level once more.
    if (isLoggable(LogLevel.DEBUG)) {
      d(tag, String.format(format, args));
    }
  }

  public static void fe(String tag, String format, Object... args)
  {
    // No level check, so String.format runs on every call, and a pattern that doesn't match args
    // throws IllegalFormatException from here.
    e(tag, String.format(format, args));
  }

  public static void fe(String tag, Throwable exception, String format, Object... args)
  {
    e(tag, String.format(format, args), exception);
  }

  public static void fi(String tag, String format, Object... args)
  {
    if (isLoggable(LogLevel.INFO)) {
      i(tag, String.format(format, args));
    }
  }

  public static void fv(String tag, String format, Object... args)
  {
    if (isLoggable(LogLevel.TRACE)) {
      log(LogLevel.TRACE, tag + ": " + String.format(format, args), null);
    }
  }

  public static void fw(String tag, String format, Object... args)
  {
    if (isLoggable(LogLevel.WARN)) {
      w(tag, String.format(format, args));
    }
  }

  /**
   * Empty body: verbose messages that pass the threshold are discarded here, as are debug, info
   * and warn in the three sinks below.
   */
  public static void logVerbose(String message, Throwable e) {}
  
  public static void logDebug(String message, Throwable e) {}
  
  public static void logInfo(String message, Throwable e) {}
  
  public static void logWarn(String message, Throwable e) {}
  
  /**
   * Writes under the fixed tag "Ma"; the three-argument Log.e adds the stack trace of t.
   */
  public static void logError(String message, Throwable t)
  {
    if (t != null) {
      Log.e("Ma", message, t);
    } else {
      Log.e("Ma", message);
    }
  }
  
  public static void setLogLevel(LogLevel level)
  {
    minLevel = level;
  }
  
  public static boolean isLoggable(LogLevel level)
  {
    // Higher Android priority means more severe; with a threshold of 5, a level mapping to 6
    // passes and one mapping to 3 is dropped. Equal priority passes.
    if (level.getAndroidLogLevel() >= minLevel.getAndroidLogLevel()) {
      return true;
    }
    return false;
  }

  public static void record(int level, String tag, String method, String message)
  {
    // Ignores minLevel; any level of 4 (Log.INFO) or above prints at INFO and anything lower at
    // DEBUG, so 6 becomes INFO and 2 becomes DEBUG.
    Log.println(level >= 4 ? Log.INFO : Log.DEBUG, tag, method + ": " + message);
  }

  public static void printExceptionStackTrace(Throwable e)
  {
    // Ignores minLevel and always writes the stack trace at ERROR with an empty message.
    Log.e("Ma", "", e);
  }
}
