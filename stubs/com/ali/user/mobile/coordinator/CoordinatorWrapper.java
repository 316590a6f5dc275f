// Stand-in for the sign-in SDK's task runner (com.ali.user.mobile.coordinator.CoordinatorWrapper).
package com.ali.user.mobile.coordinator;

import android.os.AsyncTask;

public class CoordinatorWrapper<Params> {
    @SafeVarargs
    public final void execute(AsyncTask<Params, ?, ?> task, Params... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
