// Stand-in for the mini-app kit's tab strip (com.alibaba.triver.content.TriverTabLayout): the served material
// TabLayout does the work (tabs, indicator, ViewPager link; Tab and OnTabSelectedListener come with it).
package com.alibaba.triver.content;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class TriverTabLayout extends TabLayout {
    public TriverTabLayout(Context context) {
        super(context);
    }

    public TriverTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TriverTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
