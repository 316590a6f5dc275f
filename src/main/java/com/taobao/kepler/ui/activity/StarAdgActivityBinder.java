/*
 * Binds ten views of StarAdgActivity in the constructor and clears them in unbind, implementing
 * Unbinder like the Unbinder-named classes here. The ten include a toolbar, a header, a list, a
 * refresh layout, a bottom bar and the four tip views.
 */
package com.taobao.kepler.ui.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

/**
 * Fills the view fields of StarAdgActivity through the finder of the ViewBinder API; the ids must be in the bound view.
 */
public class StarAdgActivityBinder<T extends StarAdgActivity> implements Unbinder {
  protected T target;

  public StarAdgActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    // The list uses R.id.listview, the same id the message-list and StarKw binders use.
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.ptr = finder.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrUniversalLayout.class);
    // The bottom bar, header and top container ids are also looked up by StarKwActivityBinder,
    // which binds the same fields plus a load-more container.
    target.vStarBottomBar = finder.findRequiredViewAsType(source, R.id.star_bottom_bar, "field 'vStarBottomBar'", LinearLayout.class);
    target.tipContainer = finder.findRequiredViewAsType(source, R.id.tipContainer, "field 'tipContainer'", LinearLayout.class);
    target.tipImg = finder.findRequiredViewAsType(source, R.id.tip_img, "field 'tipImg'", ImageView.class);
    target.tipContent = finder.findRequiredViewAsType(source, R.id.tip_content, "field 'tipContent'", TextView.class);
    target.tipAction = finder.findRequiredViewAsType(source, R.id.tip_action, "field 'tipAction'", Button.class);
    // topContainer is bound last here, but it is an independent lookup, so moving it changes
    // nothing.
    target.topContainer = finder.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind runs at most once; the null check throws on a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.header = null;
    target.listview = null;
    target.ptr = null;
    target.vStarBottomBar = null;
    target.tipContainer = null;
    target.tipImg = null;
    target.tipContent = null;
    target.tipAction = null;
    target.topContainer = null;

    // Releasing the held activity last makes the guard above trip on the next call.
    this.target = null;
  }
}
