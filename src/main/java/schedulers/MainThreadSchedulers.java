package schedulers;

import java.util.concurrent.Executor;

import threads.MainThread;

/**
 * Hands work over to the main thread.
 */
public final class MainThreadSchedulers {

    private static final Executor MAIN_THREAD = MainThread::post;

    private MainThreadSchedulers() {
    }

    public static Executor mainThread() {
        return MAIN_THREAD;
    }
}
