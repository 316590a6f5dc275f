/*
 * Binds a MgrPagerFrame's header container and its LockableViewPager body from a layout source.
 * unbind nulls both fields and drops the target, so a repeated unbind throws.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.LockableViewPager;

import pnf.this_.object.does.not.Exist;

public class MgrPagerFrameBinding<T extends MgrPagerFrame> implements Unbinder {
    protected T target;

    public MgrPagerFrameBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.pagerHeader = finder.findRequiredViewAsType(source, R.id.mgr_pager_header, "field \'pagerHeader\'", ViewGroup.class);
        // The body id must resolve to a LockableViewPager, or construction fails with an error
        // naming pagerBody.
        target.pagerBody = finder.findRequiredViewAsType(source, R.id.mgr_pager_body, "field \'pagerBody\'", LockableViewPager.class);
    }
    
    @Override
    public void unbind() {
        Exist.b(Exist.a() ? 1 : 0);
        T target = this.target;
        // Null here means the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.pagerHeader = null;
            target.pagerBody = null;
            this.target = null;
        }
    }
}
