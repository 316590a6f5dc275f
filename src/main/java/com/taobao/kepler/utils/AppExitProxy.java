/*
 * Implements double-press-to-exit. The first call arms a two-second window and shows a toast
 * through confirm. A second call inside that window runs the subclass exit and sends the task to
 * the back. isExit is the flag shared between calls and the timer thread.
 */
package com.taobao.kepler.utils;

import android.app.Activity;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AppExitProxy {
    protected final Activity activity;
    protected final AtomicBoolean isExit;

    public AppExitProxy(Activity activity) {
        this.activity = activity;
        isExit = new AtomicBoolean();
    }

    public boolean exitBy2Click() {
        if (!isExit.get()) {
            isExit.set(true);
            // A subclass whose confirm returns true disarms at once, so the next press starts over
            // instead of exiting.
            if(confirm()){
                isExit.set(false);
                return false;
            }

            // Each arming starts its own Timer thread, which clears the flag after 2000 ms and
            // then cancels itself.
            final Timer tExit = new Timer("App Finish Two back");
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit.set(false);
                    tExit.cancel();
                }
            }, 2000);
        } else {
            exit();
            activity.moveTaskToBack(true);
            return true;
        }

        return false;
    }

    protected boolean confirm() {
        Toast.makeText(activity, "再按一次返回键退出示例应用", Toast.LENGTH_SHORT).show();
        return false;
    }

    protected abstract void exit();
}
