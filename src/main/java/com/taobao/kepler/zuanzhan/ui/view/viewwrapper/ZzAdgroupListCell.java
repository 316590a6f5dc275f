/*
 * A list cell that wraps the inflated adgroup row layout and exposes its camp_name TextView as
 * campName.
 */
package com.taobao.kepler.zuanzhan.ui.view.viewwrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.viewwrapper.BaseListCell;
import com.taobao.kepler.zuanzhan.ZzResources;

public class ZzAdgroupListCell extends BaseListCell {

  @BindView(ZzResources.IdResources.camp_name)
  public TextView campName;

  protected ZzAdgroupListCell(View itemView) {
    super(itemView);
  }


  /**
   * Inflates with the parent so the row gets the parent's layout params. attachToRoot is false, so
   * adding the row is left to the caller.
   */
  public static ZzAdgroupListCell create(LayoutInflater inflacter, ViewGroup parent) {
    return new ZzAdgroupListCell(inflacter.inflate(ZzResources.LayoutIds.cell_zz_mgr_adgroup, parent, false));
  }

}
