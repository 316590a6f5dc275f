/*
 * Binds the eight view fields of MgrKwHeader from an inflated header layout and clears them again
 * on unbind. The constructor resolves each id under source, requiring the view to exist and to
 * have the stated class. unbind nulls every field and the stored target, and a second unbind
 * throws.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.AdvanceSwitchCompat;

import pnf.this_.object.does.not.Exist;

public class MgrKwHeader_ViewBinding<T extends com.taobao.kepler.ui.ViewWrapper.MgrKwHeader> implements Unbinder {
  protected T target;

  @UiThread
  public MgrKwHeader_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.mgr_header_title, "field 'title'", TextView.class);
    target.delBtn = Utils.findRequiredViewAsType(source, R.id.mgr_del_btn, "field 'delBtn'", TextView.class);
    target.pcScore = Utils.findRequiredViewAsType(source, R.id.mgr_kw_pc_score, "field 'pcScore'", TextView.class);
    target.pcRank = Utils.findRequiredViewAsType(source, R.id.mgr_kw_pc_rank, "field 'pcRank'", TextView.class);
    target.mobileScore = Utils.findRequiredViewAsType(source, R.id.mgr_kw_mobile_score, "field 'mobileScore'", TextView.class);
    target.mobileRank = Utils.findRequiredViewAsType(source, R.id.mgr_kw_mobile_rank, "field 'mobileRank'", TextView.class);
    target.statusDesc = Utils.findRequiredViewAsType(source, R.id.mgr_status_desc, "field 'statusDesc'", TextView.class);
    // concernSwitch is checked against AdvanceSwitchCompat, so the layout must declare that view
    // class under kw_concern_switch.
    target.concernSwitch = Utils.findRequiredViewAsType(source, R.id.kw_concern_switch, "field 'concernSwitch'", AdvanceSwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Exist.b(Exist.a() ? 1 : 0);T target = this.target;
    // Reading this.target into a local and checking it first makes a repeated unbind fail loudly
    // rather than silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.delBtn = null;
    target.pcScore = null;
    target.pcRank = null;
    target.mobileScore = null;
    target.mobileRank = null;
    target.statusDesc = null;
    target.concernSwitch = null;

    this.target = null;
  }
}
