/*
 * Finds the message-center page's views inside a source view and stores each one in the matching
 * field of the target page, then clears those fields again on unbind. The constructor runs on the
 * UI thread and fills twenty-three fields. unbind nulls the same twenty-three fields and then
 * drops the target, so each binding instance can be unbound only once.
 */
package com.taobao.kepler.ui.view.msgcenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.video.widget.KNavBar;

/**
 * The type parameter lets a subclass of MsgCenterPage be bound under its own type, while the
 * assignments still reach the fields declared for MsgCenterPage.
 */
public class MsgCenterPage_ViewBinding<T extends MsgCenterPage> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as the marker that bindings are
   * cleared.
   */
  protected T target;

  @UiThread
  public MsgCenterPage_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the result to the given class. A missing id, or
    // a view of another class, throws IllegalStateException with the quoted field description in
    // its message, so the layout must define every id below.
    target.kpContainer = Utils.findRequiredViewAsType(source, R.id.kpContainer, "field 'kpContainer'", KPContentContainer.class);
    // The account, monitor and operator sections each bind the same six views: count text, frame,
    // type text, message text, date text and detail layout. Their red-dot images are bound last.
    target.msgAccountMsgcount = Utils.findRequiredViewAsType(source, R.id.msg_account_msgcount, "field 'msgAccountMsgcount'", TextView.class);
    target.msgAccount = Utils.findRequiredViewAsType(source, R.id.msg_account, "field 'msgAccount'", FrameLayout.class);
    target.msgAccountType = Utils.findRequiredViewAsType(source, R.id.msg_account_type, "field 'msgAccountType'", TextView.class);
    target.msgAccountMsg = Utils.findRequiredViewAsType(source, R.id.msg_account_msg, "field 'msgAccountMsg'", TextView.class);
    target.msgAccountDate = Utils.findRequiredViewAsType(source, R.id.msg_account_date, "field 'msgAccountDate'", TextView.class);
    target.msgAccountDetail = Utils.findRequiredViewAsType(source, R.id.msg_account_detail, "field 'msgAccountDetail'", LinearLayout.class);
    target.msgMonitorMsgcount = Utils.findRequiredViewAsType(source, R.id.msg_monitor_msgcount, "field 'msgMonitorMsgcount'", TextView.class);
    target.msgMonitor = Utils.findRequiredViewAsType(source, R.id.msg_monitor, "field 'msgMonitor'", FrameLayout.class);
    target.msgMonitorType = Utils.findRequiredViewAsType(source, R.id.msg_monitor_type, "field 'msgMonitorType'", TextView.class);
    target.msgMonitorMsg = Utils.findRequiredViewAsType(source, R.id.msg_monitor_msg, "field 'msgMonitorMsg'", TextView.class);
    target.msgMonitorDate = Utils.findRequiredViewAsType(source, R.id.msg_monitor_date, "field 'msgMonitorDate'", TextView.class);
    target.msgMonitorDetail = Utils.findRequiredViewAsType(source, R.id.msg_monitor_detail, "field 'msgMonitorDetail'", LinearLayout.class);
    target.msgOperatorMsgcount = Utils.findRequiredViewAsType(source, R.id.msg_operator_msgcount, "field 'msgOperatorMsgcount'", TextView.class);
    target.msgOperator = Utils.findRequiredViewAsType(source, R.id.msg_operator, "field 'msgOperator'", FrameLayout.class);
    target.msgOperatorType = Utils.findRequiredViewAsType(source, R.id.msg_operator_type, "field 'msgOperatorType'", TextView.class);
    target.msgOperatorMsg = Utils.findRequiredViewAsType(source, R.id.msg_operator_msg, "field 'msgOperatorMsg'", TextView.class);
    target.msgOperatorDate = Utils.findRequiredViewAsType(source, R.id.msg_operator_date, "field 'msgOperatorDate'", TextView.class);
    target.msgOperatorDetail = Utils.findRequiredViewAsType(source, R.id.msg_operator_detail, "field 'msgOperatorDetail'", LinearLayout.class);
    target.navbar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navbar'", KNavBar.class);
    target.msgAccountReddot = Utils.findRequiredViewAsType(source, R.id.msg_account_reddot, "field 'msgAccountReddot'", ImageView.class);
    target.msgMonitorReddot = Utils.findRequiredViewAsType(source, R.id.msg_monitor_reddot, "field 'msgMonitorReddot'", ImageView.class);
    target.msgOperatorReddot = Utils.findRequiredViewAsType(source, R.id.msg_operator_reddot, "field 'msgOperatorReddot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any page code that reads these fields sees null, and the views are no longer
    // held through the page.
    target.kpContainer = null;
    target.msgAccountMsgcount = null;
    target.msgAccount = null;
    target.msgAccountType = null;
    target.msgAccountMsg = null;
    target.msgAccountDate = null;
    target.msgAccountDetail = null;
    target.msgMonitorMsgcount = null;
    target.msgMonitor = null;
    target.msgMonitorType = null;
    target.msgMonitorMsg = null;
    target.msgMonitorDate = null;
    target.msgMonitorDetail = null;
    target.msgOperatorMsgcount = null;
    target.msgOperator = null;
    target.msgOperatorType = null;
    target.msgOperatorMsg = null;
    target.msgOperatorDate = null;
    target.msgOperatorDetail = null;
    target.navbar = null;
    target.msgAccountReddot = null;
    target.msgMonitorReddot = null;
    target.msgOperatorReddot = null;

    // Makes the next unbind call hit the already-cleared check above.
    this.target = null;
  }
}
