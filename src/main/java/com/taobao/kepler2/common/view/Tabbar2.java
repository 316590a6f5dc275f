/*
 * Builds a row of tabs from a list of TabItem entries, one TabView per item, and keeps the chosen
 * tab on its highlight icon while the others show their normal icon. setTabs creates the views and
 * tags each with its index, and the first onAttachedToWindow places them in the inflated
 * LinearLayout. A tap goes through the shared click handler to the Tabbar.TabClickListener, and
 * selectTab moves the highlight only when that listener returns true.
 */
package com.taobao.kepler2.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.tabbar.TabView;
import com.taobao.kepler.ui.view.tabbar.Tabbar;

import java.util.ArrayList;
import java.util.List;

import com.taobao.kepler.ui.view.tabbar.TabItem;

public class Tabbar2 extends RelativeLayout {

    private static final String TAG = Tabbar.class.getSimpleName();

    /**
     * Kept index-aligned with tabs: entry i was built from tabs.get(i), which reset and selectTab
     * rely on.
     */
    private final List<TabView> tabViews = new ArrayList<>();
    private boolean isInit = false;

    // 默认选择index
    private int currentSelectedPosition = 0;
    private List<TabItem> tabs;
    private final LinearLayout contentView;
    private Tabbar.TabClickListener onTabClickListener;
    /**
     * One handler serves every tab, and the view's Integer tag set in setTabs gives the position.
     * With no listener set, a tap does nothing.
     */
    private final View.OnClickListener internalOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onTabClickListener != null) {
                int position = (int) v.getTag();
                TabItem tabItem = tabs.get(position);

                boolean handle = onTabClickListener.onClick(tabItem);
                if (handle) {
                    selectTab(position);
                    currentSelectedPosition = position;
                }
            }
        }
    };

    public Tabbar2(Context context) {
        this(context, null);
    }

    public Tabbar2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Tabbar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.tabbar_layout2, this).findViewById(R.id.tabbar_content);
    }

    /**
     * Puts every tab back on its normal icon so selectTab can then highlight a single one.
     */
    private void reset() {
        for (int i = 0; i < tabViews.size(); i++) {
            TabView tabView = tabViews.get(i);
            tabView.updateImgResId(tabs.get(i).normalIconResId);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Views are added only on the first attach, so tabs set after that, or a second attach,
        // add nothing; setTabs has to run before the bar is first attached.
        if (!isInit) {
            isInit = true;
            // Zero width with weight 1 splits the row evenly: four tabs each get a quarter of the
            // width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            for (TabView tabView : tabViews) {
                contentView.addView(tabView, params);
            }
        }
    }

    public void selectTab(int position) {
        // Out-of-range positions are ignored: with three tabs, selectTab(3) or selectTab(-1)
        // changes nothing.
        if (position >= 0 && position < tabViews.size()) {
            reset();
            TabView tabView = tabViews.get(position);
            tabView.updateImgResId(tabs.get(position).highlightIconResId);
            currentSelectedPosition = position;
        }
    }

    public void setOnTabClickListener(Tabbar.TabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public void setTabs(List<TabItem> tabs) {
        this.tabs = tabs;
        // A null or empty list leaves the existing TabView list as it was.
        if (tabs != null && tabs.size() > 0) {
            tabViews.clear();
            for (int i = 0; i < tabs.size(); i++) {
                TabItem tab = tabs.get(i);
                TabView tabView = new TabView(getContext());
                tabView.init(tab.label, tab.normalIconResId, 0);
                tabView.setTag(i);
                tabView.setOnClickListener(internalOnClickListener);
                tabViews.add(tabView);
            }
        }
    }

}
