/*
 * Logs an error with a stack trace when database work runs on the main thread, but only after
 * openStrictMode(true) has been called; otherwise the check returns at once.
 */
package com.taobao.kepler.dal.contentprovider;

import android.os.Looper;
import android.util.Log;

public class DBMonitor {

    private boolean openStrictMode=false;

    public void monitorMainThread(){
        if(!openStrictMode){
            return;
        }
         if(Looper.myLooper() == Looper.getMainLooper()){
             Log.e("DBMonitor", "strict mode detection warning!", new Throwable("db operation runs on main thread, which may cause application anr."));
         }
    }

    public void openStrictMode(boolean open){
        this.openStrictMode=open;
    }

}
