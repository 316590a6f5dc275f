package startup;

import android.app.Application;
import android.content.Context;

/**
 * A media session starts on the record page: the start-up work runs (once) with the application,
 * and the business line and scene that opened the session are kept for later pages.
 */
public class VideoSessionStarter {
    private static String sBizLine;
    private static String sBizScene;

    public static synchronized void start(Context context, String bizLine, String bizScene) {
        if (context instanceof Application) {
            StartupInitializer.init((Application) context);
        }
        sBizLine = bizLine;
        sBizScene = bizScene;
    }

    public static synchronized String getBizLine() {
        return sBizLine;
    }

    public static synchronized String getBizScene() {
        return sBizScene;
    }
}
