package com.taobao.kepler.ui.ViewWrapper;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

public class CellViewHolder {
  private View rootView;

  public CellViewHolder(View v) {
    this.rootView = v;
    // Binding follows the runtime class, so a subclass's annotated view fields are also filled
    // from v.
    ButterKnife.bind(this, v);
  }

  public View getView() {
    return rootView;
  }

  public Context getContext() {
    return rootView != null ? rootView.getContext() : null;
  }
}
