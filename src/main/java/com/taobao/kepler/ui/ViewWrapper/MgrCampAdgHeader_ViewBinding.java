/*
 * Copies views from an inflated header layout into the fields of a MgrCampAdgHeader, then clears
 * them on unbind. The constructor finds each view by resource id under source and assigns it
 * directly to the target's field. unbind nulls those same fields and drops the target, so each
 * binding can be unbound only once.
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

/**
 * T lets the binding also serve subclasses of MgrCampAdgHeader; target is non-null from
 * construction until unbind.
 */
public class MgrCampAdgHeader_ViewBinding<T extends MgrCampAdgHeader> implements Unbinder {
  protected T target;

  @UiThread
  public MgrCampAdgHeader_ViewBinding(T target, View source) {
    this.target = target;

    // The required-view helpers throw if source has no view with the id or the view has another
    // type; the quoted field name is the text used in that error. statusFrame and cell1 to cell3
    // are kept as plain View with no type check.
    target.mEditorTv = Utils.findRequiredViewAsType(source, R.id.mgr_edit_btn, "field 'mEditorTv'", TextView.class);
    target.mReportTv = Utils.findRequiredViewAsType(source, R.id.mgr_effect_btn, "field 'mReportTv'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.mgr_header_title, "field 'title'", TextView.class);
    target.statusFrame = Utils.findRequiredView(source, R.id.mgr_status_frame, "field 'statusFrame'");
    target.statusSwitch = Utils.findRequiredViewAsType(source, R.id.mgr_status_switch, "field 'statusSwitch'", AdvanceSwitchCompat.class);
    target.statusDesc = Utils.findRequiredViewAsType(source, R.id.mgr_status_desc, "field 'statusDesc'", TextView.class);
    target.fieldName1 = Utils.findRequiredViewAsType(source, R.id.mgr_show_field_name_1, "field 'fieldName1'", TextView.class);
    target.fieldName2 = Utils.findRequiredViewAsType(source, R.id.mgr_show_field_name_2, "field 'fieldName2'", TextView.class);
    target.fieldName3 = Utils.findRequiredViewAsType(source, R.id.mgr_show_field_name_3, "field 'fieldName3'", TextView.class);
    target.fieldValue1 = Utils.findRequiredViewAsType(source, R.id.mgr_show_field_value_1, "field 'fieldValue1'", TextView.class);
    target.fieldValue2 = Utils.findRequiredViewAsType(source, R.id.mgr_show_field_value_2, "field 'fieldValue2'", TextView.class);
    target.fieldValue3 = Utils.findRequiredViewAsType(source, R.id.mgr_show_field_value_3, "field 'fieldValue3'", TextView.class);
    target.cell1 = Utils.findRequiredView(source, R.id.mgr_header_cell_1, "field 'cell1'");
    target.cell2 = Utils.findRequiredView(source, R.id.mgr_header_cell_2, "field 'cell2'");
    target.cell3 = Utils.findRequiredView(source, R.id.mgr_header_cell_3, "field 'cell3'");
  }

  @CallSuper
  @Override
  public void unbind() {
    Exist.b(Exist.a() ? 1 : 0);
    T target = this.target;
    // A repeated unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the target holds no view references, so its code must not touch
    // these views once unbound.
    target.mEditorTv = null;
    target.mReportTv = null;
    target.title = null;
    target.statusFrame = null;
    target.statusSwitch = null;
    target.statusDesc = null;
    target.fieldName1 = null;
    target.fieldName2 = null;
    target.fieldName3 = null;
    target.fieldValue1 = null;
    target.fieldValue2 = null;
    target.fieldValue3 = null;
    target.cell1 = null;
    target.cell2 = null;
    target.cell3 = null;

    // Clearing the reference last is what lets the null check above catch a second call.
    this.target = null;
  }
}
