/*
 * A tab strip. setTabs builds one TabView per TabItem, tagged with its index, and the first attach
 * to a window adds them in equal-width slots. Clicks pass through one shared listener that asks
 * the TabClickListener whether to switch. If it returns true, selectTab paints every icon normal
 * and then the chosen one highlighted. setTabs has to run before the first attach, because views
 * are added only once.
 */
package com.taobao.kepler.ui.view.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

import com.taobao.kepler.ui.view.tabbar.TabItem;

import java.util.ArrayList;
import java.util.List;

public class Tabbar extends RelativeLayout {
  private static final String TAG = "Tabbar";
  private List<TabItem> tabs;
  private final List<TabView> tabViews = new ArrayList<>();
  LinearLayout contentView;
  View topLine;
  private boolean isInit = false;
  private int currentSelectedPosition = 0;

  public interface TabClickListener {
    boolean onClick(TabItem item);
  }

  private TabClickListener onTabClickListener;

  public Tabbar(Context context) {
    this(context, null);
  }

  /**
   * Relies on tabs and tabViews having the same length, which setTabs keeps.
   */
  private void reset() {
    for (int i = 0; i < tabViews.size(); i++) {
      tabViews.get(i).updateImgResId(tabs.get(i).normalIconResId);
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // isInit stops a detach and reattach from adding the same views twice.
    if (!isInit) {
      isInit = true;
      // Zero width with weight 1 splits the row evenly, so four tabs each get a quarter.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
          ViewGroup.LayoutParams.MATCH_PARENT);
      layoutParams.weight = 1;
      for (TabView tabView : tabViews) {
        contentView.addView(tabView, layoutParams);
      }
    }
  }

  public void selectTab(int position) {
    // Out-of-range positions are ignored and leave the current highlight as it is.
    if (position < 0 || position >= tabViews.size()) {
      return;
    }
    reset();
    tabViews.get(position).updateImgResId((tabs.get(position).highlightIconResId));
    currentSelectedPosition = position;
  }

  private final OnClickListener internalOnClickListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
      // With no listener set, clicks do nothing, not even a highlight change.
      if (onTabClickListener != null) {
        // The tag is the Integer index set in setTabs.
        int position = (int) v.getTag();
        TabItem tabItem = tabs.get(position);
        // Returning false lets the listener refuse the switch, and the highlight stays put.
        if (onTabClickListener.onClick(tabItem)) {
          selectTab(position);
          currentSelectedPosition = position;
        }
      }
    }
  };

  public void setTabs(List<TabItem> tabs) {
    this.tabs = tabs;
    // A null or empty list keeps the views built earlier.
    if (tabs != null && tabs.size() > 0) {
      tabViews.clear();
      for (int i = 0; i < tabs.size(); i++) {
        TabItem tabItem = tabs.get(i);
        TabView tabView = new TabView(getContext());
        // Only the first tab starts highlighted, which matches currentSelectedPosition of 0.
        tabView.init(tabItem.label, i == 0 ? tabItem.highlightIconResId : tabItem.normalIconResId, 0);
        tabView.setTag(i);
        tabView.setOnClickListener(internalOnClickListener);
        tabViews.add(tabView);
      }
    }
  }

  public Tabbar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public Tabbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater inflater = LayoutInflater.from(context);
    View contentView = inflater.inflate(LayoutIds.tabbar_layout, this);
    this.contentView = contentView.findViewById(ViewIds.tabbar_content);
  }

  public void setOnTabClickListener(TabClickListener onTabClickListener) {
    this.onTabClickListener = onTabClickListener;
  }
}
