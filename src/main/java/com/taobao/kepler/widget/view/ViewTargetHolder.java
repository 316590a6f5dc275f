/*
 * Abstract base that keeps one target view, set in the constructor and returned by getTarget.
 */
package com.taobao.kepler.widget.view;

import android.view.View;

public abstract class ViewTargetHolder {
    protected View targetView;

    public ViewTargetHolder(View view) {
        this.targetView = view;
    }

    public View getTarget() {
        return targetView;
    }
}
