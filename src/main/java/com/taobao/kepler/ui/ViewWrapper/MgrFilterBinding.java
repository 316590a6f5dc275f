/*
 * Binds a MgrFilter's title text, reset and confirm buttons and its status, platform and duration
 * frames from a layout source, using a ButterKnife Finder. unbind later nulls those fields. The
 * held target reference also records whether the binding is live, so the constructor must run
 * first and unbind may run only once.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class MgrFilterBinding<T extends MgrFilter> implements Unbinder {
    protected T target;

    public MgrFilterBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each view is looked up by id and class; the quoted field name goes into the error if the
        // id is missing or the class differs, which aborts construction partway.
        target.titleView = finder.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target.resetBtn = finder.findRequiredViewAsType(source, R.id.reset, "field 'resetBtn'", Button.class);
        target.confirmBtn = finder.findRequiredViewAsType(source, R.id.confirm, "field 'confirmBtn'", Button.class);
        target.statusFrame = finder.findRequiredViewAsType(source, R.id.status_frame, "field 'statusFrame'", RelativeLayout.class);
        target.platformFrame = finder.findRequiredViewAsType(source, R.id.platform_frame, "field 'platformFrame'", RelativeLayout.class);
        target.durationFrame = finder.findRequiredViewAsType(source, R.id.duration_frame, "field 'durationFrame'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
Exist.b(Exist.a() ? 1 : 0);

        T target = this.target;
        // A null target means unbind already ran, so a second call throws rather than passing
        // silently.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.titleView = null;
            target.resetBtn = null;
            target.confirmBtn = null;
            target.statusFrame = null;
            target.platformFrame = null;
            target.durationFrame = null;
            // Cleared last so the null check above rejects any later call.
            this.target = null;
        }
    }
}
