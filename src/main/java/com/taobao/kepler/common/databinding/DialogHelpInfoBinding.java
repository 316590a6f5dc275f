/*
 * Binds the help-info dialog layout: a LinearLayout root holding a close image, a content text and
 * a title text. The inflate overloads build the view tree and pass its root to bind, which
 * resolves the three children and returns them together in one holder with final fields. The
 * one-argument overload inflates with no parent and does not attach.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources2.LayoutIds;

public final class DialogHelpInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView dialogHelpInfoClose;

  @NonNull
  public final TextView dialogHelpInfoContent;

  @NonNull
  public final TextView dialogHelpInfoTitle;

  public DialogHelpInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogHelpInfoClose, @NonNull TextView dialogHelpInfoContent,
      @NonNull TextView dialogHelpInfoTitle) {
    this.rootView = rootView;
    this.dialogHelpInfoClose = dialogHelpInfoClose;
    this.dialogHelpInfoContent = dialogHelpInfoContent;
    this.dialogHelpInfoTitle = dialogHelpInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Children are looked up in the order close, content, title, and the first null ends the
   * labelled block with id still holding that child's id. For example, a missing content view
   * means the title is never searched, and the message carries the content view's resource name
   * from getResourceName.
   */
  @NonNull
  public static DialogHelpInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.dialog_help_info_close;
      ImageView dialogHelpInfoClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogHelpInfoClose == null) {
        break missingId;
      }

      id = ViewIds.dialog_help_info_content;
      TextView dialogHelpInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogHelpInfoContent == null) {
        break missingId;
      }

      id = ViewIds.dialog_help_info_title;
      TextView dialogHelpInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogHelpInfoTitle == null) {
        break missingId;
      }

      return new DialogHelpInfoBinding((LinearLayout) rootView, dialogHelpInfoClose,
          dialogHelpInfoContent, dialogHelpInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogHelpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. A
   * non-null parent without attaching still supplies layout params to the inflated root.
   */
  @NonNull
  public static DialogHelpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_help_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
