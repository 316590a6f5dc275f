/*
 * Gives typed access to the eight SettingCellView rows of the activity_about_us layout through the
 * data binding library. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and the shorter ones fill in
 * DataBindingUtil's default component. ActivityAboutUsBindingImpl passes the concrete views to the
 * constructor after resolving them from the inflated tree.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;
import com.taobao.kepler2.ui.main.mine.SettingCellView;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {

  @NonNull
  public final SettingCellView cellCheckVersion;

  @NonNull
  public final SettingCellView cellCollectionChecklist;

  @NonNull
  public final SettingCellView cellNewVersionIntro;

  @NonNull
  public final SettingCellView cellPermissionManager;

  @NonNull
  public final SettingCellView cellPrimacy;

  @NonNull
  public final SettingCellView cellShareChecklist;

  @NonNull
  public final SettingCellView cellUserAgreement;

  @NonNull
  public final SettingCellView cellWelcomePage;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ActivityAboutUsBindingImpl passes 0, and the views arrive already cast from its bindings
   * array.
   */
  public ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingCellView cellCheckVersion, SettingCellView cellCollectionChecklist,
      SettingCellView cellNewVersionIntro, SettingCellView cellPermissionManager,
      SettingCellView cellPrimacy, SettingCellView cellShareChecklist,
      SettingCellView cellUserAgreement, SettingCellView cellWelcomePage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellCheckVersion = cellCheckVersion;
    this.cellCollectionChecklist = cellCollectionChecklist;
    this.cellNewVersionIntro = cellNewVersionIntro;
    this.cellPermissionManager = cellPermissionManager;
    this.cellPrimacy = cellPrimacy;
    this.cellShareChecklist = cellShareChecklist;
    this.cellUserAgreement = cellUserAgreement;
    this.cellWelcomePage = cellWelcomePage;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters, following LayoutInflater's rules.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters until a container adds it.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  /**
   * Expects the root view of an inflated activity_about_us layout, since the library's generic
   * bind result is cast to this type.
   */
  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }
}
