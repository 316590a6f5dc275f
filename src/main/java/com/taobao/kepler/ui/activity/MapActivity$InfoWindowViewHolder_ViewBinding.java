/*
 * Binds and later clears the map info window holder's name TextView and navigation RelativeLayout,
 * found inside the inflated info window view.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class MapActivity$InfoWindowViewHolder_ViewBinding implements Unbinder {
  private MapActivity.InfoWindowViewHolder target;

  @UiThread
  public MapActivity$InfoWindowViewHolder_ViewBinding(MapActivity.InfoWindowViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a bad
    // layout fails at bind time rather than later.
    target.poiName = Utils.findRequiredViewAsType(source, R.id.poi_name, "field 'poiName'", TextView.class);
    target.navi = Utils.findRequiredViewAsType(source, R.id.navi, "field 'navi'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity.InfoWindowViewHolder target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poiName = null;
    target.navi = null;
  }
}
