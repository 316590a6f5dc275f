/*
 * Binds every view field of an InviteContent to a view found by id inside a source view, and
 * clears all of them on unbind. Each lookup is required and typed, so a layout missing any of
 * these ids, or holding one with the wrong view class, fails at construction instead of leaving a
 * null field. Adding a field to InviteContent with a new id needs a matching lookup here and a
 * matching clear in unbind.
 */
package com.taobao.kepler.ui.view.invite;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.widget.CenterTextView;
import com.taobao.kepler.widget.LinearPartLayout;

public class InviteContent_ViewBinding<T extends InviteContent> implements Unbinder {
  /**
   * Non-null only between construction and unbind. Its null state is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Must run on the UI thread. It assigns the target's fields directly, so they must stay
   * accessible from this package.
   */
  @UiThread
  public InviteContent_ViewBinding(T target, View source) {
    this.target = target;

    // The container is looked up first. init relies on it right after binding, to set the reload
    // listener and disable dragging.
    target.kpContainer = Utils.findRequiredViewAsType(source, R.id.kpContainer, "field 'kpContainer'", KPContentContainer.class);
    target.inviteInputBlock = Utils.findRequiredViewAsType(source, R.id.invite_input_block, "field 'inviteInputBlock'", ViewGroup.class);
    target.inviteProcess = Utils.findRequiredViewAsType(source, R.id.invite_process, "field 'inviteProcess'", ImageView.class);
    target.inviteCount = Utils.findRequiredViewAsType(source, R.id.invite_count, "field 'inviteCount'", CenterTextView.class);
    target.inviteConfirm = Utils.findRequiredViewAsType(source, R.id.invite_code_confirm, "field 'inviteConfirm'", TextView.class);
    target.inviteCodeInput = Utils.findRequiredViewAsType(source, R.id.invite_code_input, "field 'inviteCodeInput'", EditText.class);
    target.inviteCodeValue = Utils.findRequiredViewAsType(source, R.id.invite_code_value, "field 'inviteCodeValue'", TextView.class);
    target.inviteShare = Utils.findRequiredViewAsType(source, R.id.invite_share, "field 'inviteShare'", TextView.class);
    target.inviteRule = Utils.findRequiredViewAsType(source, R.id.invite_rule, "field 'inviteRule'", TextView.class);
    target.inviteBack = Utils.findRequiredViewAsType(source, R.id.invite_back, "field 'inviteBack'", ImageView.class);
    target.inviteUnknown = Utils.findRequiredViewAsType(source, R.id.invite_unknown, "field 'inviteUnknown'", ImageView.class);
    target.inviteShareBlock = Utils.findRequiredViewAsType(source, R.id.invite_share_block, "field 'inviteShareBlock'", ViewGroup.class);
    target.inviteShareIconblock = Utils.findRequiredViewAsType(source, R.id.invite_share_icon_block, "field 'inviteShareIconblock'", LinearPartLayout.class);
    target.inviteShareIconblock2 = Utils.findRequiredViewAsType(source, R.id.invite_share_icon_block2, "field 'inviteShareIconblock2'", LinearPartLayout.class);
    target.inviteCodeImage = Utils.findRequiredViewAsType(source, R.id.invite_code_image, "field 'inviteCodeImage'", ViewGroup.class);
  }

  /**
   * Subclasses that override this must call it, or the fields here stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.kpContainer = null;
    target.inviteInputBlock = null;
    target.inviteProcess = null;
    target.inviteCount = null;
    target.inviteConfirm = null;
    target.inviteCodeInput = null;
    target.inviteCodeValue = null;
    target.inviteShare = null;
    target.inviteRule = null;
    target.inviteBack = null;
    target.inviteUnknown = null;
    target.inviteShareBlock = null;
    target.inviteShareIconblock = null;
    target.inviteShareIconblock2 = null;
    target.inviteCodeImage = null;

    // Dropping the target reference lets the bound view be collected once it is no longer
    // otherwise in use.
    this.target = null;
  }
}
