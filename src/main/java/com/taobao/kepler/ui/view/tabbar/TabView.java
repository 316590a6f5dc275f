/*
 * A vertical, centred tab cell inflated from a layout that holds a label, an icon and a tip badge.
 * init fills all three at once, and updateImgResId swaps only the icon, as happens when a tab is
 * selected.
 */
package com.taobao.kepler.ui.view.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

public class TabView extends LinearLayout {
  public TextView tv;
  public ImageView tip;
  public ImageView img;

  public TabView(Context context) {
    this(context, null);
  }

  public void init(String text, int img, int nums) {
    // A null label hides the text view entirely, so the icon stands alone.
    if (text == null) {
      tv.setVisibility(View.GONE);
    } else {
      tv.setVisibility(View.VISIBLE);
      tv.setText(text);
    }
    this.img.setImageResource(img);
    // The tip badge shows only for a positive count, so zero or a negative count hides it.
    tip.setVisibility(nums > 0 ? View.VISIBLE : View.GONE);
  }

  public TabView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.setOrientation(LinearLayout.VERTICAL);
    this.setGravity(Gravity.CENTER);
    // Inflating with this as root attaches the layout's children directly to the tab, so the
    // lookups below search it.
    View view = LayoutInflater.from(context).inflate(LayoutIds.tabbar_tab_view, this);
    tv = view.findViewById(ViewIds.tabbar_tab_text);
    tip = view.findViewById(ViewIds.tabbar_tab_tip);
    img = view.findViewById(ViewIds.tabbar_tab_img);
  }

  public void updateImgResId(int drawable) {
    img.setImageResource(drawable);
  }
}
