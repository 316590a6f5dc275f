/*
 * Builds a home-screen card titled "营销案例" that shows marketing example entries in a horizontal
 * list. create inflates a shared root layout with a title, puts the list layout into it, wires the
 * adapter and click handlers, and returns itself. viewDrawing later supplies the beans and redraws
 * them. create must run first, since viewDrawing and load use the adapter it builds. Tapping an
 * item opens its url, with its title as the page title.
 */
package com.taobao.kepler2.ui.main.home.view.marketing.example;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.HomeItemRootBinding;
import com.taobao.kepler.databinding.MarketingExampleViewBinding;
import com.taobao.kepler.utils.ToastManager;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import app.listener.ViewClickListener;
import com.taobao.kepler2.common.util.CommonNavigationUtil;
import com.taobao.kepler2.ui.main.home.view.ViewLoaderInterface;

import java.util.List;

/**
 * Marketing案例运营
 **/
public class MarketingExampleLoader implements ViewLoaderInterface<List<MarketingExampleBean>, MarketingExampleLoader> {
    /**
     * Last list passed to viewDrawing; it is null until then, so the load inside create hands the
     * adapter a null list.
     */
    private List<MarketingExampleBean> marketingBeans;

    private MarketingExampleViewBinding mViewBinding;
    private HomeItemRootBinding rootBinding;
    private MarketingExampleAdapter marketingAdapter;

    @Override
    public ViewLoaderInterface create(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; getView hands this root to the caller for placement.
        rootBinding = DataBindingUtil.bind(inflater.inflate(R.layout.home_item_root, null));
        rootBinding.titleView.setTitle("营销案例");
        mViewBinding = DataBindingUtil.bind(inflater.inflate(R.layout.marketing_example_view, null));
        marketingAdapter = new MarketingExampleAdapter();
        marketingAdapter.setAverage(10, 1.47f);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mViewBinding.rvExample.setLayoutManager(linearLayoutManager);
        mViewBinding.rvExample.setAdapter(marketingAdapter);
        load();
        initClick();

        ((LinearLayout) rootBinding.getRoot()).addView(mViewBinding.getRoot());
        rootBinding.llRoot.setBackgroundResource(R.color.color_f9);
        return this;
    }

    @Override
    public View getView() {
        return rootBinding.getRoot();
    }

    @Override
    public MarketingExampleLoader viewDrawing(List<MarketingExampleBean> marketingBeans) {
        // Replaces the stored list and rebinds the existing adapter; calling this before create
        // fails because marketingAdapter is still null.
        this.marketingBeans = marketingBeans;
        load();
        return this;
    }

    private void load() {
        // Full refresh: notifyDataSetChanged redraws every row, with no per-item diff.
        marketingAdapter.setList(marketingBeans);
        marketingAdapter.notifyDataSetChanged();
    }

    private void initClick () {
        marketingAdapter.setItemClickListener(new BaseRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes the adapter's current data, so the lookup reflects the list from the
                // most recent viewDrawing call.
                MarketingExampleBean marketingBean = marketingAdapter.getData().get(pos);
                CommonNavigationUtil.openPage(marketingBean.url, marketingBean.title);
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });

        // Binding-level click handler; it only shows a "查看" toast and navigates nowhere.
        mViewBinding.setOnClick(new ViewClickListener() {
            @Override
            public void viewClick(View view) {
                ToastManager.showToast("查看");
            }
        });
    }
}
