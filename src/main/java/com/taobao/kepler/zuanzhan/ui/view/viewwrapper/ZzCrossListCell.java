/*
 * A list cell for the cross row layout that exposes a price label and an edit button container.
 * setEditEnable switches the button between an active look and a dimmed, non-clickable look.
 * create inflates the row with its parent's layout params but leaves it unattached.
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

public class ZzCrossListCell extends BaseListCell {

  @BindView(ZzResources.IdResources.detail_top_price)
  public TextView topPrice;
  @BindView(ZzResources.IdResources.edit_btn)
  public LinearLayout editBtn;

  protected ZzCrossListCell(View itemView) {
    super(itemView);
  }

  /**
   * false gives alpha 0.5 and no clicks, and true gives alpha 1.0 and clicks. Calling this before
   * editBtn is bound throws NullPointerException.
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

  public static ZzCrossListCell create(LayoutInflater inflacter, ViewGroup parent) {
    return new ZzCrossListCell(inflacter.inflate(ZzResources.LayoutIds.cell_zz_mgr_cross, parent, false));
  }

}
