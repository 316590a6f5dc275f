/*
 * Binds and clears the view fields of a PageLoadingView. The constructor fills each field from the
 * source hierarchy. unbind nulls them all and drops the target, so one instance can unbind only
 * once.
 */
package com.taobao.kepler.video.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class PageLoadingView_ViewBinding<T extends PageLoadingView> implements Unbinder {
    protected T target;

    @UiThread
    public PageLoadingView_ViewBinding(T target, View source) {
        this.target = target;

        // This is a plain lookup because loadContainer is optional; the others use required
        // lookups that throw, naming the quoted field, when the id is missing.
        target.loadContainer = source.findViewById(R.id.loadContainer);
        target.tipContent = Utils.findRequiredViewAsType(source, R.id.tip_content, "field 'tipContent'", TextView.class);
        target.tipImage = Utils.findRequiredViewAsType(source, R.id.tip_img, "field 'tipImage'", ImageView.class);
        target.tipView = Utils.findRequiredView(source, R.id.tipContainer, "field 'tipView'");
        target.tipAction = Utils.findRequiredViewAsType(source, R.id.tip_action, "field 'tipAction'", Button.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.loadContainer = null;
        target.tipContent = null;
        target.tipImage = null;
        target.tipView = null;
        target.tipAction = null;

        this.target = null;
    }
}
