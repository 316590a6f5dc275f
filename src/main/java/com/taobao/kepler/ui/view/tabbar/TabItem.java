package com.taobao.kepler.ui.view.tabbar;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class TabItem {
    public int normalIconResId;
    public int highlightIconResId;
    public String label;
    public Class<? extends Activity> target;
    /** The page of a tab that shows a fragment instead of starting an activity. */
    public Fragment targetFragment;
    public int count = 0;

    /**
     * iconIds[0] is the normal icon and iconIds[1] the highlight icon.
     */
    public TabItem(int[] iconIds, String label, Class<? extends Activity> cls) {
        // Null or fewer than two ids leaves every field at its default, label and target included.
        if (iconIds == null || iconIds.length < 2) {
            return;
        }
        this.normalIconResId = iconIds[0];
        this.highlightIconResId = iconIds[1];
        this.label = label;
        this.target = cls;
    }

    /** A tab of the pager shell, which switches pages by position and opens nothing. */
    public TabItem(int[] iconIds, String label) {
        this(iconIds, label, (Class<? extends Activity>) null);
    }

    public TabItem(int[] iconIds, String label, Fragment fragment) {
        this(iconIds, label, (Class<? extends Activity>) null);
        this.targetFragment = fragment;
    }
}
