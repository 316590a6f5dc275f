/*
 * Builds the learning tab's view. It fills the toolbar, header tab bar and pager fields through a
 * binder, adds three custom tab cells, and links tabs and pager so each follows the other. The
 * binding made in onCreateView is released in onDestroyView. Each tab cell is inflated, bound and
 * named through the nested LearningTabHeaderCell. Selecting this fragment records a usage event,
 * and key presses are never handled.
 */
package com.taobao.kepler.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.taobao.kepler.R;
import com.taobao.kepler.ui.adapter.LearnViewPagerAdapter;
import com.taobao.kepler.ui.view.LockableViewPager;
import com.taobao.kepler.ui.view.toolbar.LearningFragmentToolbar;
import com.taobao.kepler.usertrack.KeplerUtWidget;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Learning tab of the old main screen: header tabs over the learning pages (self-study, live,
 * car club), the same pages the learning tab activity shows.
 */
public class LearningFragment extends BaseFragment implements SelectableFragment {

    LearningFragmentToolbar toolbar;
    TabLayout headerTab;
    LockableViewPager learningViewPager;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_learning, container, false);
        // The lines below read toolbar, headerTab and learningViewPager, so binding must come
        // first. The Unbinder is kept for onDestroyView.
        unbinder = new LearningFragmentBinder<>(this, Finder.VIEW, root);
        toolbar.useStatusBarPaddingOnKitkatAbove();
        // Three tabs with fixed names, each shown as a custom header cell. Their order here is the
        // tab index that the pager's pages follow.
        for (String name : new String[]{"\u81ea\u5b66\u6559\u7a0b", "\u5728\u7ebf\u76f4\u64ad", "\u8f66\u53cb\u4f1a"}) {
            TabLayout.Tab tab = headerTab.newTab();
            tab.setCustomView(LearningTabHeaderCell.inflate(inflater).setName(name).view);
            headerTab.addTab(tab);
        }
        learningViewPager.setLocked(true);
        learningViewPager.setAdapter(new LearnViewPagerAdapter(getContext()));
        // These two listeners tie pager and tabs both ways: a page change selects the tab at the
        // same index, and a tab selection moves the pager to that page.
        learningViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(headerTab));
        headerTab.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(learningViewPager));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the fragment's view is gone, so they no longer point
        // at a dead view tree.
        unbinder.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, so this fragment takes no key presses.
        return false;
    }

    @Override
    public void onSelect() {
        // Records the selection through KeplerUtWidget under the name Tab_Tutorial.
        KeplerUtWidget.utWidget(LearningFragment.class, "Tab_Tutorial");
    }

    /** One header tab: its icon, name and the divider before the next tab. */
    static class LearningTabHeaderCell {
        ImageView image;
        TextView name;
        View divider;
        final View view;

        LearningTabHeaderCell(View view) {
            this.view = view;
            // Fills image, name and divider from the inflated cell view. They stay bound for the
            // cell's life, since the returned Unbinder is not kept.
            new LearningTabHeaderCellBinder<>(this, Finder.VIEW, view);
        }

        static LearningTabHeaderCell inflate(LayoutInflater inflater) {
            // Inflated with no parent, because the view is handed to a tab later through
            // setCustomView.
            return new LearningTabHeaderCell(inflater.inflate(R.layout.fragment_tab_cell_layout, null));
        }

        LearningTabHeaderCell setName(String n) {
            // Returns this so that inflate, setName and view can be chained, as onCreateView does.
            name.setText(n);
            return this;
        }
    }
}
