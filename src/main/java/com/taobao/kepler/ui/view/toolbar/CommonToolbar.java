/*
 * A simple toolbar with a back icon, a title and a root view whose background can be recoloured.
 * The layout is inflated and its views are bound in the constructor, so the setters work right
 * after construction.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.kepler.common.R2;

import app.resources2.LayoutIds;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CommonToolbar extends BaseToolbar {
  @BindView(R2.id.toolbar_go_back)
  public ImageView toolbarGoBack;
  @BindView(R2.id.toolbar_title)
  TextView tvTitle;
  @BindView(R2.id.toolbar_root_view)
  View root;

  public CommonToolbar(Context context) {
    this(context, null);
  }

  @Override
  public void setTitle(String title) {
    tvTitle.setText(title);
  }

  public void setTitleColor(int color) {
    tvTitle.setTextColor(color);
  }

  public void setToolbarBackgroundColor(int color) {
    root.setBackgroundColor(color);
  }

  public CommonToolbar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CommonToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // With this as root, inflate returns the toolbar itself, so binding searches the toolbar's own
    // children.
    ButterKnife.bind(this, LayoutInflater.from(context).inflate(LayoutIds.toolbar_common_layout, this));
  }
}
