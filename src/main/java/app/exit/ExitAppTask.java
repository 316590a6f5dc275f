/*
 * Runnable that exits an app held only through a weak reference, so a queued task neither keeps
 * the app alive nor fails after the app is collected.
 */
package app.exit;

import com.alibaba.ariver.app.api.App;

import java.lang.ref.WeakReference;

/*
 * 退出应用的Task
 */
public class ExitAppTask implements Runnable {

    public WeakReference<App> app;

    public ExitAppTask(App app) {
        if (null != app) {
            this.app = new WeakReference<>(app);
        }
    }

    @Override
    public void run() {
        if (null != app && null != app.get()) {
            app.get().exit();
        }
    }
}
