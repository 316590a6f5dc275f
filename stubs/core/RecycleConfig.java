// Stand-in for the image pipeline's recycle switch (core.RecycleConfig): whether request contexts are pooled
// and reused. Off unless the app turns it on.
package core;

public class RecycleConfig {
    private static volatile boolean useRecycle;

    public static boolean isUseRecycle() {
        return useRecycle;
    }

    public static void setUseRecycle(boolean use) {
        useRecycle = use;
    }
}
