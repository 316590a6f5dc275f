/*
 * Installs itself as the default uncaught-exception handler for all threads. Each uncaught
 * exception goes first to the registered crash listeners and then to whatever default handler was
 * set before init ran.
 */
package app.monitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static CrashHandler instance      = new CrashHandler();

    public List<CrashListener>  crashListeners = Collections
                                                       .synchronizedList(new ArrayList<CrashListener>());
    public Thread.UncaughtExceptionHandler previousHandler;

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // The size is re-read on each pass of the synchronized list; a listener that throws
            // stops the remaining listeners, but the catch still lets the previous handler run.
            for (int i = 0; i < crashListeners.size(); i++) {
                crashListeners.get(i).onCrash(thread, ex);
            }
        } catch (Throwable e) {
            // 监听器异常不影响原有处理器
        }
        // This is null when no default handler existed before init; nothing then handles the
        // exception further.
        if (previousHandler != null){
            previousHandler.uncaughtException(thread, ex);
        }
    }

    public void init(){
        // The old handler is captured before it is replaced so that it can still be chained.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void addCrashListener(CrashListener listener) {
        crashListeners.add(listener);
    }
}
