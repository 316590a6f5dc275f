/*
 * Binds the cell_item_base layout: a RelativeLayout root with nine child views looked up by id.
 * Among them are a click-intercepting body frame, a synced horizontal scroll view with its
 * container, a title, and a checkbox inside a check frame. inflate builds the tree and passes it
 * to bind, which resolves each view in a fixed order and stops at the first missing one, throwing
 * with its name. A returned binding therefore has every field non-null.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

import com.taobao.kepler.ui.view.ClickInterceptableFrameLayout;
import com.taobao.kepler.ui.view.SyncedHorizontalScrollView;

/**
* This is the ViewBinding for {@code cell_item_base.xml}.
*/
public final class CellItemBaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ClickInterceptableFrameLayout bodyFrame;

  @NonNull
  public final TextView campTagBtn;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View campTagCircle;

  /**
   * Same object as rootView; bind takes it from the root instead of from a lookup.
   */
  @NonNull
  public final RelativeLayout cellRoot;

  @NonNull
  public final SyncedHorizontalScrollView cellScrollView;

  @NonNull
  public final LinearLayout cellSrcollContainer;

  @NonNull
  public final TextView cellTitle;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout checkFrame;

  /**
   * Also plain View: the lookup succeeds whatever concrete class carries this id.
   */
  @NonNull
  public final View checkFrameStub;

  public CellItemBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickInterceptableFrameLayout bodyFrame, @NonNull TextView campTagBtn,
      @NonNull View campTagCircle, @NonNull RelativeLayout cellRoot,
      @NonNull SyncedHorizontalScrollView cellScrollView,
      @NonNull LinearLayout cellSrcollContainer, @NonNull TextView cellTitle,
      @NonNull CheckBox checkBox, @NonNull FrameLayout checkFrame, @NonNull View checkFrameStub) {
    this.rootView = rootView;
    this.bodyFrame = bodyFrame;
    this.campTagBtn = campTagBtn;
    this.campTagCircle = campTagCircle;
    this.cellRoot = cellRoot;
    this.cellScrollView = cellScrollView;
    this.cellSrcollContainer = cellSrcollContainer;
    this.cellTitle = cellTitle;
    this.checkBox = checkBox;
    this.checkFrame = checkFrame;
    this.checkFrameStub = checkFrameStub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_item_base, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellItemBaseBinding bind(@NonNull View rootView) {
    // id holds the view id that was last looked up, for the error message
    int id;
    missingId: {
      id = ViewIds.body_frame;
      // findChildViewById is generic, so if the view under this id is not a
      // ClickInterceptableFrameLayout, the assignment throws ClassCastException rather than
      // yielding null.
      ClickInterceptableFrameLayout bodyFrame = ViewBindings.findChildViewById(rootView, id);
      if (bodyFrame == null) {
        break missingId;
      }

      id = ViewIds.camp_tag_btn;
      TextView campTagBtn = ViewBindings.findChildViewById(rootView, id);
      if (campTagBtn == null) {
        break missingId;
      }

      id = ViewIds.camp_tag_circle;
      View campTagCircle = ViewBindings.findChildViewById(rootView, id);
      if (campTagCircle == null) {
        break missingId;
      }

      // No lookup and no id update here: the root is reused, so this step cannot fail and an error
      // message never names it.
      RelativeLayout cellRoot = (RelativeLayout) rootView;

      id = ViewIds.cell_scroll_view;
      SyncedHorizontalScrollView cellScrollView = ViewBindings.findChildViewById(rootView, id);
      if (cellScrollView == null) {
        break missingId;
      }

      id = ViewIds.cell_srcoll_container;
      LinearLayout cellSrcollContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellSrcollContainer == null) {
        break missingId;
      }

      id = ViewIds.cell_title;
      TextView cellTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellTitle == null) {
        break missingId;
      }

      // If, say, both check_box and check_frame are missing, id is check_box when the block exits,
      // so only that name appears in the message.
      id = ViewIds.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ViewIds.check_frame;
      FrameLayout checkFrame = ViewBindings.findChildViewById(rootView, id);
      if (checkFrame == null) {
        break missingId;
      }

      id = ViewIds.check_frame_stub;
      View checkFrameStub = ViewBindings.findChildViewById(rootView, id);
      if (checkFrameStub == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as cellRoot, so both fields point at
      // the same layout.
      return new CellItemBaseBinding((RelativeLayout) rootView, bodyFrame, campTagBtn,
          campTagCircle, cellRoot, cellScrollView, cellSrcollContainer, cellTitle, checkBox,
          checkFrame, checkFrameStub);
    }
    // Reached only by a break; id still holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
