/*
 * Holds a grid view from an inflated layout. create inflates it without attaching it to the
 * container, so the container only supplies layout parameters and the caller decides where the
 * view goes.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;

import com.taobao.kepler.R;

/**
 * @desc:申请阶段信息筐
 */
public class ApplyStateModule extends CellViewHolder {
  @BindView(R.id.gridView) public GridView gridView;

  protected ApplyStateModule(View it) {
    super(it);
  }

  public static ApplyStateModule create(LayoutInflater inflater, ViewGroup container) {
    View it = inflater.inflate(R.layout.apply_state_module, container, false);
    ApplyStateModule module = new ApplyStateModule(it);
    return module;
  }
}
