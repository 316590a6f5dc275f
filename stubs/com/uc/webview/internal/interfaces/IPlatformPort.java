// Stand-in for the UC web core's platform port (com.uc.webview.internal.interfaces.IPlatformPort): the
// lifecycle, memory and screen events the SDK side hands to the core, and the slot that holds the
// port the core installed.
package com.uc.webview.internal.interfaces;

public interface IPlatformPort {
    Object invoke(int id, Object[] args);

    void onDestroy();

    void onLowMemory();

    void onOrientationChanged();

    void onPause();

    void onResume();

    void onScreenLock();

    void onScreenUnLock();

    void onTrimMemory(int originLevel);

    void onWindowSizeChanged();

    final class Instance {
        private static volatile IPlatformPort instance;

        public static void set(IPlatformPort port) {
            instance = port;
        }

        public static IPlatformPort get() {
            return instance;
        }
    }
}
