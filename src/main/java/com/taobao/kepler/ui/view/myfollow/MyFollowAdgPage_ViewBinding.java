/*
 * Binds ten views of a MyFollowAdgPage from a source view into its fields and clears them again on
 * unbind. It follows the same construct-then-unbind-once pattern as the other bindings, and unbind
 * nulls exactly the fields that the constructor filled.
 */
package com.taobao.kepler.ui.view.myfollow;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.LimitLinearLayout;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;

public class MyFollowAdgPage_ViewBinding<T extends MyFollowAdgPage> implements Unbinder {
  protected T target;

  @UiThread
  public MyFollowAdgPage_ViewBinding(T target, View source) {
    this.target = target;

    // If any id below is absent from the layout, or belongs to a view of another class, this
    // lookup throws IllegalStateException and construction fails.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", RelativeLayout.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrUniversalLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tipContainer = Utils.findRequiredViewAsType(source, R.id.tipContainer, "field 'tipContainer'", LimitLinearLayout.class);
    target.tipImg = Utils.findRequiredViewAsType(source, R.id.tip_img, "field 'tipImg'", ImageView.class);
    target.tipContent = Utils.findRequiredViewAsType(source, R.id.tip_content, "field 'tipContent'", TextView.class);
    target.tipAction = Utils.findRequiredViewAsType(source, R.id.tip_action, "field 'tipAction'", Button.class);
    // The field name vStarBottomBar differs from its id, star_bottom_bar, so the two must be
    // renamed together with care.
    target.vStarBottomBar = Utils.findRequiredViewAsType(source, R.id.star_bottom_bar, "field 'vStarBottomBar'", LinearLayout.class);
    target.tipImgScroller = Utils.findRequiredViewAsType(source, R.id.tip_img_scroller, "field 'tipImgScroller'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read once into a local, so the check and every clearing step below use the same reference.
    T target = this.target;
    // Thrown when unbind has already run on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same ten fields that the constructor set. A field added there must also be nulled
    // here.
    target.header = null;
    target.topContainer = null;
    target.ptr = null;
    target.listview = null;
    target.tipContainer = null;
    target.tipImg = null;
    target.tipContent = null;
    target.tipAction = null;
    target.vStarBottomBar = null;
    target.tipImgScroller = null;

    // Marks this binding as cleared for the check above.
    this.target = null;
  }
}
