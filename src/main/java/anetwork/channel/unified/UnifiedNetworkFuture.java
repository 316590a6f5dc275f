/*
 * A Future handle over one UnifiedNetworkTask that is used to cancel it. cancel forwards to the
 * task's cancel at most once per future and records this in the cancelled flag, which isCancelled
 * reports.
 */
package anetwork.channel.unified;

import anetwork.channel.FutureResult;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class UnifiedNetworkFuture implements Future {
	
    private UnifiedNetworkTask task;

    /**
     * Set on the first cancel call and never cleared.
     */
    private boolean cancelled;

    public UnifiedNetworkFuture(UnifiedNetworkTask task) {
        this.task = task;
    }

    /**
     * Returns true on every call, including repeats and calls after the task has finished.
     * mayInterruptIfRunning is ignored.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (!cancelled) {
            task.cancel();
            cancelled = true;
        }
        return true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        throw new RuntimeException("NOT SUPPORT!");
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return getResult();
    }

    @Override
    public FutureResult get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        throw new RuntimeException("NOT SUPPORT!");
    }

    public FutureResult getResult() throws InterruptedException, ExecutionException {
        throw new RuntimeException("NOT SUPPORT!");
    }
}
