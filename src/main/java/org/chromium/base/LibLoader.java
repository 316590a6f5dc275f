/*
 * Loads the native loader library once during class initialization and records the outcome as a
 * code, so later loads from file descriptors either proceed or fail fast. Each caught exception
 * type maps to its own negative code, and any other throwable gets the generic one.
 */
package org.chromium.base;

public class LibLoader {
  private static final int LOAD_SUCCESS = 0;
  private static final int LOAD_ERROR = -1001;
  private static final int LOAD_SECURITY_ERROR = -1002;
  private static final int LOAD_UNSATISFIED_LINK_ERROR = -1003;
  private static final int LOAD_NULL_POINTER_ERROR = -1004;

  private static final int loadResult;

  static {
    Throwable exception = null;
    int value = LOAD_SUCCESS;
    try {
      // The platform adds the lib prefix and .so suffix, so the file looked up is
      // liblibloaderuc.so, the name the log below uses.
      System.loadLibrary("libloaderuc");
    } catch (SecurityException securityException) {
      value = LOAD_SECURITY_ERROR;
      exception = securityException;
    } catch (UnsatisfiedLinkError linkError) {
      value = LOAD_UNSATISFIED_LINK_ERROR;
      exception = linkError;
    } catch (NullPointerException nullPointerException) {
      value = LOAD_NULL_POINTER_ERROR;
      exception = nullPointerException;
    } catch (Throwable other) {
      value = LOAD_ERROR;
      exception = other;
    }
    if (null != exception) {
      UcLog.logError("LibLoader",
              String.format("load liblibloaderuc.so exception: %s", exception), new Object[0]);
    }
    loadResult = value;
  }

  public static void loadLibraryByFd(String name, int fd) {
    if (loadResult != LOAD_SUCCESS) {
      throw new RuntimeException("load library libloaderuc.so failed!");
    }
    // A native failure is logged with the name and descriptor, then rethrown wrapped in a
    // RuntimeException.
    try {
      nativeLoadLibraryByFd(name, fd);
    } catch (Throwable throwable) {
      String detailMessage = String.format("nativeLoadLibraryByFd(%s, %d) failure", name, fd);
      UcLog.logError("LibLoader", detailMessage, new Object[]{throwable});
      throw new RuntimeException(detailMessage, throwable);
    }
  }

  private static native boolean nativeLoadLibraryByFd(String name, int fd);
}
