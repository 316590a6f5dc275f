/*
 * Runs a Callable on the main thread and hands its result back to the calling thread, and finds
 * the app on top of the SDK's app stack.
 */
package app.cytedex;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppManager;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.Stack;
import java.util.concurrent.Callable;

import mapsdk.MapSDKFactories;

/**
 * 一些主线程相关的工具类接口
 */

public class MainThreadUtils {
  public static <V> V callOnMain(final Callable<V> callable) {
    if (callable == null) {
      return null;
    }
    if (ExecutorUtils.isMainThread()) {
      try {
        return callable.call();
      } catch (Throwable throwable) {
        RVLogger.e("RVMapUtils", throwable);
        return null;
      }
    } else {
      // Off the main thread the caller blocks. The posted task stores the result, then sets done
      // and notifies under the holder's lock, and the done flag covers a task that finishes before
      // wait starts. A throwing callable or an interrupted wait returns the holder's current
      // value, which is null if unset.
      final ResultHolder<V> holder = new ResultHolder<>();
      final boolean[] done = new boolean[1];
      ExecutorUtils.runOnMain(new Runnable() {
        @Override
        public void run() {
          try {
            holder.value = callable.call();
          } catch (Throwable e) {
            RVLogger.e("RVMapUtils", e);
          } finally {
            synchronized (holder) {
              done[0] = true;
              holder.notifyAll();
            }
          }
        }
      });
      synchronized (holder) {
        try {
          while (!done[0]) {
            holder.wait();
          }
        } catch (Throwable e) {
          RVLogger.e("RVMapUtils", e);
        }
      }
      return holder.value;
    }
  }

  public static App getTopApp(){
    AppManager appManager = MapSDKFactories.INSTANCE.appManager.get();
    if (appManager == null) {
      return null;
    }
    Stack<App> appStack = appManager.getAppStack();
    if (appStack == null) {
      return null;
    }
    // Locks the stack so that the size check and lastElement see the same state as other code
    // locking it.
    synchronized(appStack) {
      if (appStack.size() == 0) {
        return null;
      }
      return appStack.lastElement();
    }
  }

  public static String getTopAppId(){
    App topApp = getTopApp();
    return topApp != null ? topApp.getAppId() : null;
  }

  public static class ResultHolder <V>{
    public volatile V value ;
  }
}
