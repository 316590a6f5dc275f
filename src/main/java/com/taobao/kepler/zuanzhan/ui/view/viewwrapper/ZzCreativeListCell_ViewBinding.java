/*
 * Fills the four view fields of a ZzCreativeListCell from the source view, each looked up by id
 * and cast to its expected type, and nulls them on unbind. The binder holds the cell until unbind,
 * and unbind may be called only once.
 */
package com.taobao.kepler.zuanzhan.ui.view.viewwrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ZzResources;

public class ZzCreativeListCell_ViewBinding implements Unbinder {
  private ZzCreativeListCell target;

  @UiThread
  public ZzCreativeListCell_ViewBinding(ZzCreativeListCell target, View source) {
    this.target = target;

    target.campName = Utils.findRequiredViewAsType(source, ZzResources.IdResources.camp_name, "field 'campName'", TextView.class);
    target.adgName = Utils.findRequiredViewAsType(source, ZzResources.IdResources.adg_name, "field 'adgName'", TextView.class);
    // creative_img must be an ImageView and creative_img_frame must be a LinearLayout, otherwise
    // construction throws.
    target.creativeImg = Utils.findRequiredViewAsType(source, ZzResources.IdResources.creative_img, "field 'creativeImg'", ImageView.class);
    target.creativeImgFrame = Utils.findRequiredViewAsType(source, ZzResources.IdResources.creative_img_frame, "field 'creativeImgFrame'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzCreativeListCell target = this.target;
    // Throws on a repeated unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.campName = null;
    target.adgName = null;
    target.creativeImg = null;
    target.creativeImgFrame = null;
  }
}
