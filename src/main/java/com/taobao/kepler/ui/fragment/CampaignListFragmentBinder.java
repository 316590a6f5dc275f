/*
 * Looks up the campaign list fragment's toolbar and title views through a Butterknife Finder and
 * stores them in the fragment's fields; unbind() clears both fields and then the stored target.
 */
package com.taobao.kepler.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.CommonToolbar;

import pnf.this_.object.does.not.Exist;

public class CampaignListFragmentBinder<T extends CampaignListFragment> implements Unbinder {
  protected T target;

  public CampaignListFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.camp_toolbar, "field 'toolbar'", CommonToolbar.class);
    target.title = finder.findRequiredView(source, R.id.title, "field 'title'");
  }

  @Override public void unbind() {
    Exist.b(Exist.a() ? 1 : 0);
    T target = this.target;
    // A null target means unbind() already ran, so a second call throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.title = null;

    this.target = null;
  }
}
