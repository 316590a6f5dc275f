/*
 * A list cell for the crowd row layout with two name labels, a price label and an edit button
 * container. setEditEnable dims and disables the button, or restores it. create is the public
 * factory, and it inflates the row against its parent without attaching it.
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

public class ZzCrowdListCell extends BaseListCell {

  @BindView(ZzResources.IdResources.camp_name)
  public TextView campName;
  @BindView(ZzResources.IdResources.adg_name)
  public TextView adgName;
  @BindView(ZzResources.IdResources.detail_top_price)
  public TextView topPrice;
  @BindView(ZzResources.IdResources.edit_btn)
  public LinearLayout editBtn;

  protected ZzCrowdListCell(View itemView) {
    super(itemView);
  }

  /**
   * For example, setEditEnable(false) sets alpha 0.5 and makes the button non-clickable, while
   * true sets alpha 1.0 and makes it clickable again. editBtn must be bound first.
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

  /**
   * attachToRoot is false, so the caller or the list adds the returned row to parent.
   */
  public static ZzCrowdListCell create(LayoutInflater inflacter, ViewGroup parent) {
    return new ZzCrowdListCell(inflacter.inflate(ZzResources.LayoutIds.cell_zz_mgr_crowd, parent, false));
  }

}
