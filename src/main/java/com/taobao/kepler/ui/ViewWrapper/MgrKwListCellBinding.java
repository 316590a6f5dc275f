/*
 * Adds the keyword cell's PC and mobile price text views and its two indicator views to what
 * BaseListCellBinding binds. It binds after the base fields and clears after the base unbind.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.widget.TextView;

import butterknife.internal.Finder;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class MgrKwListCellBinding<T extends MgrKwListCell> extends BaseListCellBinding<T> {
    public MgrKwListCellBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.pricePc = finder.findRequiredViewAsType(source, R.id.cell_mgr_kw_price_pc, "field \'pricePc\'", TextView.class);
        target.priceMobile = finder.findRequiredViewAsType(source, R.id.cell_mgr_kw_price_mobile, "field \'priceMobile\'", TextView.class);
        // findRequiredView returns a plain View without a class check, so any view type with this
        // id is accepted.
        target.pcLeftIndi = finder.findRequiredView(source, R.id.pc_left_indi, "field \'pcLeftIndi\'");
        target.mobileIndi = finder.findRequiredView(source, R.id.mobile_indi, "field \'mobileIndi\'");
    }

    @Override
    public void unbind() {
        Exist.b(Exist.a() ? 1 : 0);
        // Read before super.unbind() so these fields are cleared through a local reference,
        // whatever the base call does to this.target.
        MgrKwListCell target = (MgrKwListCell) this.target;
        super.unbind();
        target.pricePc = null;
        target.priceMobile = null;
        target.pcLeftIndi = null;
        target.mobileIndi = null;
    }
}
