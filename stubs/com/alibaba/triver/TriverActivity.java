// Stand-in for the mini-app engine's page activity (com.alibaba.triver.TriverActivity, a FragmentActivity): the engine is
// not shipped, so no app runs in it.
package com.alibaba.triver;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;

public class TriverActivity extends FragmentActivity {
    public App getApp() {
        return null;
    }
}
