/*
 * Binds nine views of the message list: a content container, a navigation bar, a refresh layout, a
 * load-more container, a list and the four tip views. Unbind nulls all nine before dropping the
 * target.
 */
package com.taobao.kepler.ui.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.video.widget.KNavBar;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

/**
 * Fills the view fields of MsgListActivity through the finder of the ViewBinder API; the ids must be in the bound view.
 */
public class MsgListActivityUnbinder<T extends MsgListActivity> implements Unbinder {
  protected T target;

  public MsgListActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.kpContainer = finder.findRequiredViewAsType(source, R.id.kpContainer, "field 'kpContainer'", KPContentContainer.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", KNavBar.class);
    // The refresh layout, the load-more container and the list are looked up by separate ids and
    // written to separate fields, so the order of these lookups does not matter.
    target.ptr = finder.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrUniversalLayout.class);
    target.loadmore = finder.findRequiredViewAsType(source, R.id.loadmore, "field 'loadmore'", LoadMoreListViewContainer.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The tip ids are the same four that the detail, profit and star binders look up.
    target.tipContainer = finder.findRequiredViewAsType(source, R.id.tipContainer, "field 'tipContainer'", LinearLayout.class);
    target.tipImg = finder.findRequiredViewAsType(source, R.id.tip_img, "field 'tipImg'", ImageView.class);
    target.tipContent = finder.findRequiredViewAsType(source, R.id.tip_content, "field 'tipContent'", TextView.class);
    target.tipAction = finder.findRequiredViewAsType(source, R.id.tip_action, "field 'tipAction'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of clearing fields on a target it no longer
    // holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.kpContainer = null;
    target.toolbar = null;
    target.ptr = null;
    target.loadmore = null;
    target.listview = null;
    target.tipContainer = null;
    target.tipImg = null;
    target.tipContent = null;
    target.tipAction = null;

    // Dropping the target last is what arms the check above for any later call.
    this.target = null;
  }
}
