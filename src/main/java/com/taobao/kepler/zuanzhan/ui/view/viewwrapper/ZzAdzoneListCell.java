/*
 * A list cell for the adzone row layout with two name labels, a price label and an edit button
 * container. setEditEnable greys out and disables the button. create inflates the row against its
 * parent without attaching it.
 */
package com.taobao.kepler.zuanzhan.ui.view.viewwrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.viewwrapper.BaseListCell;
import com.taobao.kepler.zuanzhan.ZzResources;

public class ZzAdzoneListCell extends BaseListCell {

  @BindView(ZzResources.IdResources.camp_name)
  public TextView campName;
  @BindView(ZzResources.IdResources.adg_name)
  public TextView adgName;
  @BindView(ZzResources.IdResources.detail_top_price)
  public TextView topPrice;
  @BindView(ZzResources.IdResources.edit_btn)
  public LinearLayout editBtn;

  protected ZzAdzoneListCell(View itemView) {
    super(itemView);
  }

  /**
   * Disabled means half alpha and not clickable, and enabled means full alpha and clickable.
   * editBtn must already be bound, or this throws NullPointerException.
   */
  public void setEditEnable(boolean enable) {
    if(enable) {
      editBtn.setAlpha(1.0f);
      editBtn.setClickable(true);
    } else {
      editBtn.setAlpha(0.5f);
      editBtn.setClickable(false);
    }
  }

  public static ZzAdzoneListCell create(LayoutInflater inflacter, ViewGroup parent) {
    return new ZzAdzoneListCell(inflacter.inflate(ZzResources.LayoutIds.cell_zz_mgr_adzone, parent, false));
  }

}
