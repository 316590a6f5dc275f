/*
 * Base for launch steps tied to one TMSInstance; start only stores the listener, which subclasses
 * read back through getListener, and destroy does nothing by default.
 */
package launch;

import tms.BaseTask;
import tms.TMSInstance;

public abstract class TmsLaunchTask extends BaseTask implements
        LaunchStarter {

    public TMSInstance instance;

    public LaunchListener listener;

    public TmsLaunchTask(TMSInstance instance) {
        this.instance = instance;
    }

    @Override
    public void start(LaunchListener listener) {
        this.listener = listener;
    }

    /**
     * 释放资源
     */
    public void destroy() {

    }

    public LaunchListener getListener() {
        return listener;
    }
}
