/*
 * Inflates the tab header cell layout without a parent and binds its title view. getView returns
 * the inflated root, so a caller can install it, for example as a tab's custom view.
 */
package com.taobao.kepler.zuanzhan.ui.view.viewwrapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.zuanzhan.ZzResources;

public class HeadViewHolder {

  @BindView(2131624528)
  public TextView title;

  private final View view;

  public HeadViewHolder(Context context) {
    super();
    view = LayoutInflater.from(context).inflate(ZzResources.LayoutIds.zz_tab_header_cell, null);
    ButterKnife.bind(this, view);
  }

  public View getView() {
    return view;
  }

}
