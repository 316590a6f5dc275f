/*
 * Posts, delays and cancels Runnables on the main thread through one shared static Handler bound
 * to the main Looper, and tests whether the caller is on that thread.
 */
package threads;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程
 */

public final class MainThread {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 释放，清空消息队列中的回调和消息
     */
    public static void destory(){
        // A null token clears every pending callback and message on the shared handler, including
        // those posted through this class by other code.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 当前线程是否为主线程
     */
    public static boolean isMainThread(){
      // myLooper returns null on threads without a Looper, so such threads also get false.
      return   Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * 立即执行的 入消息队列thread
     */
    public static void post(Runnable thread){
        if (thread!=null){
            mainHandler.post(thread);
        }
    }

    /**
     * 延迟时间
     */
    public static void postDelayed(Runnable thread,long millisecond){
        if (thread!=null){
           mainHandler.postDelayed(thread,millisecond);
        }
    }

    /**
     * 移除消息
     */
    public static void removeCallbacks(Runnable thread){
        if (thread!=null){
           mainHandler.removeCallbacks(thread);
        }
    }



}
