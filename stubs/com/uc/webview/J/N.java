// Stand-in for the UC web core's generated native bridge (com.uc.webview.J.N). No native engine is
// loaded here, so each entry point does nothing.
package com.uc.webview.J;

public class N {
    // WebView-wide native switches (kept by the native engine): no native engine here, nothing to set.
    public static void Mbm7UXr0() {
    }

    public static void M556jcRe(boolean paused) {
    }

    public static void M9HrNVsn(long handle, int value1, int value2, int value3, String text1, String text2) {
    }

    public static void MZJzyjAa(int pressure) {
    }

    // Global settings and klog: no native store, so nothing is accessible, changed or held.
    public static boolean MSaRzpBR(int index, String value) {
        return false;
    }

    public static boolean Mo1z79_O(int index, String value) {
        return false;
    }

    public static String MK2aHQgL(int index) {
        return null;
    }

    // Start-up id: no native store, so there is none.
    public static String MhBmyxCD() {
        return null;
    }

    public static void MxA7esNM(int[] keys, String[] values, int count) {
    }

    public static void MnZOdUvS(boolean browserProcess) {
    }

    /** Native hook for a child-process event; no native engine here, so it is only logged. */
    public static void MvUmNeSC(int procId, int retCode) {
        android.util.Log.i("N", "proc " + procId + " event " + retCode);
    }
    // Navigation-controller client: no native engine, so no native client is made (0 = none) and none is released.
    public static long Mkii9dwF(Object client, long id) {
        return 0L;
    }

    public static void MDzOIDc2(long nativeClient, Object client) {
    }
}
