// Stand-in for the mini-app engine's cancelable timer task (task.CancelableTask): a Runnable that can be
// cancelled once.
package task;

public abstract class CancelableTask implements Runnable {
    private volatile boolean cancelled;

    public boolean cancel() {
        boolean wasActive = !cancelled;
        cancelled = true;
        return wasActive;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
