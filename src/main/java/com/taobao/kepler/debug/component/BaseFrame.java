/*
 * Abstract base for a frame that keeps a Context and a landscape flag; subclasses must build their
 * view from a ViewStub and may override the empty lifecycle hooks.
 */
package com.taobao.kepler.debug.component;

import android.content.Context;
import android.view.ViewStub;

abstract public class BaseFrame {

    protected Context mContext;

    protected boolean mLandscape = false;

    public BaseFrame(Context context) {
        // Delegates with landscape false, so this constructor always produces a portrait frame.
        this(context,false);
    }

    public BaseFrame(Context context,boolean landscape) {
        mContext = context;
        mLandscape = landscape;
    }

    public abstract void onCreateView(ViewStub viewStub);

    public void onCreate() {

    }

    public void onResume() {

    }

    public void onDestroy() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

}
