/*
 * Looks up the views that a ReportFormContent uses inside the given source view and stores each
 * one in a field of that target, then clears those fields again on unbind. The constructor runs on
 * the UI thread and must finish before the target touches any of these fields. After unbind they
 * are all null. Each lookup is by resource id, and the typed lookups also cast to the stated
 * widget class.
 */
package com.taobao.kepler.ui.view.report;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.KPContentContainer;

public class ReportFormContent_ViewBinding<T extends ReportFormContent> implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards means the bindings are already
   * cleared.
   */
  protected T target;

  @UiThread
  public ReportFormContent_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an IllegalStateException that names the quoted field
    // when the id is not found in source, and it also fails when the view is not of the given
    // class. A layout edit that drops or changes the type of any of these ids therefore fails here
    // at construction, not later when the field is used.
    target.kpContainer = Utils.findRequiredViewAsType(source, R.id.kpContainer, "field 'kpContainer'", KPContentContainer.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.report_form_content, "field 'mContent'", FrameLayout.class);
    target.chartContainer = Utils.findRequiredViewAsType(source, R.id.report_chart_container, "field 'chartContainer'", FrameLayout.class);
    // Plain findRequiredView keeps the result as a View, for fields the target uses without a
    // narrower widget type.
    target.filterTab = Utils.findRequiredView(source, R.id.tab_filter, "field 'filterTab'");
    target.filterLeft = Utils.findRequiredView(source, R.id.tab_filter_left, "field 'filterLeft'");
    target.filterLeftLabel = Utils.findRequiredViewAsType(source, R.id.tab_filter_left_lable, "field 'filterLeftLabel'", ImageView.class);
    target.filterRightLabel = Utils.findRequiredViewAsType(source, R.id.tab_filter_right_lable, "field 'filterRightLabel'", ImageView.class);
    target.selectKey = Utils.findRequiredViewAsType(source, R.id.report_form_select_key, "field 'selectKey'", TextView.class);
    target.selectValue = Utils.findRequiredViewAsType(source, R.id.report_form_select_value, "field 'selectValue'", TextView.class);
    target.rotateLable = Utils.findRequiredView(source, R.id.report_form_rotate, "field 'rotateLable'");
    target.filterLeftTv = Utils.findRequiredViewAsType(source, R.id.tab_filter_left_tv, "field 'filterLeftTv'", TextView.class);
    target.filterRightTv = Utils.findRequiredViewAsType(source, R.id.tab_filter_right_tv, "field 'filterRightTv'", TextView.class);
    target.filterRight = Utils.findRequiredView(source, R.id.tab_filter_right, "field 'filterRight'");
    target.formHeader = Utils.findRequiredView(source, R.id.tab_form_header, "field 'formHeader'");
    target.formInterval = Utils.findRequiredView(source, R.id.tab_form_interval, "field 'formInterval'");
    target.tipsYesterday = Utils.findRequiredViewAsType(source, R.id.report_tips_yesterday, "field 'tipsYesterday'", TextView.class);
    target.tipsToday = Utils.findRequiredViewAsType(source, R.id.report_tips_today, "field 'tipsToday'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.report_scroll_view, "field 'scrollView'", ScrollView.class);
    target.moreData = Utils.findRequiredView(source, R.id.tab_form_more_data, "field 'moreData'");
    target.formLayout = Utils.findRequiredView(source, R.id.tab_form_layout, "field 'formLayout'");
    target.formLayoutText = Utils.findRequiredViewAsType(source, R.id.tab_form_layout_tv, "field 'formLayoutText'", TextView.class);
    target.formLayoutFlag = Utils.findRequiredViewAsType(source, R.id.tab_form_layout_flag, "field 'formLayoutFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws here, because the last step below nulls the
    // stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field drops the target's references into the view tree so the tree can be
    // released with its layout.
    target.kpContainer = null;
    target.mContent = null;
    target.chartContainer = null;
    target.filterTab = null;
    target.filterLeft = null;
    target.filterLeftLabel = null;
    target.filterRightLabel = null;
    target.selectKey = null;
    target.selectValue = null;
    target.rotateLable = null;
    target.filterLeftTv = null;
    target.filterRightTv = null;
    target.filterRight = null;
    target.formHeader = null;
    target.formInterval = null;
    target.tipsYesterday = null;
    target.tipsToday = null;
    target.scrollView = null;
    target.moreData = null;
    target.formLayout = null;
    target.formLayoutText = null;
    target.formLayoutFlag = null;

    // Cleared last so that the guard above catches any later call.
    this.target = null;
  }
}
