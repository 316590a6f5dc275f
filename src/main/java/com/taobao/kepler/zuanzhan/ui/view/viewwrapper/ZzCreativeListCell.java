/*
 * A list cell for the creative row layout that exposes two name labels, the creative image and its
 * surrounding frame. create inflates the row with the parent's layout params but does not attach
 * it.
 */
package com.taobao.kepler.zuanzhan.ui.view.viewwrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.viewwrapper.BaseListCell;
import com.taobao.kepler.zuanzhan.ZzResources;

public class ZzCreativeListCell extends BaseListCell {

  @BindView(ZzResources.IdResources.camp_name)
  public TextView campName;
  @BindView(ZzResources.IdResources.adg_name)
  public TextView adgName;
  @BindView(ZzResources.IdResources.creative_img)
  public ImageView creativeImg;
  @BindView(ZzResources.IdResources.creative_img_frame)
  public LinearLayout creativeImgFrame;

  protected ZzCreativeListCell(View itemView) {
    super(itemView);
  }

  /**
   * The only public way to build the cell, since the constructor is protected. It makes sure the
   * row layout is the one inflated.
   */
  public static ZzCreativeListCell create(LayoutInflater inflacter, ViewGroup parent) {
    return new ZzCreativeListCell(inflacter.inflate(ZzResources.LayoutIds.cell_zz_mgr_creative, parent, false));
  }

}
