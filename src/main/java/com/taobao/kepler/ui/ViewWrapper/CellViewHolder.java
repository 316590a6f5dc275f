package com.taobao.kepler.ui.ViewWrapper;

import android.content.Context;
import android.view.View;

import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;

public class CellViewHolder extends BaseViewWrapper {
  private View rootView;

  public CellViewHolder(View v) {
    // BaseViewWrapper binds by the runtime class, so a subclass's annotated view fields are also
    // filled from v.
    super(v);
    this.rootView = v;
  }

  public View getView() {
    return rootView;
  }

  public Context getContext() {
    return rootView != null ? rootView.getContext() : null;
  }
}
