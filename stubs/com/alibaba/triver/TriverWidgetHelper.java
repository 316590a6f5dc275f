// Stand-in for the mini-app engine's widget launcher (com.alibaba.triver.TriverWidgetHelper): starts a mini-app inside
// a host activity through the app context the subclass makes. The engine is not in this build: renderView makes no app,
// so createAppContext is never reached; the lifecycle calls have nothing to drive.
package com.alibaba.triver;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;

public abstract class TriverWidgetHelper {
    protected final FragmentActivity activity;

    public TriverWidgetHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public abstract AppContext createAppContext(App app, FragmentActivity activity);

    public void renderView(Uri uri, Bundle startParams) {
        Log.w("TriverWidgetHelper", "no mini-app engine to start " + uri);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void finish() {
    }
}
