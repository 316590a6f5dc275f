package executor;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the main-thread handler the page monitors post to.
 */
public class AppExecutor {

    public static final AppExecutor INSTANCE = new AppExecutor();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AppExecutor instance() {
        return INSTANCE;
    }

    public Handler mainHandler() {
        return mainHandler;
    }
}
