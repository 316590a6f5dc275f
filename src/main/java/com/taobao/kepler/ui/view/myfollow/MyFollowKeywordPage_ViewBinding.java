/*
 * Binds twelve views of a MyFollowKeywordPage from a source view into its fields and nulls them
 * again on unbind. Unlike the ad-group binding, it adds a LoadMoreListViewContainer, a second tip
 * image and that image's wrapper layout, and it has no image scroller. The constructor must run
 * before unbind, and unbind may run only once.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.LimitLinearLayout;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

public class MyFollowKeywordPage_ViewBinding<T extends MyFollowKeywordPage> implements Unbinder {
  protected T target;

  @UiThread
  public MyFollowKeywordPage_ViewBinding(T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", RelativeLayout.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrUniversalLayout.class);
    // The load-more container and the list view are looked up separately by their own ids, so the
    // layout must define both.
    target.loadmore = Utils.findRequiredViewAsType(source, R.id.loadmore, "field 'loadmore'", LoadMoreListViewContainer.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tipContainer = Utils.findRequiredViewAsType(source, R.id.tipContainer, "field 'tipContainer'", LimitLinearLayout.class);
    target.tipImg = Utils.findRequiredViewAsType(source, R.id.tip_img, "field 'tipImg'", ImageView.class);
    // tip_img_2 and tip_img_linear_wrapper are ids only this layout needs. The field name
    // tipImgWrapper does not match its id.
    target.tipImg2 = Utils.findRequiredViewAsType(source, R.id.tip_img_2, "field 'tipImg2'", ImageView.class);
    target.tipImgWrapper = Utils.findRequiredViewAsType(source, R.id.tip_img_linear_wrapper, "field 'tipImgWrapper'", LinearLayout.class);
    target.tipContent = Utils.findRequiredViewAsType(source, R.id.tip_content, "field 'tipContent'", TextView.class);
    target.tipAction = Utils.findRequiredViewAsType(source, R.id.tip_action, "field 'tipAction'", Button.class);
    // As in the other bindings, a missing or mistyped view throws IllegalStateException naming the
    // field.
    target.vStarBottomBar = Utils.findRequiredViewAsType(source, R.id.star_bottom_bar, "field 'vStarBottomBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the twelve fields the constructor set, in the same order. A field added to the
    // constructor needs a matching line here.
    target.header = null;
    target.topContainer = null;
    target.ptr = null;
    target.loadmore = null;
    target.listview = null;
    target.tipContainer = null;
    target.tipImg = null;
    target.tipImg2 = null;
    target.tipImgWrapper = null;
    target.tipContent = null;
    target.tipAction = null;
    target.vStarBottomBar = null;

    // Dropping the target makes any later unbind call fail the check above.
    this.target = null;
  }
}
