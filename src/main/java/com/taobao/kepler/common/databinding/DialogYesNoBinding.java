/*
 * Binds a yes/no dialog layout whose LinearLayout root holds title and content text views, a
 * divider and yes and no text views. The inflate overloads produce the root and pass it to bind,
 * which looks up all five children and returns them together. The divider is typed as plain View,
 * so any view class is accepted for it. After binding, callers read the public final fields
 * instead of calling findViewById.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources2.LayoutIds;

public final class DialogYesNoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dialogYesNoContent;

  @NonNull
  public final View dialogYesNoDivider;

  @NonNull
  public final TextView dialogYesNoNo;

  @NonNull
  public final TextView dialogYesNoTitle;

  @NonNull
  public final TextView dialogYesNoYes;

  public DialogYesNoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogYesNoContent, @NonNull View dialogYesNoDivider,
      @NonNull TextView dialogYesNoNo, @NonNull TextView dialogYesNoTitle,
      @NonNull TextView dialogYesNoYes) {
    this.rootView = rootView;
    this.dialogYesNoContent = dialogYesNoContent;
    this.dialogYesNoDivider = dialogYesNoDivider;
    this.dialogYesNoNo = dialogYesNoNo;
    this.dialogYesNoTitle = dialogYesNoTitle;
    this.dialogYesNoYes = dialogYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The five lookups run in a fixed order: content, divider, no, title, yes. id is overwritten
   * before each one. If the title is missing, the block exits after three successful lookups with
   * id equal to dialog_yes_no_title, and the thrown message carries that resource's name; the yes
   * view is then not looked up.
   */
  @NonNull
  public static DialogYesNoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.dialog_yes_no_content;
      TextView dialogYesNoContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogYesNoContent == null) {
        break missingId;
      }

      id = ViewIds.dialog_yes_no_divider;
      View dialogYesNoDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogYesNoDivider == null) {
        break missingId;
      }

      id = ViewIds.dialog_yes_no_no;
      TextView dialogYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (dialogYesNoNo == null) {
        break missingId;
      }

      id = ViewIds.dialog_yes_no_title;
      TextView dialogYesNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogYesNoTitle == null) {
        break missingId;
      }

      id = ViewIds.dialog_yes_no_yes;
      TextView dialogYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (dialogYesNoYes == null) {
        break missingId;
      }

      return new DialogYesNoBinding((LinearLayout) rootView, dialogYesNoContent,
          dialogYesNoDivider, dialogYesNoNo, dialogYesNoTitle, dialogYesNoYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogYesNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView is reached only when attachToParent is true, and it then dereferences parent. A null
   * parent must therefore be paired with false, as the one-argument overload does.
   */
  @NonNull
  public static DialogYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_yes_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
