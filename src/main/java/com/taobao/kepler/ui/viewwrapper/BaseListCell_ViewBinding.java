/*
 * Looks up ten child views of a list cell's root view and stores them in a BaseListCell's fields,
 * then clears those same fields on unbind. The constructor fills every field at once, so the cell
 * can use them directly afterwards. unbind sets every view field back to null, and each binding
 * object can be unbound only once.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.resources.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.ui.view.SyncedHorizontalScrollView;

public class BaseListCell_ViewBinding implements Unbinder {
  /**
   * Holds the cell while it is bound. unbind sets it to null, and a later unbind call detects that
   * and throws.
   */
  public BaseListCell target;

  @UiThread
  public BaseListCell_ViewBinding(BaseListCell target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source lacks the id or the view has the
    // wrong type. A layout missing any one of these ids therefore cannot be bound. campTagCircle
    // and checkFrameStub are looked up as plain View, with no type check.
    target.checkBox = Utils.findRequiredViewAsType(source, ViewIds.check_box, "field 'checkBox'", CheckBox.class);
    target.campTagBtn = Utils.findRequiredViewAsType(source, ViewIds.camp_tag_btn, "field 'campTagBtn'", TextView.class);
    target.campTagCircle = Utils.findRequiredView(source, ViewIds.camp_tag_circle, "field 'campTagCircle'");
    target.scrollView = Utils.findRequiredViewAsType(source, ViewIds.cell_scroll_view, "field 'scrollView'", SyncedHorizontalScrollView.class);
    target.body = Utils.findRequiredViewAsType(source, ViewIds.body_frame, "field 'body'", ViewGroup.class);
    target.checkFrame = Utils.findRequiredViewAsType(source, ViewIds.check_frame, "field 'checkFrame'", FrameLayout.class);
    target.checkFrameStub = Utils.findRequiredView(source, ViewIds.check_frame_stub, "field 'checkFrameStub'");
    target.title = Utils.findRequiredViewAsType(source, ViewIds.cell_title, "field 'title'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, ViewIds.cell_srcoll_container, "field 'container'", LinearLayout.class);
    target.cellRoot = Utils.findRequiredViewAsType(source, ViewIds.cell_root, "field 'cellRoot'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.campTagBtn = null;
    target.campTagCircle = null;
    target.scrollView = null;
    target.body = null;
    target.checkFrame = null;
    target.checkFrameStub = null;
    target.title = null;
    target.container = null;
    target.cellRoot = null;
  }
}
