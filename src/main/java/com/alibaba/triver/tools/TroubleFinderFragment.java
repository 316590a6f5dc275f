/*
 * Hosts a four-page troubleshooting screen: onCreateView inflates the layout, fills the shared
 * fragments list with the app-info, start-procedure, worker-log and API-call panels, and hands
 * that list to a TabPagerAdapter set on the ViewPager linked to the TriverTabLayout. Each tab then
 * gets a custom TextView label, and a tab listener restyles those labels as the selection moves,
 * so every tab's custom view must be a TextView for the listener's casts to hold.
 */
package com.alibaba.triver.tools;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.triver.content.TriverTabLayout;
import com.alibaba.triver.tools.panels.ApiCallProcedureFragment;
import com.alibaba.triver.tools.panels.AppInfoFragment;
import com.alibaba.triver.tools.panels.AppStartProcedureFragment;
import com.alibaba.triver.tools.panels.WorkerLogFragment;
import com.alibaba.triver.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import app.resources2.LayoutIds;
import app.resources3.ResourceIds;

/**
 * 问题定位入口
 */
public class TroubleFinderFragment extends Fragment {

    public TriverTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Shared by reference with TabPagerAdapter, so the adapter sees whatever this list holds; its
     * order fixes which tab index maps to which panel.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Attaches an empty argument Bundle, so getArguments() returns that Bundle rather than null on
     * a fresh instance.
     */
    public static TroubleFinderFragment newInstance() {
        Bundle args = new Bundle();
        TroubleFinderFragment fragment = new TroubleFinderFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.garbero_fragment_trouble_finder2, container, false);
        tabLayout = view.findViewById(ResourceIds.tablayout);
        viewPager = view.findViewById(ResourceIds.viewpager);

        // onCreateView can run again for the same fragment instance when its view is recreated, so
        // the list is emptied first to keep exactly four panels instead of appending duplicates.
        fragments.clear();
        fragments.add(AppInfoFragment.newInstance());
        fragments.add(AppStartProcedureFragment.newInstance());
        fragments.add(WorkerLogFragment.newInstance());
        fragments.add(ApiCallProcedureFragment.newInstance());

        tabLayout.setupWithViewPager(viewPager, false);
        TabPagerAdapter adapter = new TabPagerAdapter(fragments, getChildFragmentManager());
        viewPager.setAdapter(adapter);

        // tv1 starts in the highlight colour because page 0 is the one shown first; the other
        // labels start white, and all four start at 14dp.
        TextView tv1 = new TextView(getActivity());
        tv1.setText("基础信息");
        tv1.setGravity(Gravity.CENTER);
        tv1.setTextColor(Color.parseColor("#FF7F00"));
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        TextView tv3 = new TextView(getActivity());
        tv3.setText("启动");
        tv3.setGravity(Gravity.CENTER);
        tv3.setTextColor(Color.parseColor("#ffffff"));
        tv3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        TextView tv4 = new TextView(getActivity());
        tv4.setText("运行时");
        tv4.setGravity(Gravity.CENTER);
        tv4.setTextColor(Color.parseColor("#ffffff"));
        tv4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        TextView tv5 = new TextView(getActivity());
        tv5.setText("调用");
        tv5.setGravity(Gravity.CENTER);
        tv5.setTextColor(Color.parseColor("#ffffff"));
        tv5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        // Index i labels panel i of the fragments list: 0 app info, 1 start, 2 worker log, 3 API
        // calls; each getTabAt must return a tab here, or setCustomView is called on null.
        tabLayout.getTabAt(0).setCustomView(tv1);
        tabLayout.getTabAt(1).setCustomView(tv3);
        tabLayout.getTabAt(2).setCustomView(tv4);
        tabLayout.getTabAt(3).setCustomView(tv5);


        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF7F00"));
        tabLayout.setSelectedTabIndicatorHeight(CommonUtils.dp2px(2));
        //设置textview选中和非选中的样式
        tabLayout.addOnTabSelectedListener(new TriverTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TriverTabLayout.Tab tab) {
                // The selected label takes the highlight colour at 16dp and an unselected one
                // returns to white at 14dp, so after any selection change only the selected label
                // is enlarged.
                TextView tv = (TextView) tab.getCustomView();
                tv.setTextColor(Color.parseColor("#FF7F00"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }

            @Override
            public void onTabUnselected(TriverTabLayout.Tab tab) {
                TextView tv = (TextView) tab.getCustomView();
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }

            @Override
            public void onTabReselected(TriverTabLayout.Tab tab) {

            }
        });

        return view;
    }


    /**
     * Serves pages straight from the list it is given, with pager positions mapping one-to-one to
     * list indices.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;
        public TabPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
        }
        @Override
        public int getCount() {
            // A null or empty list yields zero pages, so the pager shows nothing rather than
            // failing on the list.
            return fragments != null && !fragments.isEmpty() ? fragments.size() : 0;
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
