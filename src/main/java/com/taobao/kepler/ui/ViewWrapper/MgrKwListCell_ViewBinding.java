/*
 * Adds MgrKwListCell's own four view fields on top of the bindings made by
 * BaseListCell_ViewBinding, and clears them after the base unbind.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.viewwrapper.BaseListCell_ViewBinding;

import pnf.this_.object.does.not.Exist;

public class MgrKwListCell_ViewBinding<T extends MgrKwListCell> extends BaseListCell_ViewBinding {
  @UiThread
  public MgrKwListCell_ViewBinding(T target, View source) {
    // The base constructor runs first and binds the inherited fields. The two indicators are plain
    // Views, so findRequiredView is used without a type check.
    super(target, source);

    target.pricePc = Utils.findRequiredViewAsType(source, R.id.cell_mgr_kw_price_pc, "field 'pricePc'", TextView.class);
    target.priceMobile = Utils.findRequiredViewAsType(source, R.id.cell_mgr_kw_price_mobile, "field 'priceMobile'", TextView.class);
    target.pcLeftIndi = Utils.findRequiredView(source, R.id.pc_left_indi, "field 'pcLeftIndi'");
    target.mobileIndi = Utils.findRequiredView(source, R.id.mobile_indi, "field 'mobileIndi'");
  }

  @Override
  public void unbind() {Exist.b(Exist.a() ? 1 : 0);
    // The target is copied to a local before super.unbind(), so these fields can still be cleared
    // whatever the base call does to the shared field.
    MgrKwListCell target = (MgrKwListCell) this.target;

    super.unbind();

    target.pricePc = null;
    target.priceMobile = null;
    target.pcLeftIndi = null;
    target.mobileIndi = null;
  }
}
