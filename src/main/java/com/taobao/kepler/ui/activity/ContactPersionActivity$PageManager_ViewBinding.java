/*
 * Binds the four form views of a PageManager (nickname, email and phone fields plus the save
 * button) from a view tree, and clears them again on unbind. The constructor looks up each view by
 * id with ButterKnife's Utils, which throws when a required view is missing or has the wrong type.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class ContactPersionActivity$PageManager_ViewBinding implements Unbinder {
  private ContactPersionActivity.PageManager target;

  @UiThread
  public ContactPersionActivity$PageManager_ViewBinding(ContactPersionActivity.PageManager target,
      View source) {
    this.target = target;

    target.ww = Utils.findRequiredViewAsType(source, R.id.contact_person_edit_ww, "field 'ww'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.contact_person_edit_email, "field 'email'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.contact_person_edit_phone, "field 'phone'", EditText.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.contact_person_btn_save, "field 'save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactPersionActivity.PageManager target = this.target;
    // A second unbind call fails here, because the line below has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the page's views be collected while the PageManager object
    // itself may live on.
    target.ww = null;
    target.email = null;
    target.phone = null;
    target.save = null;
  }
}
