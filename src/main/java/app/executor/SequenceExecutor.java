/*
 * Lazy singleton that runs posted tasks one at a time on its own background HandlerThread, in post
 * order for undelayed tasks.
 */
package app.executor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 干净的序列化执行器,只提供一个HandlerThread
 */
public class SequenceExecutor {
    /**
     * Started in the constructor and never quit here, so its looper lives as long as the process.
     */
    private HandlerThread thread;
    private Handler handler;

    private SequenceExecutor() {
        thread = new HandlerThread("SequenceExecutor");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Initialised on the first getInstance, which creates the thread; class initialisation makes
     * that happen once.
     */
    private static class InstanceHolder {
        static final SequenceExecutor instance = new SequenceExecutor();

        static SequenceExecutor get(){
            return instance;
        }
    }

    public static SequenceExecutor getInstance(){
        return InstanceHolder.get();
    }

    public Looper getLooper(){
        return thread.getLooper();
    }

    public void post(Runnable runnable){
        handler.post(runnable);
    }

    /**
     * The delay is in milliseconds, as Handler.postDelayed expects.
     */
    public void postDelay(Runnable runnable, long delay){
        handler.postDelayed(runnable,delay);
    }

    /**
     * Removes only pending posts of this exact Runnable; a run already in progress finishes.
     */
    public void removeTask(Runnable runnable){
        handler.removeCallbacks(runnable);
    }
}
