// Stand-in for the mini-app engine's page activity (com.alibaba.triver.TriverActivity): the engine is
// not shipped, so no app runs in it.
package com.alibaba.triver;

import android.app.Activity;

import com.alibaba.ariver.app.api.App;

public class TriverActivity extends Activity {
    public App getApp() {
        return null;
    }
}
