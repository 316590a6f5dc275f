// Stand-in for org.chromium.base.task.f_2: the web engine's background task executors: f runs tasks off the caller's thread, one at a time.
package org.chromium.base.task;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class f_2 {
    public static final Executor f = Executors.newSingleThreadExecutor();

    private f_2() {
    }
}
