package biz;

import android.content.Context;

/** Business line and scene of the screen that opened the music picker; material requests carry them. */
public final class BizEnvironment {
    private static Context context;
    private static String bizLine;
    private static String bizScene;

    private BizEnvironment() {
    }

    public static void init(Context context, String bizLine, String bizScene) {
        BizEnvironment.context = context.getApplicationContext();
        BizEnvironment.bizLine = bizLine;
        BizEnvironment.bizScene = bizScene;
    }

    public static Context getContext() {
        return context;
    }

    public static String getBizLine() {
        return bizLine;
    }

    public static String getBizScene() {
        return bizScene;
    }
}
